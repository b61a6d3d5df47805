/*
 * Handles a click on a row of the bind list. Only while the adapter is in check mode is the row's
 * cb_check view passed to chooseItem with its data item; at other times clicks do nothing.
 */
package app.bind

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity

class CommodityItemClickListener(private val activity: BindActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (activity.mAdapter.isCheck) {
            val viewByPosition = activity.mAdapter.getViewByPosition(position, R.id.cb_check)
            activity.mAdapter.chooseItem(viewByPosition, activity.mAdapter.data[position])
        }
    }
}
