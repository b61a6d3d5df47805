/*
 * Shows a paged list of commodities for the user to pick from, filled by a CommodityContract
 * presenter. initWidget wires the title, back button, list adapter, empty view, load-more and
 * item-click listeners, and the search field's text watcher. initData then asks the presenter for
 * the next page, and the base class reaches the list through the adapter property.
 */
package com.syvefen.traceability.commodity

import android.support.v7.widget.LinearLayoutManager
import app.commodity.choose.*
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.lib_ui.recycler.CustomLoadMoreView
import com.syvefen.traceability.R
import com.syvefen.traceability.mvp.view.PresenterRecyclerActivity
import kotlinx.android.synthetic.main.activity_choose_commodity.*

class ChooseCommodityActivity : PresenterRecyclerActivity<Commodity, CommodityContract.Presenter>(), CommodityContract.View {

    private val commodityAdapter = CommodityAdapter()

    override fun getContentLayoutId(): Int = R.layout.activity_choose_commodity

    override fun initWidget() {
        tv_title.text = getString(R.string.tv_choose_commodity)
        iv_back.setOnClickListener(FunctionClickListener(FinishActivityAction(this)))

        recycler.layoutManager = LinearLayoutManager(this)

        // 适配器
        recycler.adapter = commodityAdapter
        // The recycler's grandparent is used only for layout parameters; attachToRoot is false
        // because the adapter attaches the empty view itself.
        val root = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, recycler.parent.parent as ViewGroup, false)
        commodityAdapter.setLoadMoreView(CustomLoadMoreView())
        commodityAdapter.setEmptyView(root)
        commodityAdapter.setOnLoadMoreListener(CommodityLoadMoreListener(this), recycler)
        commodityAdapter.setOnItemClickListener(CommodityItemClickListener(this))

        et_commodity.addTextChangedListener(CommoditySearchWatcher(this))
    }

    override fun initData() {
        super.initData()
        // Requests the page after the current one, so when page is 0 this asks for page 1.
        presenter?.requestCommodity(page = page + 1)
    }

    // Returns the same instance wired in initWidget, so updates made by the base class reach the
    // displayed list.
    override val adapter: BaseQuickAdapter<Commodity, BaseViewHolder> get() = commodityAdapter

    override fun dismissLoading() = hideLoading()

    override fun initPresenter(): CommodityContract.Presenter = CommodityPresenterImpl(this)
}
