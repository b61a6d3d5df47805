/*
 * Handles the bind button on BindActivity, which does one of three jobs. If the button shows the
 * unbind label, the click leaves edit mode. Otherwise it sends the listed codes to the presenter:
 * for titleType 1 they are bound to the chosen commodity, and for any other type they are bound to
 * the chosen encase record. CodeBeanMapper builds the request in both cases. A failed check shows
 * a toast and returns without showing loading or calling the presenter.
 */
package app.bind

import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.bind.BindActivity
import app.dorsavik.CodeBeanMapper
import kotlinx.android.synthetic.main.activity_bind.*
import net.qiujuer.genius.ui.widget.Button

class BindClickListener(private val button: Button, private val activity: BindActivity)
    : (View) -> Unit  {

    override fun invoke(it: View) {
        onBindClick(it)
    }

    private fun onBindClick(view: View) {
        // The button's text is the mode flag. EditModeClickListener sets it to bind_unbind_code
        // when edit mode opens, so this branch ends edit mode and submits nothing.
        if (button.text.toString() == activity.getString(R.string.bind_unbind_code)) {
            // Undoes edit mode: the adapter leaves check mode, the edit button gets back its
            // normal style and bind_edit text, and this button is relabelled bind_bind_code.
            activity.mAdapter.openCheck(false)
            activity.btn_edit.run {
                setBackgroundResource(R.drawable.ic_btn_background)
                setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                text = activity.getString(R.string.bind_edit)
            }
            button.run {
                text = activity.getString(R.string.bind_bind_code)
            }
            // For type 2 only, a ticked cb_choose drops the selected encase record and blanks its
            // code and date before the box is hidden.
            if (activity.titleType == 2) {
                if (activity.cb_choose.isChecked) {
                    activity.encaseData = null
                    activity.encase_value_layout.visibility = View.GONE
                    activity.encase_code.text = ""
                    activity.encase_create_date.text = ""
                }
                activity.cb_choose.visibility = View.GONE
            }
            activity.cb_all.visibility = View.GONE
        } else if (activity.titleType == 1) {
            // While ll_commodity is visible, the bind is refused with a toast.
            if (activity.ll_commodity.visibility == View.VISIBLE) {
                showRadiusToast(R.string.bind_commodity_choose_toast)
                return
            }
            if (activity.mAdapter.data.size == 0) {
                showRadiusToast(R.string.bind_scan_toast)
                return
            }
            // The commodity must be set by this point; if commodity, skuId or id is null, the !!
            // operators throw NullPointerException.
            val data = CodeBeanMapper.toBindCodeBean(
                    activity.mAdapter.data,
                    activity.sourcePackageCode,
                    activity.commodity?.skuId!!,
                    activity.commodity?.id!!
            )
            Log.e("coverBindCode", "coverBindCode---$data")
            // The loading dialog is shown before the presenter is asked to bind.
            activity.showLoading2()
            activity.presenter?.showBindCode(data)
        } else {
            if (activity.encaseData == null) {
                showRadiusToast(R.string.bind_encase_hint)
                return
            }
            val data = CodeBeanMapper.toBindEncaseBean(
                    activity.mAdapter.data,
                    activity.encaseData!!.packingCode
            )
            activity.showLoading2()
            activity.presenter?.showBindEncase(data)
        }
    }
}
