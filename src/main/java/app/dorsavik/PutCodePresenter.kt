/*
 * Presenter that sends an outbound code submission and a warehouse lookup to ApiService; each
 * reply goes to a callback that holds this presenter and reports through its view.
 */
package app.dorsavik

import app.mvp.BasePresenter
import app.remote.api.ApiService
import app.session.UserPrefs
import com.syvefen.traceability.put.PutCodeBean

class PutCodePresenter(view: DorsaVikView) : BasePresenter<DorsaVikView>(view), PutCodePresenterContract {
    override fun putCode(bean: PutCodeBean) {
        ApiService.submitOutbound(bean, PutCodeResultCallback(this))
    }

    override fun queryWarehouse(page: Int, pageSize: Int, code: String) {
        // The supplier id is read from UserPrefs on each call, not passed in by the caller.
        ApiService.listWarehouses(UserPrefs.supplierId, page, pageSize, code, WarehouseQueryCallback(this))
    }
}
