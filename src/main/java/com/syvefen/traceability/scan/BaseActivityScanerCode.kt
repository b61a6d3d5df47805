/*
 * Shared scanning activity. The camera is opened when the preview surface is created and released
 * when it is destroyed. Two flags set on the main thread keep order: decoding lets one frame at a
 * time reach the single decoder thread, and scanning stops delivery after a hit until restartScan
 * or onCodeAdded. Gallery pictures come in through onActivityResult, are shrunk, and go through
 * the same zxing decode.
 */
package com.syvefen.traceability.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.example.lib_qr.scan.OnRxScanerListener
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.syvefen.traceability.R
import com.syvefen.traceability.base.BaseActivity
import java.util.concurrent.Executors

/**
 * 扫码界面的基类：相机预览帧和相册里选的图片都用 zxing 识别二维码。识别到一个就交给
 * OnRxScanerListener，之后暂停识别，直到 restartScan()。布局：预览 preview、列表 recycler、返回 back、相册 pic。
 */
@Suppress("DEPRECATION")
abstract class BaseActivityScanerCode : BaseActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null until setScanerListener is called; a hit before then is dropped, yet scanning still
     * stops.
     */
    private var listener: OnRxScanerListener? = null
    /**
     * Non-null only between surfaceCreated and surfaceDestroyed, and only if a back camera exists.
     */
    private var camera: Camera? = null
    private var frameWidth = 0
    private var frameHeight = 0
    /** false：已交出一个结果，等 restartScan() */
    private var scanning = true
    /** 一次只在后台识别一帧 */
    private var decoding = false
    private val decoder = Executors.newSingleThreadExecutor()

    override fun getContentLayoutId() = R.layout.activity_scan_base

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<SurfaceView>(R.id.preview).holder.addCallback(this)
    }

    override fun onDestroy() {
        decoder.shutdownNow()
        super.onDestroy()
    }

    fun setScanerListener(listener: OnRxScanerListener) {
        this.listener = listener
    }

    /** 继续识别下一个二维码 */
    fun restartScan() {
        scanning = true
    }

    /** 列表添了一行：滚到这一行，继续扫 */
    fun onCodeAdded() {
        // itemCount - 1 is the newly added row, for example position 4 in a list of 5.
        findViewById<RecyclerView>(R.id.recycler).run { adapter?.let { scrollToPosition(it.itemCount - 1) } }
        restartScan()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Camera.open() opens the first back-facing camera and gives null if there is none, in
        // which case no frames ever arrive.
        camera = Camera.open()?.apply {
            // getParameters returns a copy, so the changed copy is written back for the focus mode
            // to take effect.
            parameters = parameters.apply {
                if (supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true)
                    focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            }
            parameters.previewSize.let { frameWidth = it.width; frameHeight = it.height }
            // 后置摄像头传感器多为横向 90°，按屏幕方向转正预览
            setDisplayOrientation((450 - windowManager.defaultDisplay.rotation * 90) % 360)
            setPreviewDisplay(holder)
            // this@BaseActivityScanerCode is needed because inside apply the bare this is the
            // Camera.
            setPreviewCallback(this@BaseActivityScanerCode)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The frame callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera.
        camera?.run { setPreviewCallback(null); stopPreview(); release() }
        camera = null
    }

    /** 预览帧（NV21，亮度在前 width*height 字节）放到后台识别，结果回主线程交出 */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (!scanning || decoding) return
        decoding = true
        val width = frameWidth
        val height = frameHeight
        decoder.execute {
            val result = decode(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))
            runOnUiThread {
                // Cleared even when nothing was found, which lets the next frame in. scanning is
                // checked again because a picture hit may have stopped it while this frame was
                // decoding.
                decoding = false
                if (result != null && scanning && !isFinishing) deliver(CAMERA, result)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_PICTURE && resultCode == Activity.RESULT_OK && uri != null) decodePicture(loadPicture(uri))
    }

    /** 按大约 1600 像素的长边缩小读入，免得大照片占满内存 */
    private fun loadPicture(uri: Uri): Bitmap? {
        // The first pass reads only the size, with no pixels allocated; the stream is opened a
        // second time because a consumed stream cannot be rewound.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        // A 4000 × 3000 photo gives 4000 / 1600 = 2 and loads as 2000 × 1500, while anything under
        // 3200 px gets a sample of 1. BitmapFactory rounds down to a power of two, and if the size
        // pass failed both sizes are -1, giving 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1600)
        options.inJustDecodeBounds = false
        // Null when the Uri cannot be opened or holds no decodable image, which decodePicture
        // reports as a failure.
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** 识别图片里的二维码：识别到交给 onSuccess，没有（或不是图片）交给 onFail */
    private fun decodePicture(bitmap: Bitmap?) {
        val result = bitmap?.run {
            val pixels = IntArray(width * height)
            getPixels(pixels, 0, width, 0, 0, width, height)
            decode(RGBLuminanceSource(width, height, pixels))
        }
        if (result != null) deliver(PICTURE, result) else listener?.onFail(PICTURE, getString(R.string.unidentifiable_two))
    }

    private fun deliver(type: String, result: Result) {
        // Cleared before calling out, so a listener that calls restartScan inside onSuccess
        // resumes scanning at once.
        scanning = false
        listener?.onSuccess(type, result)
    }

    private fun decode(source: LuminanceSource): Result? = try {
        // With a fresh QRCodeReader per call, the decoder thread and the main thread, which
        // decodes pictures, share no reader state. Only ReaderException (zxing's not-found,
        // checksum and format failures) counts as no code; other exceptions propagate.
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true))
    } catch (e: ReaderException) {
        null
    }

    companion object {
        /** 相册选图的请求码 */
        const val REQUEST_PICTURE = 0x51
        const val CAMERA = "From to Camera"
        const val PICTURE = "From to Picture"
    }
}
