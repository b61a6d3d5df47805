/*
 * Adapts a Kotlin (View) -> Unit function to View.OnClickListener, passing each click through
 * unchanged.
 */
package app.choosepackage

import android.view.View

/**
 * 回调接口封装
 */
class FunctionClickListener(private val listener: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        listener(v)
    }
}
