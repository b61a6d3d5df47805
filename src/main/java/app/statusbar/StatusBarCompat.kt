/*
 * Picks the status bar routine by API level: ImmersiveStatusBar on 21 and later, the translucent
 * helper on 19 and 20, and no change on older versions. The immersive flag is ignored below 21.
 */
package app.statusbar

import android.app.Activity
import android.os.Build

object StatusBarCompat {
    fun setTransparentStatusBar(activity: Activity, immersive: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersiveStatusBar.setImmersive(activity, immersive)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarHelper.applyTranslucent(activity)
        }
    }
}
