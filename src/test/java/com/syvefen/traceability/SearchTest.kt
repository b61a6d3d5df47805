/*
 * Drives SearchActivity in a signed-in session and reads the recycler's rows back as "title=value"
 * strings. A search happens in one of two ways: a code is typed into et_search and sent with
 * btn_search, or a SearchData is handed back as the result of the scan started from iv_scan. The
 * first test covers an empty code, two known codes, an unknown code, a scan fed the server's own
 * selectCode reply, and the back button. The second test pins down which fields make rows and what
 * a cancelled or empty scan does to the rows already shown. Typed searches answer after the click,
 * so those checks poll with waitUntil.
 */
package com.syvefen.traceability

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.squareup.moshi.Moshi
import com.syvefen.traceability.search.SearchActivity
import com.syvefen.traceability.search.SearchBean
import com.syvefen.traceability.search.SearchData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SearchTest : CodeListTestBase() {
    @Before
    fun session() = signIn()

    /** The server's selectCode answer for [sc], read with the app's bean. */
    private fun searchData(sc: String) = Moshi.Builder().build().adapter(SearchBean::class.java)
        .fromJson(query("mobile-web/outbound/selectCode?sourceCode=$sc").toJSONString())!!.data!!

    /** The shown rows as "title=value" (the empty view gives none). */
    private fun Activity.rows() = (0 until findViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount).mapNotNull { pos ->
        row(pos).findViewById<TextView?>(R.id.tv_filed_title)?.let { "${it.text}=${row(pos).findViewById<TextView>(R.id.tv_filed_data).text}" }
    }

    private fun Activity.search(code: String) {
        findViewById<EditText>(R.id.et_search).setText(code)
        click(findViewById(R.id.btn_search))
    }

    /**
     * A null data still sends an Intent, with "data" set to null; the second test uses this to
     * reach the no-result case.
     */
    private fun Activity.scanned(data: SearchData?) = scan(R.id.iv_scan, 3, Intent().putExtra("data", data))

    @Test
    fun searchesTypedAndScannedCodes() {
        val search = fromHome(1, SearchActivity::class.java)
        assertEquals(listOf("溯源码查询"), search.text(R.id.tv_title))
        // The empty-code toast is checked with no wait, so it is raised within the click itself.
        search.search("")
        assertEquals("请输入溯源码", latestToast())
        assertNull(ShadowDialog.getLatestDialog()) // nothing was sent

        search.search("TC0023")
        waitUntil("rows") { search.rows().isNotEmpty() }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // TC0023 has outbound and order numbers and shows eight rows; TC0022 below has neither and
        // shows six, so a field without a value gets no row.
        assertEquals(listOf("出库单号=CK202403050001", "溯源码=TC0023", "订单号=DD202403050001", "商品名称=有机大米 5kg",
            "商品规格=5kg/袋装", "品牌=青禾", "仓库=上海二号仓", "库存状态=已出库"), search.rows())
        search.search("TC0022")
        // Polling on the rows would pass at once here, because TC0023's rows are still shown.
        waitUntil("new rows") { !ShadowDialog.getLatestDialog().isShowing } // the rows change only then
        assertEquals(listOf("溯源码=TC0022", "商品名称=有机大米 5kg", "商品规格=5kg/袋装", "品牌=青禾", "仓库=上海一号仓",
            "库存状态=在库"), search.rows())

        search.search("TC9999")
        waitUntil("refusal") { latestToast() == "溯源码不存在: TC9999" }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The server's own reply comes in through the scan result and no request follows, so the
        // rows are read at once with no wait.
        search.scanned(searchData("TC0001"))
        assertEquals(listOf("溯源码=TC0001", "库存状态=在库"), search.rows())
        click(search.findViewById(R.id.iv_back))
        assertTrue(search.isFinishing)
    }

    @Test
    fun rowsLeaveOutEmptyFieldsAndNameEveryStatus() {
        val search = start(SearchActivity::class.java).get()
        // The expected 红/L shows that, with three goodsSpecData entries, only attrValue0 to
        // attrValue2 are used and the empty one is skipped, so 多余 is dropped.
        val spec = """{"goodsSpecData":[{},{},{}],"attrValue0":"红","attrValue1":"","attrValue2":"L","attrValue3":"多余"}"""
        search.scanned(SearchData(spec, "", "", outboundCode = "", sourceCode = "TC0030", orderId = "", outboundStatus = "0"))
        assertEquals(listOf("溯源码=TC0030", "商品规格=红/L", "库存状态=未入库"), search.rows())
        search.scanned(SearchData("""{"goodsSpecData":[{}],"attrValue0":""}""", sourceCode = "TC0031"))
        assertEquals(listOf("溯源码=TC0031"), search.rows())

        // back from the scanner: no answer, rows kept
        click(search.findViewById(R.id.iv_scan))
        // This is a cancelled result with no Intent; idling the main looper lets the activity
        // handle it before the rows are read.
        shadowOf(search).receiveResult(shadowOf(search).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("溯源码=TC0031"), search.rows())
        // an answer without data: rows cleared, no result told
        search.scanned(null)
        assertEquals("未查询到结果", latestToast())
        assertEquals(emptyList<String>(), search.rows())
    }
}
