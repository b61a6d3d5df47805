package app.commodity.choose

import app.text.SimpleTextWatcher
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.traceability.R
import com.syvefen.traceability.commodity.ChooseCommodityActivity

/**
 * 商品搜索监听器；
 */
class CommoditySearchWatcher(
        private val activity: ChooseCommodityActivity
) : SimpleTextWatcher() {

    /**
     * 文字改变监听，监听当前搜索商品名称的改变；
     *
     * @param s 改变后的文字
     * @param start 改变位置开始
     * @param before 改变位置前方
     * @param count 改变数量
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Every text change restarts the search at page 1, using the field's text rather than s;
        // an emptied field searches with an empty name.
        activity.presenter?.requestCommodity(
                activity.findViewById<ClearTextEditText>(R.id.et_commodity).text.toString(),
                1
        )
    }
}
