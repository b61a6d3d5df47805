package app.scan

import android.Manifest
import android.annotation.SuppressLint
import c.k.a.f_2
import com.syvefen.traceability.base.BaseActivity

/**
 * Camera and storage permissions are listed here; ScanPermissionCallback opens the scanner only if
 * they are granted.
 */
@SuppressLint("CheckResult")
fun BaseActivity.showScanActivity(
    source: Int,
    requestCode: Int
) {
    f_2(this).c(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).a(ScanPermissionCallback(this, source, requestCode))
}
