/*
 * Shows a toast with the bg_toast background, size-14 white text and centred placement, from
 * either a string resource or a plain string. Each call first cancels any toast already showing.
 */
package com.syvefen.lib_ui.toast

import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.Gravity

import com.blankj.utilcode.util.ToastUtils

import com.blankj.utilcode.util.Utils
import com.syvefen.lib_ui.R

/**
 * 带圆角的吐司
 */
fun showRadiusToast(@StringRes msg: Int) {
    // Cancelling first lets a quick second call replace the current toast rather than wait behind
    // it.
    ToastUtils.cancel()
    ToastUtils.make().setBgResource(R.drawable.bg_toast)
        .setTextSize(14)
        .setTextColor(ContextCompat.getColor(Utils.getApp(), android.R.color.white))
        .setGravity(Gravity.CENTER, 0, 0)
        .show(msg)
}

fun showRadiusToast(msg: String?) {
    ToastUtils.cancel()
    // Styling matches the resource overload; a null msg is passed straight on to show().
    ToastUtils.make().setBgResource(R.drawable.bg_toast)
        .setTextSize(14)
        .setTextColor(ContextCompat.getColor(Utils.getApp(), android.R.color.white))
        .setGravity(Gravity.CENTER, 0, 0)
        .show(msg)
}
