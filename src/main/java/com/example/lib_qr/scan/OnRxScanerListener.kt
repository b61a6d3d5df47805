/*
 * Callback pair through which BaseActivityScanerCode hands over a decoded zxing Result or a
 * failure message.
 */
package com.example.lib_qr.scan

import com.google.zxing.Result

/**
 * 扫码结果回调。type 说明二维码来自哪里（"From to Camera" 相机 / "From to Picture" 相册图片）。
 */
interface OnRxScanerListener {
    fun onSuccess(type: String?, result: Result?)

    fun onFail(type: String?, message: String?)
}
