/*
 * Selects or clears every row to match the select-all checkbox.
 */
package app.dorsavik

import android.view.View
import android.widget.CheckBox
import com.syvefen.traceability.put.DorsaVikActivity

class CommoditySelectAllAction(private val checkBox: CheckBox, private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onSelectAllClick(view)
    }

    fun onSelectAllClick(view: View) {
        // The click listener runs after the checkbox has toggled, so isChecked already holds the
        // new state.
        activity.adapter.chooseAll(checkBox.isChecked)
    }
}
