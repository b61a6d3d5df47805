/*
 * Shows the details of one searched commodity as a list of label and value rows. initWidget sets
 * the title and wires the back, search and scan buttons through listener wrappers that each
 * receive this activity. It also attaches a list adapter with an empty-state view. A SearchData
 * arrives as the "data" parcelable extra of a returned intent, and showCommodity rebuilds the rows
 * from it. It adds one row per non-empty field in a fixed order and turns the JSON spec string and
 * the status code into readable text. The companion function gives outside code access to the
 * activity's presenter.
 */
package com.syvefen.traceability.search

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import app.search.ClickListenerAdapter
import app.search.ScanButtonClickListener
import app.search.SearchBackClickListener
import app.search.SearchClickListener
import app.search.SearchPresenter
import com.alibaba.fastjson.JSON
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.mvp.view.PresenterActivity
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : PresenterActivity<SearchContract.Presenter>(), SearchContract.View {

    // Created with the activity and reused for every result; showCommodity clears and refills its
    // data list.
    private val mAdapter = CommodityFiledAdapter()

    override fun initWidget() {
        super.initWidget()

        tv_title.text = getString(R.string.title_search)

        iv_back.setOnClickListener(ClickListenerAdapter(SearchBackClickListener(this)))

        btn_search.setOnClickListener(ClickListenerAdapter(SearchClickListener(this)))

        iv_scan.setOnClickListener(ClickListenerAdapter(ScanButtonClickListener(this)))

        recycler.layoutManager = LinearLayoutManager(this)

        // Inflated with the recycler's grandparent as parent so its layout params suit that
        // container, but not attached to it; the cast throws if that view is not a ViewGroup.
        mAdapter.emptyView = LayoutInflater.from(this).inflate(
                R.layout.empty_recycler_view, recycler.parent.parent as ViewGroup, false)

        recycler.adapter = mAdapter
    }


    override fun getContentLayoutId(): Int {
        return R.layout.activity_search
    }

    override fun initPresenter(): SearchContract.Presenter {
        return SearchPresenter(this)
    }

    /**
     * Shows the search data returned by a started activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any returned intent is passed on whatever the request and result codes are; if it lacks
        // a "data" extra, getParcelableExtra gives null and showCommodity shows the no-result
        // toast.
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("SearchActivity", "" + data)
        data?.let {
            showCommodity(data.getParcelableExtra("data"))
        }
    }

    override fun showCommodity(data: SearchData?) {

        // Clearing first means a null result leaves an empty list rather than the previous rows.
        mAdapter.data.clear()

        if (data == null) {
            showRadiusToast(getString(R.string.search_no_result))
        } else {
            if (!data.outboundCode.isNullOrEmpty()) {
                mAdapter.addData(CommodityFiled(getString(R.string.outbound_id), data.outboundCode))
            }

            if (!data.sourceCode.isNullOrEmpty()) {
                mAdapter.addData(CommodityFiled(getString(R.string.code), data.sourceCode))
            }

            if (!data.orderId.isNullOrEmpty()) {
                mAdapter.addData(CommodityFiled(getString(R.string.order_id), data.orderId))
            }

            if (!data.goodsTitle.isNullOrEmpty()) {
                mAdapter.addData(CommodityFiled(getString(R.string.commodity_name), data.goodsTitle))
            }

            if (!data.attrSku.isNullOrEmpty()) {
                // attrSku is parsed as a JSON object whose goodsSpecData array only sets how many
                // attrValueN keys are read. Example: two spec entries with attrValue0 "Red" and
                // attrValue1 "L" build "Red/L/", which is shown as "Red/L"; empty or absent values
                // are skipped.
                val attr = JSON.parseObject(data.attrSku)
                val specificationArray = attr.getJSONArray("goodsSpecData")
                val strBuilder = StringBuilder()
                for (i in 0 until specificationArray.size) {
                    attr.getString("attrValue$i").takeIf { it.isNullOrEmpty().not() }
                            ?.apply {
                                strBuilder.append(this)
                                strBuilder.append("/")
                            }
                }
                val value = strBuilder.toString()
                if (value.isNotEmpty()) {
                    // Drop the trailing separator.
                    mAdapter.addData(CommodityFiled(getString(R.string.commodity_specification),
                            value.substring(0, value.length - 1)))
                }
            }

            if (!data.brandName.isNullOrEmpty()) {
                mAdapter.addData(CommodityFiled(getString(R.string.commodity_brand), data.brandName))
            }

            if (!data.warehouseName.isNullOrEmpty()) {
                mAdapter.addData(CommodityFiled(getString(R.string.warehouse_name), data.warehouseName))
            }

            // Only a null status leaves out the row; any value other than "1" or "2", including an
            // empty string, shows the load text.
            data.outboundStatus?.apply {
                val outboundStatus = when (this) {
                    "2" -> getString(R.string.shelf_status_advice)
                    "1" -> getString(R.string.shelf_status_outbounding)
                    else -> getString(R.string.shelf_status_load)
                }

                mAdapter.addData(CommodityFiled(getString(R.string.warehouse_status), outboundStatus))
            }
        }
        // Refreshes the whole list once, after all rows are added or the list is left empty.
        mAdapter.notifyDataSetChanged()
    }

    // presenterOf returns whatever the activity's presenter property holds at the time of the
    // call.
    companion object {
        /**
         * 查询页的presenter，供点击监听使用。
         */
        fun presenterOf(activity: SearchActivity): SearchContract.Presenter? = activity.presenter
    }
}
