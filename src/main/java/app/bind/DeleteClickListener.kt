/*
 * Deletes the checked rows: every item in mAdapter.delete is removed from the data, the delete
 * collection is emptied and the list is redrawn. The edit button's delete label is then rewritten
 * with deleteSize, select-all is unticked and the count text is updated to the new size.
 */
package app.bind

import android.view.View
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity
import kotlinx.android.synthetic.main.activity_bind.*

class DeleteClickListener(private val activity: BindActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.run {
            mAdapter.data.removeAll(mAdapter.delete)
            mAdapter.delete.clear()
            mAdapter.notifyDataSetChanged()
            btn_edit.run {
                text = String.format(activity.getString(R.string.format_delete),
                        activity.mAdapter.deleteSize.toString())
            }
            cb_all.isChecked = false
            changeCountText(mAdapter.data.size)
        }
    }
}
