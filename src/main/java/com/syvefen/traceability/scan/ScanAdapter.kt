/*
 * Shows scanned codes as a numbered list with a two-line date and time, and tells whether a code
 * id is already listed so callers can refuse duplicates.
 */
package com.syvefen.traceability.scan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.syvefen.traceability.R
import com.syvefen.traceability.code.Code

class ScanAdapter :
    BaseQuickAdapter<Code, BaseViewHolder>(R.layout.select_item) {

    override fun convert(helper: BaseViewHolder, item: Code) {
        // The row number is one-based, taken from the holder's adapter position.
        helper.setText(R.id.idTextView, (helper.adapterPosition + 1).toString())
        helper.setText(R.id.scanCode, item.sourceCode)
        item.createDate?.apply {
            // Date part on the first line, time part on the second
            val dateTime =
                "${substring(0, 11).trim()}\n${substring(10, length).trim()}"
            helper.setText(R.id.scanTime, dateTime)

        }
    }

    /**
     * Compares ids with ==, so a null id matches a listed code whose id is also null.
     */
    fun isExist(id: String?): Boolean {
        this.data.forEach {
            if (it.id == id) {
                return true
            }
        }
        return false
    }

}
