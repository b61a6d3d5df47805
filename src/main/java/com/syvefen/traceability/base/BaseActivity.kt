/*
 * Template for activity setup in a fixed order in onCreate. initBefore runs before any content
 * view exists, so only initWidget and initData can look up views from getContentLayoutId's layout.
 */
package com.syvefen.traceability.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * 所有界面的基类：先 initBefore，再设置布局，然后 initWidget 与 initData。
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBefore()
        setContentView(getContentLayoutId())
        initWidget()
        initData()
    }

    protected open fun initBefore() {}

    abstract fun getContentLayoutId(): Int

    protected open fun initWidget() {}

    protected open fun initData() {}
}
