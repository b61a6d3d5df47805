/*
 * Starts ScanBaseActivity for a result once permissions are granted, or shows a hint toast if they
 * are not.
 */
package app.scan

import android.content.Intent
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.base.BaseActivity
import com.syvefen.traceability.scan.ScanBaseActivity
import io.reactivex.functions.Consumer

class ScanPermissionCallback(
    private val activity: BaseActivity,
    private val source: Int,
    private val requestCode: Int
) : Consumer<Boolean> {
    /**
     * RxPermissions emits true here only when every requested permission was granted.
     */
    override fun accept(permission: Boolean) {
        if (permission) {
            val intent = Intent(activity, ScanBaseActivity::class.java)
            // The source travels under the key "source". requestCode comes back to this activity
            // with the scan result.
            intent.putExtra("source", source)
            activity.startActivityForResult(intent, requestCode)
        } else {
            showRadiusToast(R.string.hint_permission)
        }
    }

}
