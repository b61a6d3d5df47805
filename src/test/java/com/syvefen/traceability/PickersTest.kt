/*
 * Drives the four pickers the way a user reaches them: commodity, code, package and warehouse. The
 * tests work in a chain. The caller is clicked, the picker is started with the intent the caller
 * asked for, and the picker's result is handed back through `receive`. The tests check paging,
 * search filtering, the empty view, check counts and the value that lands on the caller. Every
 * test signs in first so that the pickers' server queries are accepted.
 */
package com.syvefen.traceability

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.session.UserPrefs
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.code.ChooseCodeActivity
import com.syvefen.traceability.commodity.ChooseCommodityActivity
import com.syvefen.traceability.pack.ChoosePackageActivity
import com.syvefen.traceability.put.DorsaVikActivity
import com.syvefen.traceability.warehouse.ChooseWarehouseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** The four pickers, opened from Bind and Put as a user does, against the server stand-in. */
class PickersTest : AppTestBase() {
    @Before
    fun session() = signIn()

    /** Clicks [viewId] on the caller and starts the picker it asks for. */
    private fun <T : Activity> Activity.open(viewId: Int, type: Class<T>): Pair<T, IntentForResult> {
        click(findViewById(viewId))
        val started = shadowOf(this).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component!!.className)
        return start(type, started.intent).get() to started
    }

    /** Hands the picker's result back to its caller. */
    private fun Activity.receive(started: IntentForResult, picker: Activity) =
        shadowOf(this).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun commodityPickerSearchesAndReturnsTheTappedCommodityToBind() {
        val bind = start(BindActivity::class.java).get()
        val (picker, started) = bind.open(R.id.ll_commodity, ChooseCommodityActivity::class.java)
        // The first page holds all four commodities.
        waitUntil("first page") { picker.adapter.data.size == 4 }
        val row = picker.row(0)
        // The number column counts from 1, so row 0 shows 1.
        assertEquals(listOf("1", "有机大米 5kg", "5kg/袋装"),
            listOf(R.id.tv_num, R.id.tv_name, R.id.tv_spec).map { row.findViewById<TextView>(it).text.toString() })
        picker.type(R.id.et_commodity, "白茶")
        waitUntil("search") { picker.adapter.data.map { it.title } == listOf("福鼎白茶 寿眉饼") }
        assertEquals("", picker.row(0).findViewById<TextView>(R.id.tv_spec).text.toString()) // it has no spec values
        picker.type(R.id.et_commodity, "咖啡")
        waitUntil("empty result") { picker.adapter.data.isEmpty() }
        picker.row(0)
        assertTrue(picker.adapter.emptyView.isShown)
        // An empty search term lists all four again.
        picker.type(R.id.et_commodity, "")
        waitUntil("all again") { picker.adapter.data.size == 4 }
        // Row 1 is the second commodity, and its title is what Bind shows.
        click(picker.row(1))
        assertTrue(picker.isFinishing)
        bind.receive(started, picker)
        assertEquals("西湖龙井 明前特级", bind.text(R.id.tv_name))
    }

    @Test
    fun codePickerFromBindPagesListsUnboundCodesAndWithdrawsChecksOnPackageChange() {
        val bind = start(BindActivity::class.java).get()
        val (picker, started) = bind.open(R.id.tll_choose, ChooseCodeActivity::class.java)
        // Pages hold 20 codes and there are 22 to list, so page 2 adds the last 2.
        waitUntil("first page") { picker.adapter.data.size == 20 }
        picker.row(20) // the footer comes into view and asks for page 2
        waitUntil("second page") { picker.adapter.data.size == 22 }
        // Every listed code has state "2".
        assertTrue(picker.adapter.data.all { it.state == "2" })
        picker.row(22) // all 22 loaded: the footer asks for nothing more
        assertFalse(picker.adapter.isLoading)
        assertEquals(2, picker.page)

        // Row 0 is checked, and row 1 is checked then unchecked, so the button counts 1.
        click(picker.row(0)); click(picker.row(1)); click(picker.row(1))
        assertEquals("确定(1)", picker.text(R.id.btn_sure))

        // The package picker is opened from inside the code picker, so its result goes to the code
        // picker and not to Bind.
        val (packs, packStarted) = picker.open(R.id.ll_package, ChoosePackageActivity::class.java)
        waitUntil("packages") { packs.adapter.data.size == 2 }
        packs.type(R.id.et_search, "无此批次")
        waitUntil("no package") { packs.adapter.data.isEmpty() }
        packs.row(0)
        assertTrue(packs.adapter.emptyView.isShown)
        packs.type(R.id.et_search, "龙井")
        waitUntil("package search") { packs.adapter.data.size == 1 }
        click(packs.row(0))
        picker.receive(packStarted, packs)
        assertEquals("龙井春茶批次", picker.text(R.id.tv_package_name))
        // Choosing a package reloads the list with only that package's code. The earlier checks
        // are withdrawn, so the count drops to 0.
        waitUntil("codes of the package") { picker.adapter.data.map { it.sourceCode } == listOf("TC0028") }
        assertEquals("确定(0)", picker.text(R.id.btn_sure))

        // Select-all checks the one code shown, and confirming returns it to Bind.
        click(picker.findViewById(R.id.cb_all))
        assertEquals("确定(1)", picker.text(R.id.btn_sure))
        click(picker.findViewById(R.id.btn_sure))
        bind.receive(started, picker)
        assertEquals(listOf("TC0028"), bind.mAdapter.data.map { it.sourceCode })
    }

    @Test
    fun codePickerKeepsItsCodesWhenTheNextPageComesBackEmpty() {
        val bind = start(BindActivity::class.java).get()
        val (picker, _) = bind.open(R.id.tll_choose, ChooseCodeActivity::class.java)
        waitUntil("first page") { picker.adapter.data.size == 20 }
        // meanwhile two of the 22 unbound codes are bound elsewhere: page 2 is empty
        query("thousand-web/goodsSource/bindSourceGoods",
            """{"bindList":[{"goodsId":"G001","sourceCode":"TC0001"},{"goodsId":"G001","sourceCode":"TC0002"}]}""")
        picker.row(20)
        // `page` still moves to 2, and the 20 codes already shown stay.
        waitUntil("second page") { picker.page == 2 }
        assertEquals(20, picker.adapter.data.size)
    }

    @Test
    fun packagePickerStartedWithoutAStateListsEveryPackage() {
        // Started with no extras at all, the picker still lists both packages.
        val packs = start(ChoosePackageActivity::class.java).get()
        waitUntil("packages") { packs.adapter.data.size == 2 }
    }

    @Test
    fun codePickerFromPutListsBoundCodesStillInStock() {
        val put = start(DorsaVikActivity::class.java).get()
        val (picker, _) = put.open(R.id.tll_choose, ChooseCodeActivity::class.java)
        // `page` reaching 1 marks the end of the first load.
        waitUntil("codes") { picker.page == 1 }
        assertEquals(listOf("TC0022", "TC0024", "TC0025"), picker.adapter.data.map { it.sourceCode })
    }

    @Test
    fun warehousePickerReturnsCodeAndNameToPut() {
        // A saved warehouse is set first, so Put opens with it and does not fetch one of its own.
        UserPrefs.warehouseId = "WH-SH-01"
        UserPrefs.warehouseName = "上海一号仓"
        val put = start(DorsaVikActivity::class.java).get()
        val (picker, started) = put.open(R.id.ll_warehouse, ChooseWarehouseActivity::class.java)
        waitUntil("warehouses") { picker.adapter.data.size == 3 }
        picker.type(R.id.et_search, "无此仓库")
        waitUntil("no warehouse") { picker.adapter.data.isEmpty() }
        picker.row(0)
        assertTrue(picker.adapter.emptyView.isShown)
        picker.type(R.id.et_search, "杭州")
        waitUntil("search") { picker.adapter.data.size == 1 }
        click(picker.row(0))
        put.receive(started, picker)
        assertEquals("杭州中转仓", put.text(R.id.tv_warehouse))
        // The picker's code lands in `warehouseCode`, and the name lands in the text view.
        assertEquals("WH-HZ-01", put.warehouseCode)
    }
}
