/*
 * Handles the select-all checkbox: on click it reads the box's current checked state and passes it
 * to the adapter's chooseAll.
 */
package app.bind

import android.view.View
import android.widget.CheckBox
import com.syvefen.traceability.bind.BindActivity

class CheckAllClickListener(private val checkBox: CheckBox, private val activity: BindActivity)
    : (View) -> Unit {

    override fun invoke(it: View) {
        onCheckAllChanged(it)
    }

    private fun onCheckAllChanged(view: View) {
        activity.mAdapter.chooseAll(checkBox.isChecked)
    }
}
