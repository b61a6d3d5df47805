/*
 * Multi-type RecyclerView adapter for Code rows, with a check mode for picking rows. convert fills
 * the type-0 and type-1 layouts, and the type-1 layout adds a title, spec text built from attrSku
 * JSON and a rounded image. The checkbox appears only while isCheck is true, and its state is read
 * from mDeleteList. chooseItem and chooseAll push every change to the single ICheckListener, and
 * addData drops codes already present.
 */
package com.syvefen.traceability.put

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.lib_image.ImageLoader
import com.syvefen.traceability.R
import com.syvefen.traceability.code.Code
import com.syvefen.traceability.util.PictureUtils

class DorsaVikAdapter : BaseMultiItemQuickAdapter<Code, BaseViewHolder>(arrayListOf()) {

    /**
     * While true every row shows its checkbox; openCheck sets it and redraws the list.
     */
    var isCheck: Boolean = false
    /**
     * Holds the selected rows. delete hands out this same list, not a copy.
     */
    private var mDeleteList: ArrayList<Code> = arrayListOf()
    private var mListener: ICheckListener? = null

    init {
        addItemType(0, R.layout.item_fragment_put_code)
        addItemType(1, R.layout.item_fragment_put_code_detail)
    }

    override fun convert(helper: BaseViewHolder, item: Code) {
        with(helper) {
            // The row number is the adapter position plus one, so the first row shows 1.
            setText(R.id.tv_index, getAdapterPosition().plus(1).toString())
            setText(R.id.tv_code, item.sourceCode)
            val createDate = item.createDate
            createDate?.also {
                // Needs at least 11 characters, or substring throws. Characters 0–10 trimmed form
                // the first line, and everything from index 10 trimmed forms the second.
                val date = it.substring(0, 11).trim()
                val time = it.substring(10, it.length).trim()
                setText(R.id.tv_date, date + "\n" + time)
            }
            if (item.itemType == 1) {
                setText(R.id.tv_name, item.goodsTitle)
                item.attrSku.takeIf { !it.isNullOrEmpty() }?.also {
                    val jsonObject = JSON.parseObject(item.attrSku)
                    val jsonArray = jsonObject.getJSONArray("goodsSpecData")
                    val builder = StringBuilder()
                    // Only the array's size is used, and the values come from top-level
                    // attrValue0, attrValue1 and so on. Example: three entries with A, empty and C
                    // build A/C/, which is trimmed below to A/C.
                    jsonArray.forEachIndexed({ index, _ ->
                        jsonObject.getString("attrValue$index").takeIf { !it.isNullOrEmpty() } ?: return@forEachIndexed
                        builder.append(jsonObject.getString("attrValue$index")).append("/")
                    })
                    val specs = builder.toString()
                    // 去掉末尾的分隔符.
                    val specText = if (specs.isNotEmpty()) specs.substring(0, specs.length - 1) else specs
                    setText(R.id.tv_specs, String.format(mContext.getString(R.string.format_shop_specification), specText))
                }
                ImageLoader.get().loadRound(getView<ImageView>(R.id.iv_icon), PictureUtils.firstPicture(item.pictureList), SizeUtils.dp2px(5f))
            }
            val checkBox = getView<CheckBox>(R.id.cb_check)
            checkBox?.also {
                // Because only chooseItem toggles it, rebinding restores the checked state from
                // mDeleteList by equality.
                it.isClickable = false
                it.visibility = if (isCheck) View.VISIBLE else View.GONE
                if (it.visibility == View.VISIBLE)
                    it.isChecked = mDeleteList.contains(item)
            }
        }
    }

    val delete: ArrayList<Code> get() {
        return mDeleteList
    }

    val deleteSize: Int get() {
        return mDeleteList.size
    }

    fun openCheck(isOpen: Boolean) {
        // mDeleteList is not cleared here, so earlier selections show again when check mode is
        // reopened.
        isCheck = isOpen
        // 所有item恢复为默认类型.
        data.forEach {
            it.itemTypes = 0
        }
        // 刷新数据
        notifyDataSetChanged()
    }

    override fun addData(newData: Collection<Code>) {
        // Each code goes through the single-item addData, which checks the live data. Duplicates
        // inside newData are therefore dropped too: data [A] plus [A, B, B] adds B once.
        newData.forEach {
            if (!data.contains(it))
                addData(it)
        }
    }

    override fun addData(data: Code) {
        if (!this.data.contains(data))
            super.addData(data)
    }

    /**
     * CheckBox被选中修改.
     */
    fun chooseItem(view: View?, item: Code) {
        if (view !is CheckBox) return
        // Toggles from the box's current state, then hands the listener the live selection.
        if (view.isChecked.not()) {
            mDeleteList.add(item)
            view.isChecked = true
        } else {
            mDeleteList.remove(item)
            view.isChecked = false
        }
        mListener?.checkChange(mDeleteList)
    }

    /**
     * @param isAll true代表全选.
     */
    fun chooseAll(isAll: Boolean) {
        mDeleteList.clear()
        // Copies every current row, while false leaves the selection empty; the full redraw then
        // updates every visible checkbox.
        if (isAll) mDeleteList.addAll(data)
        notifyDataSetChanged()
        mListener?.checkChange(mDeleteList)
    }

    fun setCheckListener(listener: ICheckListener) {
        mListener = listener
    }

    /**
     * CheckBox被选择取消选择后
     */
    interface ICheckListener {
        fun checkChange(list: List<Code>)
    }
}
