/*
 * Shows a paged, searchable list of warehouses that the user can pick from. initData asks the
 * presenter created by initPresenter for the current page. initWidget sets the title and back
 * button, attaches the list adapter with an empty view and load-more support, and wires item
 * clicks and search typing to listener objects that receive this activity. The adapter override
 * returns the same WarehouseAdapter instance that the recycler displays.
 */
package com.syvefen.traceability.warehouse

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.lib_ui.recycler.CustomLoadMoreView
import com.syvefen.traceability.R
import com.syvefen.traceability.mvp.view.PresenterRecyclerActivity
import net.qiujuer.genius.ui.widget.ImageView

class ChooseWarehouseActivity : PresenterRecyclerActivity<Warehouse, WarehouseContract.Presenter>(), WarehouseContract.View {

	private val warehouseAdapter = WarehouseAdapter()

	override fun initData() {
		super.initData()
		// The safe call skips loading if no presenter exists; pageIndex comes from the base class.
		presenter?.loadPage(pageIndex)
	}

	override fun initWidget() {
		super.initWidget()

		findViewById<TextView>(R.id.tv_title).text = getString(R.string.label_warehouse)
		findViewById<ImageView>(R.id.iv_back).setOnClickListener(BackClickListener(BackAction(this)))

		findViewById<RecyclerView>(R.id.recycler).run {
			layoutManager = LinearLayoutManager(this@ChooseWarehouseActivity)
			val empty =
				LayoutInflater.from(this@ChooseWarehouseActivity)
					.inflate(R.layout.empty_view, parent.parent as ViewGroup, false)
			warehouseAdapter.emptyView = empty
			// 初始化加载更多的适配器
			warehouseAdapter.setLoadMoreView(CustomLoadMoreView())
			adapter = warehouseAdapter
			// Inside run, findViewById is called on the RecyclerView itself and returns that same
			// view, since its id matches; the listener is registered after the adapter is
			// attached.
			warehouseAdapter.setOnLoadMoreListener(LoadMoreListener(this@ChooseWarehouseActivity), findViewById(R.id.recycler))
		}
		warehouseAdapter.setOnItemClickListener(ItemClickListener(this))
		findViewById<ClearTextEditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))
	}

	/**
	 * Returns the field rather than a new adapter, so the base class and the recycler share one
	 * instance.
	 */
	override val adapter: BaseQuickAdapter<Warehouse, BaseViewHolder> get() = warehouseAdapter

	override fun getContentLayoutId(): Int = R.layout.activity_choose_warehouse

	override fun initPresenter(): WarehouseContract.Presenter = WarehousePresenter(this)
}
