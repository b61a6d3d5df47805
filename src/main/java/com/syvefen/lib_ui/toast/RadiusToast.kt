package com.syvefen.lib_ui.toast

import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat

import c.b.a.a.y

import com.blankj.utilcode.util.Utils
import com.syvefen.lib_ui.R

/**
 * 带圆角的吐司
 */
fun showRadiusToast(@StringRes msg: Int) {
    y.g()
    y.a(R.drawable.bg_toast)
    y.c(14)
    y.b(ContextCompat.getColor(Utils.d(), android.R.color.white))
    y.a(17, 0, 0)
    y.d(msg)
}

/**
 * Repeats the setup of the resource overload; msg may be null and is passed on unchanged.
 */
fun showRadiusToast(msg: String?) {
    y.g()
    y.a(R.drawable.bg_toast)
    y.c(14)
    y.b(ContextCompat.getColor(Utils.d(), android.R.color.white))
    y.a(17, 0, 0)
    y.a(msg)
}
