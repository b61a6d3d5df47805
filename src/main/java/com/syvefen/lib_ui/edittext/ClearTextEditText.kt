/*
 * EditText that keeps a clear icon in the right compound-drawable slot while it holds text, and
 * treats a tap on that slot as a clear command.
 */
package com.syvefen.lib_ui.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet
import android.view.MotionEvent
import com.syvefen.lib_ui.R

/**
 * 有文字时在右侧显示清除图标，点击图标清空文字的输入框。
 */
class ClearTextEditText @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    // Assigned after the super constructor, which may already have called onTextChanged.
    private var clearIcon: Drawable? = null

    init {
        // Bounds must be set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
        // form, uses the drawable's own bounds.
        clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_edit_clear)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // Covers text set from XML during the super constructor, when clearIcon was still null.
        showClearIcon(length() > 0)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        showClearIcon(!text.isNullOrEmpty())
    }

    private fun showClearIcon(show: Boolean) {
        val drawables = compoundDrawables
        setCompoundDrawables(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawables[2]
        // A tap that ends on the icon clears the text.
        if (icon != null && event.action == MotionEvent.ACTION_UP
                && event.x >= width - paddingRight - icon.bounds.width()) {
            // Hit-area example: a view 400 px wide with 16 px right padding and a 48 px icon
            // counts x ≥ 336. Setting empty text runs onTextChanged, which hides the icon, and
            // returning true consumes the tap.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
