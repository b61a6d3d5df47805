/*
 * Maps DismissCallback.onDismiss to onLoadingCancel, so implementers write only onLoadingCancel.
 */
package com.syvefen.lib_common_ui.loading

import app.loading.DismissCallback

/**
 * 加载框被取消时回调。
 */
interface ICancelListener : DismissCallback {
    fun onLoadingCancel()

    override fun onDismiss() = onLoadingCancel()
}
