/*
 * Supplies dividers for a RecyclerView item decoration that look the same at every position and in
 * both directions. They use the color, size and start/end margins given at construction, and the
 * margins default to 0.
 */
package com.syvefen.lib_ui.recycler

import com.choices.divider.Divider
import com.choices.divider.DividerItemDecoration

class DividerLookupImpl(private val COLOR: Int, private val SIZE: Int,
                        private val MARGIN_START: Int = 0, private val MARGIN_END: Int = 0)
    : DividerItemDecoration.DividerLookup {

    /**
     * A new Divider is built on each call, and position is not used.
     */
    override fun getVerticalDivider(position: Int): Divider {
        return Divider.Builder().apply {
            this.size(SIZE)
            this.color(COLOR)
            this.margin(MARGIN_START, MARGIN_END)
        }.build()
    }

    override fun getHorizontalDivider(position: Int): Divider {
        return Divider.Builder().apply {
            this.size(SIZE)
            this.color(COLOR)
            this.margin(MARGIN_START, MARGIN_END)
        }.build()
    }
}
