/*
 * Wraps a (View) -> Unit action, such as LoginClickAction, as a View.OnClickListener.
 */
package app.login.ui

import android.view.View

/**
 * 功能点击监听器；
 */
class FunctionClickListener(
    private val action: (View) -> Unit
) : View.OnClickListener {
    /**
     * 拦截点击事件，并调用对应的功能函数；
     *
     * @param v 被点击的View对象
     */
    override fun onClick(v: View) {
        // Passes the clicked view on.
        action(v)
    }
}
