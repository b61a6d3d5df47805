/*
 * Opens the warehouse chooser with request code 4, so the pick comes back to the activity's
 * onActivityResult.
 */
package app.dorsavik

import android.content.Intent
import android.view.View
import com.androidnetworking.AndroidNetworking
import com.syvefen.traceability.put.DorsaVikActivity
import com.syvefen.traceability.warehouse.ChooseWarehouseActivity

class CommoditySearchWarehouseAction(private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onSearchWarehouseClick(view)
    }

    fun onSearchWarehouseClick(view: View) {
        // Cancels pending requests tagged "searchWarehouse" before leaving the screen.
        AndroidNetworking.cancel("searchWarehouse")
        val intent = Intent(activity, ChooseWarehouseActivity::class.java)
        activity.startActivityForResult(intent, 4)
    }
}
