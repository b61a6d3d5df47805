/*
 * Aliases so ChoosePackageContract.View and Presenter name the app.choosepackage types.
 */
package com.syvefen.traceability.pack

/**
 * 选择原包码页面的契约，即 app.choosepackage 中的 View 与 Presenter。
 */
interface ChoosePackageContract {
    typealias View = app.choosepackage.PackageView
    typealias Presenter = app.choosepackage.ChoosePackageContractPresenter
}
