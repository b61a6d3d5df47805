/*
 * Switches an activity's status bar on API 21 and later. Immersive mode clears translucency, makes
 * the bar transparent and lays content out behind it. Otherwise the translucent flag is set and
 * the system UI flags are reset to 0. Both paths then stop the first child of the content view
 * from fitting system windows and request insets again, so its padding is recomputed.
 */
package app.statusbar

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.support.v4.view.ViewCompat
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

@TargetApi(21)
object ImmersiveStatusBar {

    fun setImmersive(
            activity: Activity,
            immersive: Boolean) {
        val window = activity.window

        // Without this flag, the statusBarColor set below is not drawn.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (immersive) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.statusBarColor = Color.TRANSPARENT

            window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            window.decorView.systemUiVisibility = 0
        }

        // Compat
        val contentView = window.findViewById<View>(android.R.id.content) as ViewGroup

        val decorChild = contentView.getChildAt(0)

        decorChild?.let {
            ViewCompat.setFitsSystemWindows(it, false)
            ViewCompat.requestApplyInsets(it)
        }
    }
}
