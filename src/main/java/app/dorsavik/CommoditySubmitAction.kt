/*
 * Handles the put button, whose label decides what it does. Showing delete means edit mode is
 * open, and the click leaves it: row checkboxes close, btn_edit gets back its orange bordered edit
 * look, the label returns to put_warehouse and select-all is hidden. Otherwise it checks that a
 * warehouse and at least one code are present, then submits every listed code to that warehouse.
 */
package app.dorsavik

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.put.DorsaVikActivity
import net.qiujuer.genius.ui.widget.Button

class CommoditySubmitAction(private val button: Button, private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onSubmitClick(view)
    }

    fun onSubmitClick(view: View) {
        if (button.text.toString() == activity.getString(R.string.delete)) {
            activity.adapter.openCheck(false)
            activity.findViewById<Button>(R.id.btn_edit).setBackgroundResource(R.drawable.btn_transparent_border)
            activity.findViewById<Button>(R.id.btn_edit).setTextColor(ContextCompat.getColor(activity, R.color.orange))
            activity.findViewById<Button>(R.id.btn_edit).text = activity.getString(R.string.edit)
            button.text = activity.getString(R.string.put_warehouse)
            val checkBox = activity.findViewById<CheckBox>(R.id.cb_all)
            checkBox.visibility = View.GONE
        } else {
            // The warehouse counts as missing when the label still shows the placeholder or
            // warehouseCode is empty.
            if (activity.findViewById<TextView>(R.id.tv_warehouse).text == activity.getString(R.string.choose_warehouse) || activity.warehouseCode.isEmpty()) {
                showRadiusToast(R.string.please_select_warehouse_full)
                return
            }
            if (activity.adapter.data.size == 0) {
                showRadiusToast(R.string.please_select_commodity)
                return
            }
            // The loading dialog opens before the request is built from every listed code.
            activity.showLoading2()
            activity.presenter?.run {
                // warehouseCode was checked as non-empty just above, so every entry in the request
                // carries it.
                putCode(CodeBeanMapper.toPutCodeBean(activity.adapter.data, activity.warehouseCode))
            }
        }
    }
}
