/*
 * The view contract for the put-code screen, with refresh and warehouse detail callbacks.
 */
package app.dorsavik

import app.mvp.BaseView

interface DorsaVikView : BaseView<PutCodePresenterContract> {
    fun refresh()

    fun showDetail(warehouseId: String?, warehouseName: String?)
}
