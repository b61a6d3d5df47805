/*
 * Binds one commodity per row: a 1-based row number, the title, and a spec summary built from the
 * attrSku JSON by joining its non-empty attrValueN strings with slashes.
 */
package com.syvefen.traceability.commodity

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R

/**
 * 商品列表适配器
 */

class CommodityAdapter: BaseQuickAdapter<Commodity, BaseViewHolder>(R.layout.item_commodity) {

    override fun convert(helper: BaseViewHolder, item: Commodity) {
        helper.setText(R.id.tv_num, (helper.adapterPosition + 1).toString())
        helper.setText(R.id.tv_name, item.title)
        // 查找商品规格的值 例如: 18/红色/32
        val specJsonObject = JSON.parseObject(item.attrSku)
        val string = StringBuilder()
        // Only the array's length is used here: index i selects the key attrValue followed by i,
        // and missing or empty values are skipped.
        for ((index, value) in specJsonObject.getJSONArray("goodsSpecData").withIndex()) {
            specJsonObject.getString("attrValue$index")?.let {
                if (it.isNotEmpty()) {
                    string.append(it).append("/")
                }
            }
        }
        val specValue = string.toString()
        // Drops the trailing slash. When no value was found, tv_spec is emptied.
        if (specValue.isNotEmpty()) {
            // For example, attrValue0 "18", attrValue1 "" and attrValue2 "32" build "18/32/",
            // which is shown as "18/32".
            helper.setText(R.id.tv_spec, specValue.substring(0, specValue.length - 1))
        } else {
            helper.setText(R.id.tv_spec, "")
        }
    }
}
