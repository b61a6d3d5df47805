/*
 * Feeds ScanBaseActivity real QR codes in two ways. PNG pictures arrive through the image picker,
 * and NV21 preview frames are pushed into the camera's preview callback. The `source` extra
 * chooses what the scanner accepts, and the tests show the values: 1 Bind, 2 Put, 3 Search, 4
 * packing box, 5 packing codes. `see` waits for one of three outcomes after each scan (a toast, a
 * new row, or the screen finishing) and returns the toast when there is one. Native graphics mode
 * is needed so that the PNGs are actually encoded and decoded.
 */
package com.syvefen.traceability

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.view.SurfaceView
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.scan.BaseActivityScanerCode
import com.syvefen.traceability.scan.ScanBaseActivity
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.syvefen.traceability.search.EncaseData
import com.syvefen.traceability.search.EncaseScannerBean
import com.syvefen.traceability.search.SearchActivity
import com.syvefen.traceability.search.SearchData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The scanner fed real QR codes: pictures through the picker 相册 opens, frames through the camera's preview callback. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanTest : CodeListTestBase() {
    /**
     * Each scanned text is this prefix with a code appended. Text without the `sourceCode`
     * parameter is refused as unreadable.
     */
    private val qr = "https://trace.example/q?sourceCode="

    @Before
    fun session() = signIn()

    /**
     * Each call starts a new scanner, so rows from earlier scans never carry over.
     */
    private fun scanner(source: Int) = start(ScanBaseActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanBaseActivity::class.java).putExtra("source", source)).get()

    /**
     * Encodes the text into a size-by-size QR bit matrix.
     */
    private fun matrix(text: String, size: Int) = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)

    /** Picks a PNG of [text]'s QR code (blank when null) in the picture picker. */
    private fun ScanBaseActivity.pick(text: String?) {
        val m = text?.let { matrix(it, 300) }
        // Pixels run row by row: index i is x = i % 300 and y = i / 300. With no matrix, every
        // pixel is white.
        val pixels = IntArray(300 * 300) { if (m?.get(it % 300, it / 300) == true) Color.BLACK else Color.WHITE }
        val file = File(cacheDir, "qr.png")
        file.outputStream().use { Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        click(findViewById(R.id.pic))
        val picker = shadowOf(this).nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*"), listOf(picker.intent.action, picker.intent.type))
        // The picker's answer is the file's URI, the same way a gallery would return a chosen
        // image.
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** Shows [text]'s QR code to the camera in one preview frame (NV21), opening the preview first. */
    private fun ScanBaseActivity.frame(text: String) {
        // The camera is a private field of the base class, so it is read through reflection.
        val field = BaseActivityScanerCode::class.java.getDeclaredField("camera").apply { isAccessible = true }
        // The camera opens when the preview surface is created, so the surface callbacks are fired
        // once if it is still null.
        if (field.get(this) == null) shadowOf(findViewById<SurfaceView>(R.id.preview)).fakeSurfaceHolder.run { callbacks.forEach { it.surfaceCreated(this) } }
        val camera = field.get(this) as Camera
        assertTrue(shadowOf(camera).isPreviewing)
        val (w, h) = camera.parameters.previewSize.run { width to height }
        // The code's side is the preview height, so the square fits the frame.
        val m = matrix(text, h)
        // An NV21 frame is w*h luma bytes followed by w*h/2 chroma bytes, and every byte starts as
        // 0xFF (white). For a 640×480 preview that is 460,800 bytes, and the dark modules are
        // written into the luma plane shifted (640-480)/2 = 80 px to centre the code.
        val data = ByteArray(w * h * 3 / 2) { -1 }
        for (y in 0 until h) for (x in 0 until h) if (m[x, y]) data[y * w + x + (w - h) / 2] = 0
        shadowOf(camera).invokePreviewCallback(data)
    }

    private fun ScanBaseActivity.rows() = ScanBaseActivity.adapterOf(this).itemCount

    /** Scans [text] and returns the toast it gave, or null when a row was added or the screen closed instead. */
    private fun ScanBaseActivity.see(text: String?, picture: Boolean = text == null): String? {
        val toasts = ShadowToast.shownToastCount()
        val rows = rows()
        if (picture) pick(text) else frame(text!!)
        // The scan has answered once a toast appears, a row is added or the screen closes.
        waitUntil("answer to $text") { ShadowToast.shownToastCount() > toasts || rows() > rows || isFinishing }
        // Whatever the outcome, no loading dialog may still be showing.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
        return if (ShadowToast.shownToastCount() > toasts) latestToast() else null
    }

    private fun ScanBaseActivity.rowText(pos: Int) = listOf(R.id.idTextView, R.id.scanCode, R.id.scanTime).map { row(pos).findViewById<TextView>(it).text.toString() }

    /**
     * Back finishes the scanner with the collected codes as a parcelable list under "codes".
     */
    private fun ScanBaseActivity.codesOnBack(): List<String?> {
        click(findViewById(R.id.back))
        assertTrue(isFinishing)
        return shadowOf(this).resultIntent.getParcelableArrayListExtra<Code>("codes")!!.map { it.sourceCode }
    }

    @Test
    fun bindScansAPictureAndGetsTheListOnBack() {
        val bind = start(BindActivity::class.java).get()
        // The permissions are granted before the scan tile is clicked. Without them, only a toast
        // appears (see `withoutPermissionsOnlyAToastShows`).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        click(bind.findViewById(R.id.tll_scan))
        val asked = shadowOf(bind).nextStartedActivityForResult
        val scan = start(ScanBaseActivity::class.java, asked.intent).get()
        assertNull(scan.see(qr + "TC0005", picture = true))
        // A row shows its 1-based position, the code, and the scan time with a line break between
        // date and time.
        assertEquals(listOf("1", "TC0005", "2024-03-01\n10:05:00"), scan.rowText(0))
        assertEquals(listOf("TC0005"), scan.codesOnBack())
        shadowOf(bind).receiveResult(asked.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals(listOf("TC0005"), bind.mAdapter.data.map { it.sourceCode })
    }

    @Test
    fun bindTakesOnlyUnboundCodesOfOurOwnOnce() {
        val scan = scanner(1)
        // In Bind mode the scanner refuses bound, disabled and unknown codes. It accepts TC0005
        // once and refuses it as a duplicate the second time.
        assertEquals("该溯源码已绑定商品", scan.see(qr + "TC0022"))
        assertEquals("该溯源码未启用", scan.see(qr + "TC0027"))
        assertEquals("溯源码不存在: TC0029", scan.see(qr + "TC0029"))
        assertNull(scan.see(qr + "TC0005"))
        assertEquals("该溯源码已在列表中", scan.see(qr + "TC0005"))
    }

    @Test
    fun putTakesOnlyBoundCodesInStockOnce() {
        val scan = scanner(2)
        // Put accepts only a bound code that is still in stock, and only once.
        assertEquals("该溯源码未绑定商品，不能出库", scan.see(qr + "TC0001"))
        assertEquals("该溯源码未启用，不能出库", scan.see(qr + "TC0027"))
        assertEquals("该溯源码已出库", scan.see(qr + "TC0023"))
        assertNull(scan.see(qr + "TC0022"))
        assertEquals("该溯源码已在列表中", scan.see(qr + "TC0022"))
        assertEquals(listOf("TC0022"), scan.codesOnBack())
    }

    @Test
    fun searchReturnsTheFoundRecordAfterUnreadableRefusedAndCancelledScans() {
        val scan = scanner(3)
        assertEquals("图片中未识别到二维码", scan.see(null))
        // The URL is readable, but it has no `sourceCode` parameter, so the scanner refuses it.
        assertEquals("无法识别该二维码", scan.see("https://trace.example/q?code=TC0022"))
        assertEquals("溯源码不存在: TC0030", scan.see(qr + "TC0030"))

        val toasts = ShadowToast.shownToastCount()
        // The server's lock stays held until the cancelled dialog has closed, so the reply can
        // only arrive after the request was cancelled.
        synchronized(server) { // the server holds the request while the user cancels the loading dialog
            scan.frame(qr + "TC0023")
            waitUntil("loading") { ShadowDialog.getLatestDialog()?.isShowing == true }
            ShadowDialog.getLatestDialog().cancel()
            waitUntil("closed") { !ShadowDialog.getLatestDialog().isShowing }
        }
        Thread.sleep(300) // a late answer would arrive now
        waitUntil { true }
        // No toast came after the cancel, and the screen stayed open, so the late reply was
        // ignored.
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertFalse(scan.isFinishing)

        assertNull(scan.see(qr + "TC0022"))
        // Search mode finishes right after a good scan and returns the found record under "data".
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        val data = shadowOf(scan).resultIntent.getParcelableExtra<SearchData>("data")!!
        assertEquals(listOf("TC0022", "1", "有机大米 5kg"), listOf(data.sourceCode, data.bindStatus, data.goodsTitle))
    }

    @Test
    fun packingTakesAFreeBoxAndFreeCodes() {
        val box = scanner(4)
        // A box that is already packed is refused. A free box finishes the scanner with its record
        // under "encasebean".
        assertEquals("外箱已装箱: BOX002", box.see(qr + "BOX002"))
        assertNull(box.see(qr + "BOX001"))
        val bean = shadowOf(box).resultIntent.getParcelableExtra<EncaseData>("encasebean")!!
        assertEquals(listOf("BOX001", "2024-03-02 08:30:00"), listOf(bean.packingCode, bean.createDate))

        val scan = scanner(5)
        assertEquals("溯源码已装箱: TC0028 (BOX002)", scan.see(qr + "TC0028"))
        assertEquals("溯源码未启用: TC0027", scan.see(qr + "TC0027"))
        assertNull(scan.see(qr + "TC0010"))
        assertEquals("该溯源码已在列表中", scan.see(qr + "TC0010"))
        assertEquals(listOf("1", "TC0010", "2024-03-01\n10:10:00"), scan.rowText(0))
        assertEquals(listOf("TC0010"), scan.codesOnBack())
        val unset = """{"code":200,"message":"ok","version":"1","data":{"sourceCode":"TC0011","isNewRecord":null}}"""
        // With Kotlin reflection, a JSON null for `isNewRecord` parses to null rather than
        // failing.
        assertNull(Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(EncaseScannerBean::class.java).fromJson(unset)!!.data!!.isNewRecord)
    }

    @Test
    fun withoutPermissionsOnlyAToastShows() {
        // This test grants no permissions, so the scan icon only shows a toast and starts nothing.
        val search = start(SearchActivity::class.java).get()
        click(search.findViewById(R.id.iv_scan))
        assertEquals("请授予相机和存储权限", latestToast())
        assertNull(shadowOf(search).nextStartedActivity)
    }
}
