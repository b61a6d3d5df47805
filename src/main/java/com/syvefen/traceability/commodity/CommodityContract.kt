/*
 * Aliases so code written against CommodityContract.View and Presenter uses the
 * app.commodity.choose types.
 */
package com.syvefen.traceability.commodity

/**
 * 选择商品页面的契约，即 app.commodity.choose 中的 View 与 Presenter。
 */
interface CommodityContract {
    typealias View = app.commodity.choose.CommodityView
    typealias Presenter = app.commodity.choose.CommodityPresenter
}
