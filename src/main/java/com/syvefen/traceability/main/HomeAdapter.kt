/*
 * Adapter for the home screen's feature tiles. convert copies each HomeBean's resource ids onto
 * item_home, so titleRes must be a string resource, and iconRes and backgroundRes must be
 * drawables.
 */
package com.syvefen.traceability.main

import app.home.HomeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R

/**
 * 首页功能块适配器：每块显示标题、图标和背景；
 */
class HomeAdapter : BaseQuickAdapter<HomeBean, BaseViewHolder>(R.layout.item_home) {

    override fun convert(helper: BaseViewHolder, item: HomeBean) {
        helper.setText(R.id.tv_home_title, item.titleRes)
            .setImageResource(R.id.iv_home_icon, item.iconRes)
            .setBackgroundRes(R.id.layout_home_item, item.backgroundRes)
    }
}
