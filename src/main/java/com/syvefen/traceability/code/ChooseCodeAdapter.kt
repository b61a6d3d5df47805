package com.syvefen.traceability.code

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R

/**
 * It is the custom [ChooseCodeAdapter], which mainly optimizes the display method of checkbox.
 */

class ChooseCodeAdapter : BaseQuickAdapter<Code, BaseViewHolder>(R.layout.item_choose_code) {
    // Because the same recyclerview will reuse the same View while scrolling,
    // the checkbox on another View will also be checked,
    // and there will be a situation where the order is wrong,
    // which requires such a data to solve this problem
    private val mChooseList: ArrayList<Code> = ArrayList()
    private var mListener: ICheckListener? = null
    private val mPutCommodityList: ArrayList<Code> = ArrayList()

    override fun convert(helper: BaseViewHolder, item: Code) {
        helper.setText(R.id.textView_order, (helper.adapterPosition+1).toString())
        helper.setText(R.id.textView_sourceCode, item.sourceCode)

        item.createDate?.let {
            // Needs at least 11 characters or substring throws. Index 10 lands in both parts, and
            // trim drops it when it is a space.
            val date= it.substring(0, 11).trim()
            val time =it.substring(10,it.length).trim()
            helper.setText(R.id.textView_create_date, "$date\n$time")
        }

        val checkBox = helper.getView<CheckBox>(R.id.checkBox)
        // Clicks must go through chooseItem so the box and mChooseList stay in step.
        checkBox.isClickable = false
        // The box is set from mChooseList on every bind, never left from the recycled view's
        // previous item.
        checkBox.isChecked = mChooseList.contains(item)

        // A code in the put list but not yet chosen gets selected while binding. isTouch false
        // keeps it from being added to the put list twice. The listener is notified from inside
        // convert.
        for (code in mPutCommodityList) {
            if (code == item && !mChooseList.contains(item)) {
                chooseItem(checkBox, item, false)
            }
        }
    }

    var putCommodityList: ArrayList<Code>
        get() = mPutCommodityList
        set(data) {
            mPutCommodityList.clear()
            mPutCommodityList.addAll(data)
        }

    /**
     * The put list is kept, so its codes are selected again as their rows bind.
     */
    override fun replaceData(data: Collection<Code>) {
        super.replaceData(data)
        mChooseList.clear()
        mListener?.onSelectionChanged(mChooseList)
    }

    val chooseList: ArrayList<Code>
        get() = mChooseList

    /**
     * Toggles the selection of the item on the given check box and notifies the listener.
     *
     * @param view the check box of the item; other views are ignored
     * @param item the entity of the currently selected Item
     * @param isTouch whether a newly checked item is also added to the put commodity list
     */
    fun chooseItem(view: View?, item: Code, isTouch: Boolean = true) {
        // Toggles on the box's current state, not on list membership.
        if (view != null && view is CheckBox) {
            if (!view.isChecked) {
                mChooseList.add(item)
                view.isChecked = true
                if(isTouch)
                    mPutCommodityList.add(item)
            } else {
                mPutCommodityList.remove(item)

                mChooseList.remove(item)

                view.isChecked = false
            }

            mListener?.onSelectionChanged(mChooseList)
        }
    }

    /**
     * Only codes in the current data are added to or removed from the put list; other entries
     * stay.
     */
    fun chooseAll(isAll: Boolean) {
        mChooseList.clear()
        if (isAll) {
            mChooseList.addAll(data)
            for (code in data) {
                if (!mPutCommodityList.contains(code)) {
                    mPutCommodityList.add(code)
                }
            }
        } else {
            for (code in data) {
                if (mPutCommodityList.contains(code)) {
                    mPutCommodityList.remove(code)
                }
            }
        }
        notifyDataSetChanged()
        mListener?.onSelectionChanged(mChooseList)
    }

    fun setCheckListener(listener: ICheckListener) {
        this.mListener = listener
    }

    interface ICheckListener {
        fun onSelectionChanged(selected: List<Code>)
    }
}
