/*
 * Presenter contract for the outbound screen: two requests on top of app.mvp.Presenter, whose
 * answers arrive through DorsaVikView callbacks rather than return values.
 */
package app.dorsavik

import app.mvp.Presenter
import com.syvefen.traceability.put.PutCodeBean

interface PutCodePresenterContract : Presenter {
    /**
     * 出库: fetches an outbound code, then saves the codes under it; the answer reaches
     * DorsaVikView.refresh.
     */
    fun putCode(bean: PutCodeBean)

    /**
     * Lists warehouses; a single match reaches DorsaVikView.showDetail.
     */
    fun queryWarehouse(page: Int, pageSize: Int = 20, code: String = "")
}
