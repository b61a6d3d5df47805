/*
 * Exercises the bind screen end to end against the local server. The base class builds intents
 * from the server's own records. It answers for pickers and the scanner by checking each launch
 * intent and feeding back RESULT_OK. BindTest chooses a commodity and codes, binds them, and
 * checks the outcome by querying the server.
 */
package com.syvefen.traceability

import android.Manifest.permission.*
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.squareup.moshi.Moshi
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.code.ChooseCodeActivity
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.code.CodeBean
import com.syvefen.traceability.commodity.ChooseCommodityActivity
import com.syvefen.traceability.commodity.CommodityBean
import com.syvefen.traceability.main.MainActivity
import com.syvefen.traceability.scan.ScanBaseActivity
import com.syvefen.traceability.search.EncaseData
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Bind's and Put's shared steps: the home tile, and pickers and scanner answering with the server's records. */
abstract class CodeListTestBase : AppTestBase() {
    private val moshi = Moshi.Builder().build()

    /**
     * Fetches up to 100 codes once and returns them in the order asked. A code the server lacks
     * makes first throw.
     */
    fun codes(vararg sc: String): ArrayList<Code> {
        val all = moshi.adapter(CodeBean::class.java).fromJson(query("mobile-web/goodsSource/searchSourceCodeList?pageSize=100").toJSONString())!!.data!!.list
        return ArrayList(sc.map { s -> all.first { it.sourceCode == s } })
    }

    /**
     * single() requires the title search to match exactly one commodity and throws otherwise.
     */
    fun commodity(title: String) = moshi.adapter(CommodityBean::class.java)
        .fromJson(query("mobile-web/goodsSourcePackage/searchGoods2?code=$title").toJSONString())!!.data.list!!.single()

    /**
     * Codes travel under the "codes" key as a parcelable list, which is why codes returns an
     * ArrayList.
     */
    fun codesIntent(vararg sc: String) = Intent().putParcelableArrayListExtra("codes", codes(*sc))

    /** Taps the home tile at [pos] and starts the screen it opens. */
    fun <T : Activity> fromHome(pos: Int, type: Class<T>): T {
        val home = start(MainActivity::class.java)
        click(home.get().row(pos))
        val started = shadowOf(home.get()).nextStartedActivity
        home.destroy() // leaves LogoutManager's listeners as found
        assertEquals(type.name, started.component!!.className)
        // The started intent is reused so its extras reach the screen.
        return start(type, started).get()
    }

    /** Clicks [viewId], checks that it asks [type] (scanner: of [source]) for a result, and answers with [data]. */
    fun Activity.feed(viewId: Int, type: Class<*>, data: Intent, source: Int = 0) {
        // Granted before the click so any check of these permissions passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        click(findViewById(viewId))
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        // A missing extra reads as 0, which is what picker launches are checked against.
        assertEquals(source, started.intent.getIntExtra("source", 0))
        // Delivers RESULT_OK with data to the screen's onActivityResult, as if the launched screen
        // had answered.
        shadowOf(this).receiveResult(started.intent, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun Activity.scan(viewId: Int, source: Int, data: Intent) = feed(viewId, ScanBaseActivity::class.java, data, source)

    fun Activity.text(vararg ids: Int) = ids.map { findViewById<TextView>(it).text.toString() }
    fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    fun Activity.tap(id: Int) = click(findViewById(id))
    /**
     * Clicks the confirm button of the latest dialog, and throws when no dialog has been shown.
     */
    fun confirmDialog() = click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure))

    /**
     * Edit mode on a list of three [codes]: 删除 with nothing checked asks nothing, select all counts
     * three, and the dialog deletes only row [checked], leaving [left]; then [actionId] (取消) is tapped.
     */
    fun Activity.deleteOneRowInEditMode(actionId: Int, checked: Int, codes: () -> List<String?>, left: List<String>) {
        // The first tap enters edit mode, turning btn_edit into a delete counter and actionId into
        // cancel.
        tap(R.id.btn_edit)
        assertEquals(listOf("删除(0)", "取消"), text(R.id.btn_edit, actionId))
        assertTrue(shown(R.id.cb_all) && row(0).findViewById<View>(R.id.cb_check).isShown)
        // In edit mode btn_edit deletes, and with nothing checked it only shows a toast.
        tap(R.id.btn_edit)
        assertEquals("请选择要删除的溯源码", latestToast())
        assertNull(ShadowDialog.getLatestDialog())

        tap(R.id.cb_all)
        assertEquals(listOf("删除(3)"), text(R.id.btn_edit))
        // A second tap on select-all clears every check, so only row checked is marked next.
        tap(R.id.cb_all)
        click(row(checked))
        tap(R.id.btn_edit)
        assertEquals(3, codes().size) // nothing goes before the dialog is confirmed
        confirmDialog()
        assertEquals(left, codes())
        // Both the total and the delete counter are refreshed after the deletion.
        assertEquals(listOf("共2条记录", "删除(0)"), text(R.id.tv_count, R.id.btn_edit))
        tap(actionId) // 取消 leaves edit mode
    }
}

class BindTest : CodeListTestBase() {
    @Before
    fun session() = signIn()

    /** The code picker's answer: the checked codes and the package they were listed from. */
    private fun picked(vararg sc: String, pkg: String = "") = codesIntent(*sc).putExtra("sourcePackageCode", pkg)
    private fun Activity.chooseCommodity(view: Int, title: String) =
        feed(view, ChooseCommodityActivity::class.java, Intent().putExtra("commodity", commodity(title)))
    /**
     * Source codes in the adapter's order, still readable after the screen finishes.
     */
    private val BindActivity.codes get() = mAdapter.data.map { it.sourceCode }

    @Test
    fun bindsChosenAndScannedCodesToTheChosenCommodity() {
        val bind = fromHome(0, BindActivity::class.java)
        bind.chooseCommodity(R.id.ll_commodity, "龙井")
        assertEquals(listOf("西湖龙井 明前特级", "规格：特级/250g"), bind.text(R.id.tv_name, R.id.tv_specification))
        // Once a commodity is chosen, its card replaces the empty chooser row.
        assertTrue(bind.shown(R.id.cl_commodity) && !bind.shown(R.id.ll_commodity))
        bind.chooseCommodity(R.id.cl_commodity, "有机大米") // tapping the chosen one chooses again
        assertEquals(listOf("有机大米 5kg"), bind.text(R.id.tv_name))

        bind.scan(R.id.tll_scan, 1, codesIntent("TC0005")) // replaced by the picker's answer
        bind.feed(R.id.tll_choose, ChooseCodeActivity::class.java, picked("TC0001", "TC0002", pkg = "PK20240301"))
        bind.scan(R.id.tll_scan, 1, codesIntent("TC0002", "TC0003"))
        // Worked merge: the picker gave TC0001 and TC0002, then the scan added TC0002 and TC0003.
        // The duplicate TC0002 is kept once and the order is preserved.
        assertEquals(listOf("TC0001", "TC0002", "TC0003"), bind.codes)
        assertEquals(listOf("共3条记录"), bind.text(R.id.tv_count))
        // The picked package code survives the later scan.
        assertEquals("PK20240301", bind.sourcePackageCode)

        bind.tap(R.id.btn_bind)
        // Finishing signals that the bind request succeeded, and waitUntil keeps idling while the
        // network answers.
        waitUntil("bound") { bind.isFinishing }
        assertEquals("绑定成功", latestToast())
        // Every code is now bound on the server to the second commodity, so choosing again
        // replaced the first.
        assertTrue(bind.codes.map { query("mobile-web/outbound/selectCode?sourceCode=$it").getJSONObject("data") }
            .all { it.getString("bindStatus") == "1" && it.getString("goodsTitle") == "有机大米 5kg" })
    }

    @Test
    fun editModeDeletesOnlyCheckedRowsAfterAsking() {
        // Started directly, without the home tile, since only the list matters here.
        val bind = start(BindActivity::class.java).get()
        bind.feed(R.id.tll_choose, ChooseCodeActivity::class.java, picked("TC0001", "TC0002", "TC0003"))
        bind.deleteOneRowInEditMode(R.id.btn_bind, 1, { bind.codes }, listOf("TC0001", "TC0003"))
        // After cancel the buttons return to their normal labels and the check boxes are gone.
        assertEquals(listOf("编辑", "绑定"), bind.text(R.id.btn_edit, R.id.btn_bind))
        assertFalse(bind.shown(R.id.cb_all) || bind.mAdapter.isCheck)
    }

    @Test
    fun bindNeedsCommodityAndCodesAndKeepsTheListWhenRefused() {
        val bind = start(BindActivity::class.java).get()
        bind.tap(R.id.btn_bind)
        assertEquals("请先选择商品", latestToast())
        bind.chooseCommodity(R.id.ll_commodity, "有机大米")
        bind.tap(R.id.btn_bind)
        assertEquals("请先添加溯源码", latestToast())
        assertNull(ShadowDialog.getLatestDialog()) // no loading dialog: nothing was sent

        // TC0022 is already bound on the server, so the request is refused.
        bind.feed(R.id.tll_choose, ChooseCodeActivity::class.java, picked("TC0001", "TC0022"))
        bind.tap(R.id.btn_bind)
        waitUntil("refusal") { latestToast() == "溯源码已绑定: TC0022" }
        assertFalse(bind.isFinishing || ShadowDialog.getLatestDialog().isShowing) // the loading dialog closed
        // The list is kept after the refusal.
        assertEquals(listOf("TC0001", "TC0022"), bind.codes)
        // TC0001 keeps status "2", not the "1" a bind sets, so nothing in the refused batch was
        // bound.
        assertEquals("2", query("mobile-web/outbound/selectCode?sourceCode=TC0001").getJSONObject("data").getString("bindStatus"))
    }

    /**
     * Runs with native graphics so drawing the window into a Bitmap gives real pixels to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHeldButtonShowsItsPressEffect() {
        val bind = start(BindActivity::class.java).get()
        val button = bind.findViewById<View>(R.id.tll_choose) // no background of its own
        // Draws the whole window and samples the pixel two pixels inside the button's top-left
        // corner, in window coordinates.
        fun corner(): Int {
            val root = bind.window.decorView
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            val at = IntArray(2).also { button.getLocationInWindow(it) }
            return picture.getPixel(at[0] + 2, at[1] + 2)
        }
        val idle = corner()
        val t = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent, so the button stays pressed. The 500 ms of looper time lets
        // the pressed state show before sampling.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2f, 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertNotEquals(idle, corner())
    }

    @Test
    fun packingBoxModeBindsScannedCodesIntoTheScannedBox() {
        val bind = start(BindActivity::class.java).get()
        // Tapping the title toggles box mode, which swaps the commodity and choose controls for
        // the box panel.
        bind.tap(R.id.tv_title)
        assertEquals(listOf("装箱绑定"), bind.text(R.id.tv_title))
        assertTrue(bind.shown(R.id.ll_encase) && !bind.shown(R.id.ll_commodity) && !bind.shown(R.id.tll_choose))
        // encase_bind returns to normal bind mode, and the next title tap re-enters box mode for
        // the rest of the test.
        bind.tap(R.id.encase_bind)
        assertEquals(listOf("绑定"), bind.text(R.id.tv_title))
        assertTrue(!bind.shown(R.id.ll_encase) && bind.shown(R.id.ll_commodity) && bind.shown(R.id.tll_choose))
        bind.tap(R.id.tv_title)

        // In box mode the codes come from the scanner with source 5, and no commodity is chosen.
        bind.scan(R.id.tll_scan, 5, codesIntent("TC0010", "TC0011"))
        bind.tap(R.id.btn_bind)
        // Binding needs a scanned outer box first.
        assertEquals("请先扫描外箱码", latestToast())
        // Reads an unpacked box from the server to build the scanner's answer.
        val box = query("thousand-web/packing/notBindPacking?packingCode=BOX001").getJSONObject("data")
        // The outer box comes back under "encasebean" from a scan with source 4.
        bind.scan(R.id.tll_scan_encase, 4, Intent().putExtra("encasebean",
            EncaseData(box.getString("id"), box.getString("createDate"), box.getString("packingCode"), false)))
        // The creation date and time are shown on two lines.
        assertEquals(listOf("BOX001", "2024-03-02\n08:30:00"), bind.text(R.id.encase_code, R.id.encase_create_date))

        bind.tap(R.id.btn_bind)
        waitUntil("bound") { bind.isFinishing }
        assertEquals("绑定成功", latestToast())
        // The server now reports TC0011 as packed into BOX001, so the bind reached it.
        assertEquals("溯源码已装箱: TC0011 (BOX001)", query("thousand-web/packing/notBindSourceCode?sourceCode=TC0011").getString("message"))
    }
}
