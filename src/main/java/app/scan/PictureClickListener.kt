/*
 * Click handler that opens the system picker for any image type. The chosen Uri returns to the
 * given activity's onActivityResult under REQUEST_PICTURE, which BaseActivityScanerCode decodes.
 */
package app.scan

import android.app.Activity
import android.content.Intent
import android.view.View
import com.syvefen.traceability.scan.BaseActivityScanerCode

/**
 * 相册：选一张图片，回到扫码页后识别其中的二维码。
 */
class PictureClickListener(private val activity: Activity) : (View) -> Unit {

    override fun invoke(v: View) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(intent, BaseActivityScanerCode.REQUEST_PICTURE)
    }
}
