/*
 * Status bar helpers for API 19 and later. They read the status bar height from the system's
 * resources, clear the light-status-bar flag and apply a translucent bar. applyTranslucent sets
 * the translucent flag, removes any decor view tagged statusBarView and takes the status bar
 * height off the content root's top margin. It then stops that root from fitting system windows.
 */
package app.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

@TargetApi(19)
object StatusBarHelper {

    private val viewTag: String = "statusBarView"
    private val marginTag: String = "marginAdded"

    internal fun getStatusBarHeight(context: Context): Int {
        // 获得状态栏高度
        val resourceId = context.resources
                .getIdentifier("status_bar_height", "dimen", "android")

        // If the resource is missing the height is 0, so subtractTopMargin then leaves the margin
        // as it is.
        return if (resourceId > 0) context.resources.getDimensionPixelOffset(resourceId) else 0
    }

    /**
     * 状态栏用系统默认的浅色图标（清掉浅色状态栏标志），在深色内容（如相机预览）上也看得清。
     */
    fun setStatusBarDefaults(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun applyTranslucent(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup

        val decorChild = contentView.getChildAt(0)

        removeStatusBarView(activity)

        subtractTopMargin(decorChild, getStatusBarHeight(activity))

        decorChild?.let {
            ViewCompat.setFitsSystemWindows(it, false)
        }
    }

    fun removeStatusBarView(activity: Activity) {
        val decorView = activity.window.decorView as ViewGroup

        val oldStatusBarView = decorView.findViewWithTag<View>(viewTag)

        if (oldStatusBarView != null) {
            decorView.removeView(oldStatusBarView)
        }
    }

    fun subtractTopMargin(view: View?, topMargin: Int) {
        if (view == null) {
            return
        }

        // Only a view tagged marginAdded is changed, and clearing its tag makes any later call do
        // nothing. For example, a 72 px top margin with a 72 px status bar becomes 0. The cast
        // assumes the view sits in a FrameLayout.
        if (marginTag == view.tag) {
            val lp = view.layoutParams as FrameLayout.LayoutParams

            lp.topMargin -= topMargin

            view.layoutParams = lp
            view.tag = null
        }
    }
}
