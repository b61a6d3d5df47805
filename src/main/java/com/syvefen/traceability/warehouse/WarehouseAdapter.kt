/*
 * Shows each Warehouse as one item_warehouse row with its name and code.
 */
package com.syvefen.traceability.warehouse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R

/**
 * 仓库列表适配器
 */
class WarehouseAdapter : BaseQuickAdapter<Warehouse, BaseViewHolder>(R.layout.item_warehouse) {

    override fun convert(helper: BaseViewHolder, item: Warehouse) {
        // Both fields are nullable and are set exactly as they come.
        helper.setText(R.id.tv_name, item.wareHouseName)
        helper.setText(R.id.tv_code, item.code)
    }
}
