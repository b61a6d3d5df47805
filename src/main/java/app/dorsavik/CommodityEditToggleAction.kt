/*
 * Uses the button's label as the mode flag. With the edit label it enters edit mode: row
 * checkboxes open, btn_edit becomes a white delete counter, btn_put reads delete and the
 * select-all box appears. With any other label it asks to confirm deleting the selected rows.
 * CommoditySubmitAction undoes the change.
 */
package app.dorsavik

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.CheckBox
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.put.DorsaVikActivity
import net.qiujuer.genius.ui.widget.Button

class CommodityEditToggleAction(private val button: Button, private val activity: DorsaVikActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        onEditToggleClick(view)
    }

    fun onEditToggleClick(view: View) {
        if (button.text.toString() == activity.getString(R.string.edit)) {
            activity.adapter.openCheck(true)
            // The counter shows deleteSize when edit mode opens, and DeleteSelectedListener
            // refreshes it later.
            activity.findViewById<Button>(R.id.btn_edit).text = String.format(activity.getString(R.string.format_delete), activity.adapter.deleteSize.toString())
            activity.findViewById<Button>(R.id.btn_edit).setBackgroundResource(R.drawable.mz_genius_btn_transparent)
            activity.findViewById<Button>(R.id.btn_edit).setTextColor(ContextCompat.getColor(activity, android.R.color.white))
            activity.findViewById<Button>(R.id.btn_put).setText(R.string.delete)
            val checkBox = activity.findViewById<CheckBox>(R.id.cb_all)
            checkBox.visibility = View.VISIBLE
        } else {
            // With no rows selected a toast is shown and no dialog opens.
            if (activity.adapter.deleteSize == 0) {
                showRadiusToast(R.string.choose_delete_product)
                return
            }
            activity.showDeleteDialog()
        }
    }
}
