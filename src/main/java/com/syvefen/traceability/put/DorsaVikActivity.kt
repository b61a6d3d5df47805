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
import kotlinx.android.synthetic.main.activity_commodity_put.*

class DorsaVikActivity : PresenterActivity<DorsaVikContract.Presenter>(), DorsaVikAdapter.ICheckListener, DorsaVikContract.View {
    // Empty means no warehouse is chosen yet, and btn_put will not submit anything until it is
    // set.
    private var warehouseCode: String = ""
    private var warehouseName: String = ""
    private var mCodeList: List<Code> = listOf()
    private val mAdapter: DorsaVikAdapter = DorsaVikAdapter()

    override fun putSuccess() {
        showRadiusToast(R.string.commodity_put_success)
        // The chosen warehouse is saved only after a successful put, so a warehouse picked on
        // screen is not kept unless the put goes through.
        UserPrefs.warehouseId = warehouseCode
        UserPrefs.warehouseName = warehouseName
        finish()
    }

    override fun initData() {
        // If either saved value is missing, the presenter is asked for a warehouse and the answer
        // comes back through setWarehouse.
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
        iv_back.setOnClickListener { finish() }
        // 初始化RecyclerView.
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = mAdapter
        recycler.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(this, R.color.colorSpace), 1))
        // 初始化Adapter.
        mAdapter.setCheckListener(this)
        mAdapter.bindToRecyclerView(recycler)
        // The empty view takes its layout params from the recycler's grandparent, and the adapter
        // attaches it.
        mAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, (recycler.parent.parent as ViewGroup), false)
        // Row clicks only change the selection in check mode. The row checkbox is not clickable,
        // so this click is what toggles it.
        mAdapter.setOnItemClickListener { _, view, position ->
            if (mAdapter.isCheck)
                mAdapter.chooseItem(view.findViewById(R.id.cb_check), mAdapter.data[position])
        }
        // 按钮功能初始化.
        btn_edit.setOnClickListener {
            // In check mode this button deletes the selected rows and does nothing when none are
            // selected. Otherwise it enters check mode, and checkChange sets its label to the
            // selected count.
            if (mAdapter.isCheck) {
                if (mAdapter.getDeleteSize() > 0) showDeleteDialog()
            } else {
                mAdapter.openCheck(true)
                btn_put.setText(R.string.cancel)
                checkChange(mAdapter.getDelete())
            }
        }
        btn_put.setOnClickListener {
            // In check mode btn_put acts as cancel. Leaving check mode does not clear the
            // selection.
            if (mAdapter.isCheck) {
                mAdapter.openCheck(false)
                btn_put.setText(R.string.put)
                btn_edit.setText(R.string.edit)
            } else if (warehouseCode.isNotEmpty()) {
                // The whole list is submitted, even when it is empty.
                mPresenter?.putCodes(warehouseCode, mAdapter.data)
            }
        }
        cb_all.setOnClickListener { mAdapter.chooseAll(cb_all.isChecked) }

        ll_warehouse.setOnClickListener { startActivityForResult(Intent(this, WarehouseActivity::class.java), 4) }
        tll_choose.setOnClickListener { startActivityForResult(Intent(this, CodeChooseActivity::class.java), 2) }
        tll_scan.setOnClickListener { startActivityForResult(Intent(this, ScanActivity::class.java), 3) }
        changeCountText(mAdapter.data.size)
    }

    // resultCode is not checked, so any result that carries data is applied.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 2 替换列表，3 追加编码，4 选择仓库.
        when (requestCode) {
            2, 3, 4 -> {
                if (data != null) {
                    when (requestCode) {
                        2 -> {
                            mCodeList = data.getParcelableArrayListExtra("codes")
                            mAdapter.replaceData(mCodeList)
                            changeCountText(mAdapter.data.size)
                        }
                        3 -> {
                            mCodeList = data.getParcelableArrayListExtra("codes")
                            // The adapter skips codes that are already in the list.
                            mAdapter.addData(mCodeList)
                            changeCountText(mAdapter.data.size)
                        }
                        4 -> {
                            warehouseCode = data.getStringExtra("warehouse_code")
                            warehouseName = data.getStringExtra("warehouse_name")
                            // The code is stored even when the name is empty. Only the label
                            // update is skipped.
                            if (warehouseName.isNotEmpty())
                                tv_warehouse.text = warehouseName
                        }
                    }
                }
            }
        }
    }

    private fun showDeleteDialog() {
        RadiusDialog(this).builder()
                .setTitle(getString(R.string.dialog_title))
                .setMessage(getString(R.string.dialog_delete))
                .setPositiveButton(getString(R.string.sure)) {
                    // This must run before chooseAll(false), because getDelete returns the live
                    // selection list that chooseAll clears. The refresh inside chooseAll also
                    // redraws the shortened list.
                    mAdapter.data.removeAll(mAdapter.getDelete())
                    mAdapter.chooseAll(false)
                    changeCountText(mAdapter.data.size)
                }
                .setNegativeButton(getString(R.string.cancel), null)
                .show()
    }

    private fun changeCountText(size: Int) {
        // For size 3 this shows 共3条记录, with the 3 in red.
        val countText = "共<font color='#FF5A5F'>$size</font>条记录"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_count.text = Html.fromHtml(countText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv_count.text = Html.fromHtml(countText)
        }
        // Check mode is detected from btn_put's label. btn_edit is hidden only when the list is
        // empty and check mode is off.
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
        // An empty list with nothing selected counts as all selected, since 0 == 0.
        cb_all.isChecked = data.size == mAdapter.data.size
    }

    override fun setWarehouse(warehouseId: String?, warehouseName: String?) {
        // The value is ignored unless both id and name are non-empty. Otherwise it is saved to
        // prefs at once.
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
