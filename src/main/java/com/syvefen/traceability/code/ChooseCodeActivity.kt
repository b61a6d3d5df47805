/*
 * Lists codes in a paged RecyclerView, lets the user check them, and returns the checked set. The
 * "putList" extra seeds the adapter's list and the "status" extra is mapped to a request value for
 * the presenter. Choosing a source package in ChoosePackageActivity (request code 5) reloads the
 * list for that package and withdraws codes checked under the previous one. The adapter's check
 * listener mirrors the selection into mCurrChooseList and refreshes the counters through setPage,
 * and the confirm button returns putCommodityList and sourcePackageCode with RESULT_OK.
 */
package com.syvefen.traceability.code

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.lib_ui.recycler.CustomLoadMoreView
import com.syvefen.lib_ui.touch.TouchLinearLayout
import com.syvefen.traceability.R
import com.syvefen.traceability.mvp.view.PresenterRecyclerActivity
import com.syvefen.traceability.pack.ChoosePackageActivity

import net.qiujuer.genius.ui.widget.Button
import net.qiujuer.genius.ui.widget.ImageView

/**
 * 选择码
 */
class ChooseCodeActivity : PresenterRecyclerActivity<Code, ChooseCodeContract.Presenter>(),
        ChooseCodeContract.View {

    private val mAdapter = ChooseCodeAdapter()

    /**
     * 当前选择列表
     */
    private val mCurrChooseList = arrayListOf<Code>()

    /**
     *  原包码
     */
    private var sourcePackageCode: String = ""

    /** 原包码名称  */
    private var sourcePackageName: String = ""
    /**
     * Request value passed to loadCodes: "2" for NO_OUTBOUND, "1" for HAVE_OUTBOUND, left empty
     * for any other or missing extra; also sent as "state" to the package picker.
     */
    private var status: String = ""

    override val adapter: BaseQuickAdapter<Code, BaseViewHolder> get() {
        return mAdapter
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_choose_code
    }

    override fun initData() {
        // This list is what the confirm button hands back as "codes", so the removals in
        // onActivityResult change the result.
        mAdapter.putCommodityList = intent.getParcelableArrayListExtra<Code>("putList")
        when (intent.getStringExtra("status")) {
            "NO_OUTBOUND" -> status = "2"
            "HAVE_OUTBOUND" -> status = "1"
        }
        presenter?.loadCodes(this.sourcePackageName, this.status, currentPage)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 5 matches the request code used when opening ChoosePackageActivity; a null Intent leaves
        // all state unchanged.
        if (requestCode == 5) {
            data?.also {
                val newPackageCode = it.getStringExtra("sourcePackageCode")
                // 如果原包码品名变更了，退回已选中的商品
                if (!newPackageCode.equals(sourcePackageCode)) {
                    sourcePackageCode = newPackageCode
                    // Codes checked under the old package are withdrawn. Entries of "putList"
                    // not listed under it stay.
                    for (code in mCurrChooseList) {
                        mAdapter.putCommodityList.remove(code)
                    }
                    // Emptied so a later package change does not try to remove the same codes
                    // again.
                    mCurrChooseList.clear()
                }
                sourcePackageName = it.getStringExtra("sourcePackageName")
                // An empty name skips both the label update and the reload, keeping the current
                // list.
                if (sourcePackageName.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_package_name).text = sourcePackageName
                    loadType = 1
                    presenter?.loadCodes(sourcePackageCode, status, currentPage)
                }
            }
        }
    }

    override fun initWidget() {
        super.initWidget()
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.title_activity_choose_code)
        (findViewById<ImageView>(R.id.iv_back))
                .setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.recycler)
                .layoutManager = LinearLayoutManager(this)
        val inflater = LayoutInflater.from(this)
        // The empty view is inflated against the recycler's grandparent only for its layout
        // params; attachToRoot false leaves placing it to the adapter.
        val parent = findViewById<RecyclerView>(R.id.recycler).parent.parent as ViewGroup
        val emptyView = inflater.inflate(
                R.layout.layout_recycler_empty, parent, false)
        mAdapter.emptyView = emptyView
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // Each load-more request reuses the current package code, status and the base class's
        // currentPage.
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            presenter?.loadCodes(sourcePackageCode, status, currentPage)
        }, findViewById(R.id.recycler))
        // A row tap toggles that row's checkbox through the adapter, passing both the row's view
        // and its data item.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.chooseItem(mAdapter.getViewByPosition(position, R.id.checkBox), mAdapter.data[position])
        }

        findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        // Check events keep mCurrChooseList in step, so a package change can withdraw them,
        // and refresh the counts.
        mAdapter.setCheckListener(object : ChooseCodeAdapter.ICheckListener {
            // Replaces rather than appends, so the copy always equals the adapter's current
            // selection; setPage(page) is called here only to refresh the counters.
            override fun onSelectionChanged(selected: List<Code>) {
                mCurrChooseList.clear()
                mCurrChooseList.addAll(selected)
                setPage(page)
            }
        })
        val cbAll = findViewById<CheckBox>(R.id.cb_all)
        // Reads the checkbox state after the click, so tapping an unchecked box selects all loaded
        // rows and tapping a checked one clears them.
        cbAll.setOnClickListener {
            mAdapter.chooseAll(cbAll.isChecked)
        }
        (findViewById<TouchLinearLayout>(R.id.ll_package))
                .setOnClickListener {
                    // The chosen package comes back in onActivityResult under request code 5.
                    startActivityForResult(Intent(this, ChoosePackageActivity::class.java).putExtra("state", status), 5)
                }
        (findViewById<Button>(R.id.btn_sure))
                .setOnClickListener {
                    // Returns the whole putCommodityList, including entries passed in via
                    // "putList", not just the codes checked on this screen.
                    setResult(Activity.RESULT_OK,
                            Intent().putParcelableArrayListExtra("codes", mAdapter.putCommodityList)
                                    .putExtra("sourcePackageCode", sourcePackageCode))
                    finish()
                }
    }

    override fun setPage(page: Int) {
        super.setPage(page)
        // The count is the number of rows loaded into the adapter; select-all is checked only when
        // every loaded row is chosen and at least one row exists, so an empty list never shows it
        // checked.
        changeCountText(mAdapter.data.size)
        // 选择数量是否等于加载数量
        findViewById<CheckBox>(R.id.cb_all).isChecked = mAdapter.chooseList.size == mAdapter.data.size
                && mAdapter.data.size > 0
        // With 3 chosen codes the button shows sure_format_number filled in with 3.
        findViewById<Button>(R.id.btn_sure).text = String.format(getString(R.string.sure_format_number),
                mAdapter.chooseList.size)
    }

    private fun changeCountText(count: Int) {
        // Html.fromHtml colors only the number; with 12 loaded rows the text reads 共12条记录 with 12
        // in red.
        val countText = "共<font color='#FF5A5F'>$count</font>条记录"
        findViewById<TextView>(R.id.tv_count).text = Html.fromHtml(countText)
    }

    override fun initPresenter(): ChooseCodeContract.Presenter {
        return ChooseCodePresenter(this)
    }

}
