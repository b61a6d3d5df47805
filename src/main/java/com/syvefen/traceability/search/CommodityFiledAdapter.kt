/*
 * Binds each CommodityFiled to one item_commodity_filed row, with the field name in one text view
 * and its value in the other.
 */
package com.syvefen.traceability.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R

/**
 * 查询结果列表适配器：每行一个字段名和它的值。
 */
class CommodityFiledAdapter : BaseQuickAdapter<CommodityFiled, BaseViewHolder>(R.layout.item_commodity_filed) {

    override fun convert(helper: BaseViewHolder, item: CommodityFiled) {
        helper.setText(R.id.tv_filed_title, item.title)
        // A null data is passed straight to setText.
        helper.setText(R.id.tv_filed_data, item.data)
    }
}
