/*
 * Keeps a list of Code rows in a DorsaVikAdapter-backed RecyclerView, tied to a warehouse taken
 * from UserPrefs or from the presenter. Codes and a picked warehouse come back through
 * onActivityResult. After rows are replaced or appended, changeCountText updates the count and the
 * edit button. The adapter reports selection changes through checkChange. Button behaviour sits in
 * the action objects wired in initWidget, and refresh stores the current warehouse in UserPrefs
 * before closing the screen.
 */
package com.syvefen.traceability.put

import android.content.Intent
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvefen.lib_ui.dialog.RadiusDialog
import com.syvefen.lib_ui.recycler.BaseDecoration
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.mvp.view.PresenterActivity
import app.session.UserPrefs
import app.dorsavik.*
import kotlinx.android.synthetic.main.activity_commodity_put.*

class DorsaVikActivity : PresenterActivity<DorsaVikContract.Presenter>(), DorsaVikAdapter.ICheckListener, DorsaVikContract.View {
    // Empty until it is read from UserPrefs, returned by the presenter, or picked through request
    // 4.
    var warehouseCode: String = ""
    private var warehouseName: String = ""
    // Holds the last list read from a result Intent; the adapter holds the rows actually shown.
    private var mCodeList: List<Code> = listOf()
    val adapter: DorsaVikAdapter = DorsaVikAdapter()

    override fun refresh() {
        showRadiusToast(R.string.commodity_put_success)
        // Saving both values here lets the next initData find them and skip the presenter query.
        UserPrefs.warehouseId = warehouseCode
        UserPrefs.warehouseName = warehouseName
        finish()
    }

    override fun initData() {
        // If either saved value is missing, the presenter is asked for a warehouse and the answer
        // comes back through showDetail.
        if (UserPrefs.warehouseId.isEmpty() || UserPrefs.warehouseName.isEmpty())
            mPresenter?.queryWarehouse(1)
        else {
            warehouseCode = UserPrefs.warehouseId
            warehouseName = UserPrefs.warehouseName
            tv_warehouse.text = warehouseName
        }
    }

    override fun initWidget() {
        super.initWidget()
        tv_title.text = getString(R.string.commodity_put)
        iv_back.setOnClickListener(FunctionClickAdapter(CommodityFinishAction(this)))
        // 初始化RecyclerView.
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        recycler.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(this, R.color.colorSpace), 1))
        // 初始化Adapter.
        adapter.setCheckListener(this)
        adapter.bindToRecyclerView(recycler)
        // The recycler's grandparent only supplies layout params; false keeps the view from being
        // attached there, because the adapter places it itself when there are no rows.
        adapter.emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, (recycler.parent.parent as ViewGroup), false)
        // Row clicks change the selection in check mode and otherwise show or hide the detail.
        // The row checkbox is not clickable, so this click is what toggles it.
        adapter.setOnItemClickListener(CommodityItemClickListener(this))
        // 按钮功能初始化.
        btn_edit.setOnClickListener(FunctionClickAdapter(CommodityEditToggleAction(btn_edit, this)))
        btn_put.setOnClickListener(FunctionClickAdapter(CommoditySubmitAction(btn_put, this)))
        cb_all.setOnClickListener(FunctionClickAdapter(CommoditySelectAllAction(cb_all, this)))

        ll_warehouse.setOnClickListener(FunctionClickAdapter(CommoditySearchWarehouseAction(this)))
        tll_choose.setOnClickListener(FunctionClickAdapter(CommodityChooseCodeAction(this)))
        tll_scan.setOnClickListener(FunctionClickAdapter(CommodityScanAction(this)))
        // Called once with the size of the freshly built, empty adapter, so the edit button starts
        // hidden while btn_put shows the put text.
        changeCountText(adapter.data.size)
    }

    // resultCode is not checked, so any result with a non-null Intent is applied. Request 2 swaps
    // every row for the returned codes, while request 3 appends them and the adapter's addData
    // skips codes it already holds.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 2 替换列表，3 追加编码，4 选择仓库.
        when (requestCode) {
            2, 3, 4 -> {
                if (data != null) {
                    when (requestCode) {
                        2 -> {
                            mCodeList = data.getParcelableArrayListExtra("codes")
                            adapter.replaceData(mCodeList)
                            changeCountText(adapter.data.size)
                        }
                        3 -> {
                            mCodeList = data.getParcelableArrayListExtra("codes")
                            adapter.addData(mCodeList)
                            changeCountText(adapter.data.size)
                        }
                        4 -> {
                            // The code is taken even when the name comes back empty, and in that
                            // case the label keeps its old text while warehouseCode changes.
                            warehouseCode = data.getStringExtra("warehouse_code")
                            warehouseName = data.getStringExtra("warehouse_name")
                            if (warehouseName.isNotEmpty())
                                tv_warehouse.text = warehouseName
                        }
                    }
                }
            }
        }
    }

    fun showDeleteDialog() {
        RadiusDialog(this).builder()
                .setTitle(getString(R.string.dialog_title))
                .setMessage(getString(R.string.dialog_delete))
                .setPositiveButton(getString(R.string.sure), DeleteSelectedListener(this))
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
    }

    // Example: size 5 renders the count with 5 in red. The edit button is hidden only when there
    // are 0 rows and btn_put still shows the put text; with 0 rows and any other btn_put text it
    // stays visible.
    fun changeCountText(size: Int) {
        val countText = "共<font color='#FF5A5F'>$size</font>条记录"
        // FROM_HTML_MODE_LEGACY exists from API 24, so older versions use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_count.text = Html.fromHtml(countText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv_count.text = Html.fromHtml(countText)
        }
        if (size == 0 && btn_put.text == getString(R.string.put))
            btn_edit.visibility = View.GONE
        else btn_edit.visibility = View.VISIBLE
    }

    /**
     * 初始化Presenter.
     */
    override fun initPresenter(): DorsaVikContract.Presenter {
        return PutCodePresenter(this)
    }

    /**
     * 复选框被改变时回调.
     */
    override fun checkChange(data: List<Code>) {
        btn_edit.text = String.format(getString(R.string.format_delete), data.size.toString())
        // With no rows and nothing selected both sizes are 0, so cb_all ends up checked.
        cb_all.isChecked = data.size == adapter.data.size
    }

    override fun showDetail(warehouseId: String?, warehouseName: String?) {
        // If either value is null or empty, nothing is stored and the warehouse stays as it was,
        // so initData queries again on the next start.
        if (!warehouseId.isNullOrEmpty() && !warehouseName.isNullOrEmpty()) {
            UserPrefs.warehouseId = warehouseId
            UserPrefs.warehouseName = warehouseName
            this.warehouseCode = warehouseId
            this.warehouseName = warehouseName
            tv_warehouse.text = this.warehouseName
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_commodity_put
    }
}
