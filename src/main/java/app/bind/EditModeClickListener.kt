/*
 * The edit button switches modes by its own text. When it reads bind_edit, it opens check mode,
 * restyles itself as a delete button showing the pending count and relabels the bind button. In
 * any other state it acts as the delete button and asks for confirmation before
 * DeleteClickListener removes the rows.
 */
package app.bind

import android.support.v4.content.ContextCompat
import android.view.View
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity
import kotlinx.android.synthetic.main.activity_bind.*
import net.qiujuer.genius.ui.widget.Button

class EditModeClickListener(private val button: Button, private val activity: BindActivity)
    : (View) -> Unit {

    override fun invoke(it: View) {
        toggleEditMode(it)
    }

    private fun toggleEditMode(view: View) {
        if (button.text.toString() == activity.getString(R.string.bind_edit)) {
            activity.mAdapter.openCheck(true)
            activity.btn_edit.run {
                text = String.format(activity.getString(R.string.format_delete),
                        activity.mAdapter.deleteSize.toString())
                setBackgroundResource(R.drawable.ic_main_button)
                setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            }
            activity.btn_bind.run {
                // BindClickListener compares against this exact text to tell that edit mode is
                // open.
                setText(R.string.bind_unbind_code)
            }
            activity.cb_all.visibility = View.VISIBLE
            activity.cb_choose.visibility = View.VISIBLE
        } else {
            // With nothing selected, a toast is shown instead of the delete dialog.
            if (activity.mAdapter.deleteSize == 0) {
                showRadiusToast(R.string.bind_delete_toast)
                return
            }
            activity.showDeleteDialog()
        }
    }
}
