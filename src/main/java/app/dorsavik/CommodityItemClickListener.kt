/*
 * Handles row taps on the put-code list; what a tap does depends on the adapter's isCheck flag.
 */
package app.dorsavik

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R
import com.syvefen.traceability.put.DorsaVikActivity

class CommodityItemClickListener(private val activity: DorsaVikActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (!activity.adapter.isCheck){
            // Outside edit mode, itemType 0 and 1 swap itemTypes; other values change nothing,
            // though the row is still redrawn.
            when (activity.adapter.data[position].itemType) {
                1 -> activity.adapter.data[position].itemTypes = 0
                0 -> activity.adapter.data[position].itemTypes = 1
            }
            // Only this row is rebound, so the new itemTypes shows without redrawing the list.
            activity.adapter.notifyItemChanged(position)
        }else{
            // In edit mode the tap goes to chooseItem with the row's cb_check view.
            activity.adapter.chooseItem(activity.adapter.getViewByPosition(position, R.id.cb_check),activity.adapter.data[position])
        }
    }
}
