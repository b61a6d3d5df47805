package app.commodity.choose

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.commodity.ChooseCommodityActivity

/**
 * 商品列表的点击事件；
 */
class CommodityItemClickListener(
        private val activity: ChooseCommodityActivity
) : BaseQuickAdapter.OnItemClickListener {

    /**
     * 列表点击后将选中的商品作为结果返回，并关闭页面；
     *
     * @param adapter The adapter where the click happened.
     * @param view    The view that was clicked.
     * @param position The position of the view in the adapter.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Reads from the activity's adapter, not the callback's adapter.
        val commodity = activity.adapter.data[position]
        Intent().let {
            it.putExtra("commodity", commodity)
            // The caller must check result code 16 and read the chosen item from the extra
            // "commodity".
            activity.setResult(16, it)
            activity.finish()
        }
    }
}
