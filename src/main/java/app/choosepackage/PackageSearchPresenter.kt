/*
 * Issues paged package searches for the chooser screen and sends the replies to a
 * PackageRequestCallback bound to the requested page.
 */
package app.choosepackage

import app.mvp.BaseListPresenter
import app.remote.api.ApiService
import com.androidnetworking.AndroidNetworking
import com.syvefen.traceability.pack.Package

class PackageSearchPresenter(view: PackageView) : BaseListPresenter<Package, PackageView>(view), ChoosePackageContractPresenter {
     override fun searchPackage(pageNumber: Int, pageSize: Int, operateMethod: String, code: String) {
         // Cancels pending requests tagged "searchPackage" first; their cancellation error is
         // ignored by ErrorHandler, so earlier searches end silently.
         AndroidNetworking.cancel("searchPackage")

        ApiService.listPackages(pageNumber, pageSize, operateMethod, code, PackageRequestCallback(this, pageNumber))
    }
}
