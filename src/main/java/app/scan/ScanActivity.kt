/*
 * Asks for camera and storage permissions, then hands the grant result to ScanPermissionCallback,
 * which opens the scanner.
 */
package app.scan

import android.Manifest
import android.annotation.SuppressLint
import com.tbruyelle.rxpermissions2.RxPermissions
import com.syvefen.traceability.base.BaseActivity

/**
 * The Disposable that subscribe returns is not kept, and this lint check is suppressed for that
 * reason.
 */
@SuppressLint("CheckResult")
fun BaseActivity.showScanActivity(
    source: Int,
    requestCode: Int
) {
    RxPermissions(this).request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    ).subscribe(ScanPermissionCallback(this, source, requestCode))
}
