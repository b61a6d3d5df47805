package app.choosepackage

import app.mvp.ListPresenter
import com.syvefen.traceability.pack.Package

/**
 * 选择原包码页面的Presenter接口；
 */
interface ChoosePackageContractPresenter : ListPresenter<Package> {

    /**
     * 原包码搜索；
     *
     * @param pageNumber 页码
     * @param pageSize 每页数量
     * @param operateMethod 用途：与溯源码的绑定状态同值，"2" 绑定（含未绑定码），"1" 出库（含已绑定在库码）
     * @param code 搜索的原包码
     */
    fun searchPackage(pageNumber: Int, pageSize: Int = 20, operateMethod: String, code: String = "")
}
