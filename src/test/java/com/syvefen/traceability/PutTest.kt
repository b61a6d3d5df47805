/*
 * Tests the outbound ("put") screen from start to submit. Codes arrive through the code picker and
 * the scanner, and the warehouse comes from the picker or from the saved preferences. The tests
 * check the gates before sending, the server's refusal, and the warehouse being saved only after a
 * good put. `state` asks the server for a code's outbound record, so each result is checked on the
 * server as well as on the screen.
 */
package com.syvefen.traceability

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.session.UserPrefs
import com.syvefen.traceability.code.ChooseCodeActivity
import com.syvefen.traceability.put.DorsaVikActivity
import com.syvefen.traceability.warehouse.ChooseWarehouseActivity
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class PutTest : CodeListTestBase() {
    /**
     * Reads the server's outbound record for one code, which the tests use to confirm what the put
     * did.
     */
    private fun state(sc: String) = query("mobile-web/outbound/selectCode?sourceCode=$sc").getJSONObject("data")
    private val DorsaVikActivity.codes get() = adapter.data.map { it.sourceCode }
    /**
     * Hands the screen a code picker result carrying the given codes, as if they were chosen
     * there.
     */
    private fun DorsaVikActivity.chooseCodes(vararg sc: String) = feed(R.id.tll_choose, ChooseCodeActivity::class.java, codesIntent(*sc))
    private fun DorsaVikActivity.chooseWarehouse(code: String, name: String) = feed(R.id.ll_warehouse,
        ChooseWarehouseActivity::class.java, Intent().putExtra("warehouse_code", code).putExtra("warehouse_name", name))

    @Test
    fun putsChosenAndScannedCodesOutOfTheChosenWarehouse() {
        signIn()
        UserPrefs.warehouseId = "WH-SH-01"
        UserPrefs.warehouseName = "上海一号仓"
        val put = fromHome(2, DorsaVikActivity::class.java)
        // `text` gives one string per view id, hence the one-element lists.
        assertEquals(listOf("上海一号仓"), put.text(R.id.tv_warehouse))
        put.chooseWarehouse("WH-HZ-01", "杭州中转仓")
        assertEquals(listOf("杭州中转仓"), put.text(R.id.tv_warehouse))
        assertEquals("WH-SH-01", UserPrefs.warehouseId) // saved only once the put goes through

        // The chosen codes then replace TC0023. The later scan adds only TC0025, because TC0024 is
        // already listed, which leaves 22, 24 and 25.
        put.scan(R.id.tll_scan, 2, codesIntent("TC0023")) // replaced by the picker's answer
        put.chooseCodes("TC0022", "TC0024")
        put.scan(R.id.tll_scan, 2, codesIntent("TC0024", "TC0025"))
        assertEquals(listOf("TC0022", "TC0024", "TC0025"), put.codes)
        assertEquals(listOf("共3条记录"), put.text(R.id.tv_count))

        put.tap(R.id.btn_put)
        waitUntil("put") { put.isFinishing }
        assertEquals("出库成功", latestToast())
        // Only now is the warehouse chosen in the picker saved as the default.
        assertEquals(listOf("WH-HZ-01", "杭州中转仓"), listOf(UserPrefs.warehouseId, UserPrefs.warehouseName))
        val out = put.codes.map { state(it!!) }
        assertTrue(out.all { it.getString("outboundStatus") == "1" && it.getString("warehouseName") == "杭州中转仓" })
        // All three codes share one outbound code, so they went out together as one put.
        assertEquals(1, out.map { it.getString("outboundCode") }.distinct().size)
    }

    @Test
    fun withNoSavedWarehouseTheServersOnlyOneIsTakenAndSaved() {
        signIn("yuanshan")
        // The first start finds no server and shows the network toast. The property is restored
        // before a second start that can succeed.
        System.setProperty("trace.server", "http://127.0.0.1:1") // no server answers the query
        start(DorsaVikActivity::class.java)
        waitUntil("network message") { latestToast() == RuntimeEnvironment.getApplication().getString(R.string.check_network) }
        System.setProperty("trace.server", base)
        val put = start(DorsaVikActivity::class.java).get()
        // This account has a single warehouse, so it is taken and saved without a picker.
        waitUntil("warehouse") { put.warehouseCode == "WH-FD-01" }
        assertEquals(listOf("福鼎茶仓"), put.text(R.id.tv_warehouse))
        assertEquals(listOf("WH-FD-01", "福鼎茶仓"), listOf(UserPrefs.warehouseId, UserPrefs.warehouseName))
    }

    @Test
    fun putNeedsWarehouseAndCodesAndShowsTheServersRefusal() {
        signIn() // admin has three warehouses: none is taken
        val put = start(DorsaVikActivity::class.java).get()
        put.tap(R.id.btn_put)
        assertEquals(listOf("请选择仓库"), put.text(R.id.tv_warehouse))
        assertEquals("请先选择出库仓库", latestToast())
        put.chooseWarehouse("WH-SH-01", "上海一号仓")
        put.tap(R.id.btn_put)
        assertEquals("请先添加要出库的溯源码", latestToast())
        // The gates stop the put before any loading dialog is made.
        assertNull(ShadowDialog.getLatestDialog()) // no loading dialog: nothing was sent

        put.chooseCodes("TC0022", "TC0023")
        put.tap(R.id.btn_put)
        // The server refuses the whole put because of TC0023. TC0022 keeps status "2", the list is
        // unchanged, and no warehouse gets saved.
        waitUntil("refusal") { latestToast() == "溯源码已出库: TC0023" }
        assertFalse(put.isFinishing || ShadowDialog.getLatestDialog().isShowing) // the loading dialog closed
        assertEquals(listOf("TC0022", "TC0023"), put.codes)
        assertEquals(listOf("2", ""), listOf(state("TC0022").getString("outboundStatus"), UserPrefs.warehouseId))
    }

    @Test
    fun rowTapShowsDetailAndEditModeDeletesOnlyCheckedRowsAfterAsking() {
        signIn()
        val put = start(DorsaVikActivity::class.java).get()
        put.chooseCodes("TC0022", "TC0024", "TC0025")
        // The first tap opens a row's detail showing the commodity name, and the second tap closes
        // it again.
        click(put.row(0))
        assertEquals("有机大米 5kg", put.row(0).findViewById<TextView>(R.id.tv_name).text.toString())
        click(put.row(0))
        assertNull(put.row(0).findViewById<View>(R.id.tv_name))
        // Deletes one checked row after confirming, with 2 rows expected to remain.
        put.deleteOneRowInEditMode(R.id.btn_put, 2, { put.codes }, listOf("TC0022", "TC0024"))
        assertEquals(listOf("编辑", "出库"), put.text(R.id.btn_edit, R.id.btn_put))
        // After the delete the buttons return to their normal labels, and select-all and checking
        // are off.
        assertFalse(put.shown(R.id.cb_all) || put.adapter.isCheck)
    }
}
