/*
 * Shows loading dialogs and records each one in a file-level list so that dismissAll can close
 * them together. showLoadingDialog builds the dialog, sizes it from the screen, links cancel to
 * the optional callback, records it and then shows it. dismissAll closes every recorded dialog
 * that is still showing and then forgets them all.
 */
package app.loading

import android.content.Context
import android.support.v7.app.AppCompatDialog
import android.view.Gravity
import android.view.LayoutInflater
import com.syvefen.lib_ui.R
import com.blankj.utilcode.util.ScreenUtils
import java.util.ArrayList

private val dialogs = ArrayList<AppCompatDialog>()

fun showLoadingDialog(context: Context, callback: DismissCallback? = null) {

    val appDialog = AppCompatDialog(context, R.style.LoadingDialog)

    val rootView = LayoutInflater.from(context).run {
        inflate(R.layout.dialog_loading, null)
    }

    appDialog.setContentView(rootView)

    // 在源码中发现，dialog被show后，设置dialog的宽高或者对齐方式并不会起效果，源码中设置了一个标识，且只有dialog未被
    // show时宽高的修改才会生效
    val height = ScreenUtils.getScreenHeight()

    val width = ScreenUtils.getScreenWidth()

    appDialog.window?.run {
        attributes.apply {
            // The size is set before show() as the comment above requires; for example, a
            // 1080x1920 screen gives a 540x240 dialog.
            this.width = width / 2
            this.height = height / 8
            this.gravity = Gravity.CENTER
        }
    }

    appDialog.setOnCancelListener(DialogCancelListener(callback))

    dialogs.add(appDialog)

    appDialog.show()

}

fun dismissAll() {
    dialogs.forEach { dialog ->
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
    // The list is cleared even of dialogs that were already closed, so it does not keep hold of
    // them.
    dialogs.clear()
}

/**
 * The form the screens call: LoadingDialog.show(context[, cancelListener]) and LoadingDialog.dismissAll().
 */
object LoadingDialog {
    fun show(context: Context, callback: DismissCallback? = null) = showLoadingDialog(context, callback)

    fun dismissAll() = app.loading.dismissAll()
}
