/*
 * Hides the soft keyboard through InputMethodManager, using the window token of a view. The
 * Activity version first finds the focused view, and KeyboardUtils exposes the same call for
 * callers that are not using the extension.
 */
package app.keyboard

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/*
 * 软键盘工具类
 */

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View.hideSoftInput(): Boolean {
    val inputMethodManager = context.inputMethodManager
    return inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideSoftInput(): Boolean {
    // With no focused view there is no window token, so it returns false without asking the
    // manager.
    return currentFocus?.run { this.hideSoftInput() } ?: false
}

object KeyboardUtils {
    fun hideSoftInput(activity: Activity): Boolean = activity.hideSoftInput()
}
