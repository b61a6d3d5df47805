/*
 * Small listener and action classes that wire the warehouse picker's views to
 * ChooseWarehouseActivity, reaching into its presenter, adapter, pageIndex and search box. Editing
 * the search text reloads page 1. Load-more asks for activity.pageIndex with the same text. A row
 * tap returns that warehouse to the caller. presenter is nullable, so both loads do nothing when
 * it is absent.
 */
package com.syvefen.traceability.warehouse

import android.app.Activity
import android.content.Intent
import android.view.View
import app.text.SimpleTextWatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvefen.lib_ui.edittext.ClearTextEditText
import com.syvefen.traceability.R

/**
 * 返回按钮点击监听器，交给 action 处理
 */
class BackClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action(v)
}

/**
 * 关闭仓库选择页面，不返回结果
 */
class BackAction(private val activity: ChooseWarehouseActivity) : (View) -> Unit {
    override fun invoke(v: View) = activity.finish()
}

/**
 * 上拉加载下一页，带着当前搜索文字
 */
class LoadMoreListener(private val activity: ChooseWarehouseActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // The filter is read from et_search at request time, so later pages match the search that
        // produced the list.
        activity.presenter?.loadPage(activity.pageIndex,
                activity.findViewById<ClearTextEditText>(R.id.et_search).text.toString())
    }
}

/**
 * 点击仓库后以 "warehouse_code" 与 "warehouse_name" 返回，并关闭页面
 */
class ItemClickListener(private val activity: ChooseWarehouseActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes adapter.data directly, so it must equal the row's place in that list.
        val warehouse = activity.adapter.data[position]
        activity.setResult(Activity.RESULT_OK, Intent()
                .putExtra("warehouse_code", warehouse.code)
                .putExtra("warehouse_name", warehouse.wareHouseName))
        activity.finish()
    }
}

/**
 * 搜索文字改变后从第一页重新加载
 */
class SearchTextWatcher(private val activity: ChooseWarehouseActivity) : SimpleTextWatcher() {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.presenter?.loadPage(1, s.toString())
    }
}
