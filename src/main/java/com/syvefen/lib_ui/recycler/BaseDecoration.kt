/*
 * Factory for list dividers to pass to RecyclerView.addItemDecoration: a DividerItemDecoration
 * whose lookup, DividerLookupImpl, holds the colour and pixel size.
 */
package com.syvefen.lib_ui.recycler

import android.support.v7.widget.RecyclerView
import com.choices.divider.DividerItemDecoration

/**
 * 列表分割线：every item gets a divider of the given colour and size in pixels.
 */
object BaseDecoration {
    @JvmStatic
    fun create(color: Int, size: Int): RecyclerView.ItemDecoration {
        return DividerItemDecoration().apply { setDividerLookup(DividerLookupImpl(color, size)) }
    }
}
