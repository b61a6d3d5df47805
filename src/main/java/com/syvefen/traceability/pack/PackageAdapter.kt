/*
 * Binds trace-package rows in item_package with name, code and number of codes.
 */
package com.syvefen.traceability.pack

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R

/**
 * 原包码列表适配器
 */
class PackageAdapter : BaseQuickAdapter<Package, BaseViewHolder>(R.layout.item_package) {

    override fun convert(helper: BaseViewHolder, item: Package) {
        helper.setText(R.id.tv_name, item.sourcePackageName)
        helper.setText(R.id.tv_code, item.sourcePackageCode)
        // A null sourceNumber reads as 0 rather than the text null.
        helper.setText(R.id.tv_number, "共${item.sourceNumber ?: 0}个码")
    }
}
