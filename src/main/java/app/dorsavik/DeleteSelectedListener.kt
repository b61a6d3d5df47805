/*
 * Deletes the rows selected in edit mode and brings the screen up to date.
 */
package app.dorsavik

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import com.syvefen.traceability.R
import com.syvefen.traceability.put.DorsaVikActivity

class DeleteSelectedListener(private val activity: DorsaVikActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // removeAll must run before delete is cleared, or nothing would be removed.
        activity.adapter.data.removeAll(activity.adapter.delete)
        activity.adapter.delete.clear()
        activity.adapter.notifyDataSetChanged()
        // The counter is refreshed after the selection is cleared, and select-all is unchecked
        // because nothing is selected any more.
        activity.findViewById<Button>(R.id.btn_edit).text = String.format(activity.getString(R.string.format_delete), activity.adapter.deleteSize.toString())
        activity.findViewById<CheckBox>(R.id.cb_all).isChecked = false
        activity.changeCountText(activity.adapter.data.size)
    }
}
