/*
 * Screen that collects traceability codes in a list and pairs them with either a chosen commodity
 * or a packing (encase) record, delegating the bind request to a BindPresenter. initWidget wires
 * the views to listener objects that each receive this activity, and those listeners open other
 * screens whose results come back through onActivityResult. Each result fills one of the shared
 * fields (commodity, codeList, sourcePackageCode, encaseData) and refreshes the matching views.
 * The adapter's data drives the record count and edit-button visibility, while its check callback
 * drives the delete label and the select-all box.
 */
package com.syvefen.traceability.bind

import android.content.Intent
import app.bind.*
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SizeUtils

import com.alibaba.fastjson.JSON
import com.syvefen.lib_image.ImageLoader
import com.syvefen.lib_ui.dialog.RadiusDialog
import com.syvefen.lib_ui.recycler.BaseDecoration
import com.syvefen.lib_ui.toast.showRadiusToast
import com.syvefen.traceability.R
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.commodity.Commodity
import com.syvefen.traceability.mvp.view.PresenterActivity
import com.syvefen.traceability.put.DorsaVikAdapter
import com.syvefen.traceability.search.EncaseData
import com.syvefen.traceability.util.PictureUtils

import kotlinx.android.synthetic.main.activity_bind.*

class BindActivity : PresenterActivity<BindContract.Presenter>(), DorsaVikAdapter.ICheckListener, BindContract.View {
    // Shared with the listeners; its data list, not codeList, holds the codes shown and counted.
    val mAdapter: DorsaVikAdapter = DorsaVikAdapter()
    override fun getContentLayoutId(): Int {
        return R.layout.activity_bind
    }

    override fun initPresenter(): BindContract.Presenter {
        return BindPresenter(this)
    }

    override fun initWidget() {
        tv_title.text = getString(R.string.bind)
        iv_back.setOnClickListener(BackClickListener(this))
        recycler.layoutManager = LinearLayoutManager(this@BindActivity)
        recycler.adapter = mAdapter
        recycler.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(this@BindActivity, R.color.app_divider_line), 1))
        mAdapter.setCheckListener(this)
        mAdapter.bindToRecyclerView(recycler)
        // Inflated against the recycler's grandparent without attaching, so the empty placeholder
        // gets that container's layout params.
        val inflate = LayoutInflater.from(this).inflate(R.layout.placeholder_wait_bind,
                recycler.parent.parent as ViewGroup, false)
        mAdapter.setEmptyView(inflate)
        mAdapter.setOnItemClickListener(CommodityItemClickListener(this))
        btn_edit.setOnClickListener(EditModeClickListener(btn_edit, this))
        btn_bind.setOnClickListener(BindClickListener(btn_bind, this))
        ll_commodity.setOnClickListener(ChooseCommodityClickListener(this))
        cl_commodity.setOnClickListener(ChangeCommodityClickListener(this))
        tll_choose.setOnClickListener(ChooseCodeClickListener(this))
        tll_scan.setOnClickListener(ScanClickListener(this))
        cb_all.setOnClickListener(CheckAllClickListener(cb_all, this))
        this.titleClick()
        // Runs once the adapter has been set up, so the initial count reflects an empty list.
        changeCountText(mAdapter.data.size)
    }

    var commodity: Commodity? = null
    // Request codes: 1 picks a commodity, 2 replaces the code list, 3 and 7 append codes, 6 picks
    // a packing record; a null Intent leaves everything unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1 -> {//选择商品
                data?.let {
                    commodity = data.getParcelableExtra("commodity")
                    showCommodity()
                }
            }
            2 -> { //选择复核码
                data?.let {
                    // Only this branch records sourcePackageCode, and it discards codes added
                    // earlier.
                    codeList = data.getParcelableArrayListExtra("codes")
                    sourcePackageCode = data.getStringExtra("sourcePackageCode")
                    mAdapter.replaceData(codeList)
                    changeCountText(mAdapter.data.size)
                }
            }
            3 -> {//选择复核码
                data?.let {
                    codeList = data.getParcelableArrayListExtra("codes")
                    // codeList keeps just the latest returned batch while the adapter accumulates
                    // every batch.
                    mAdapter.addData(codeList)
                    changeCountText(mAdapter.data.size)
                }
            }
            6 -> {//选择虚拟码
                data?.let {
                    encaseData = data.getParcelableExtra("encasebean")
                    // Throws if the result carries no "encasebean" extra or it has no creation
                    // date.
                    encase_code.text = encaseData!!.packingCode
                    // Dates longer than 11 characters are split across two lines; shorter ones are
                    // shown unchanged.
                    if (encaseData!!.createDate!!.length > 11) {
                        encase_create_date.text = (encaseData!!.createDate!!.substring(0, 11).trim() + "\n"
                                + encaseData!!.createDate!!.substring(10, encaseData!!.createDate!!.length).trim())
                    } else {
                        encase_create_date.text = encaseData!!.createDate
                    }
                    Log.e("scanertype_encase", "scanertype---" + encaseData!!.packingCode)
                    encase_value_layout.visibility = View.VISIBLE
                }
            }
            7 -> {  //复核码
                data?.let {
                    Log.e("scanertype_encase", "scanertype---aaa")
                    codeList = data.getParcelableArrayListExtra("codes")
                    mAdapter.addData(codeList)
                    changeCountText(mAdapter.data.size)
                }
            }

        }
    }


    // Swaps the empty chooser for the commodity card and fills it; does nothing while commodity is
    // null.
    fun showCommodity() {//选中商品信息

        commodity?.let {
            ll_commodity.visibility = View.GONE
            cl_commodity.visibility = View.VISIBLE
            ImageLoader.get().loadRound(iv_pic, PictureUtils.firstPicture(it.pictureList), SizeUtils.dp2px(5.0f))
            tv_name.text = it.title
            val attrSkuJson = JSON.parseObject(it.attrSku)
            val strBuilder = StringBuilder()
            // For each entry of goodsSpecData, reads attrValue0, attrValue1 and so on, joining
            // non-empty values with "/"; for example "Red" and "L" give "Red/L/", trimmed below to
            // "Red/L".
            attrSkuJson.getJSONArray("goodsSpecData").forEachIndexed { index, _ ->
                val result = attrSkuJson.getString("attrValue" + index)
                if (result.isNotEmpty()) strBuilder.append(result).append("/")
            }
            val attr = strBuilder.toString()

            // With no values the specification view keeps whatever text it had before.
            if (attr.isNotEmpty()) {
                tv_specification.text = String.format(getString(R.string.format_specification), attr.substring(0, attr.length - 1))
            }
        }

    }

    // The positive button runs DeleteClickListener; the negative button has no listener.
    fun showDeleteDialog() {
        RadiusDialog(this).builder().setTitle(getString(R.string.dialog_title))
                .setMessage(getString(R.string.dialog_delete))
                .setPositiveButton(getString(R.string.sure), DeleteClickListener(this))
                .setNegativeButton(getString(R.string.cancel), null).show()
    }

    fun titleClick() {
        tv_title.setOnClickListener(EncaseModeClick(this))
        encase_bind.setOnClickListener(CommodityModeClick(this))
        tll_scan_encase.setOnClickListener(ScanEncaseClick(this))
    }

    // The count is styled via HTML; API 24 and later need the flag overload, older versions only
    // have the single-argument form.
    fun changeCountText(size: Int) {
        val content = "共<font color=\'#FF5A5F\'>" + size + "</font>条记录"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_count.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv_count.text = Html.fromHtml(content)
        }

        // The edit button hides only when the list is empty and the bind button already reads the
        // submitted text.
        btn_edit.visibility = (if (size == 0 && btn_bind.text == getString(R.string.submited)) View.GONE else View.VISIBLE)
    }

    // The adapter passes the currently checked codes; select-all is ticked when every row is
    // checked, so an empty list with no selection also ticks it (0 == 0).
    override fun checkChange(data: List<Code>) {
        btn_edit.text = String.format(getString(R.string.format_delete), data.size.toString())
        cb_all.isChecked = data.size == mAdapter.data.size
    }

    // Closes the screen after a successful bind, so no state here outlives it.
    override fun bindSuccess() {
        showRadiusToast(R.string.bind_success)
        finish()
    }

    var codeList: List<Code> = emptyList()
    var sourcePackageCode: String = ""
    var encaseData: EncaseData? = null

    var titleType: Int = 1
}
