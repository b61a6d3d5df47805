/*
 * Runs once per process before any activity: stores the Application for app-wide use, then
 * initialises the utility library and the networking client.
 */
package com.syvefen.traceability

import android.app.Application
import com.androidnetworking.AndroidNetworking
import com.blankj.utilcode.util.Utils

/**
 * 应用入口：保存 Application，初始化工具类与网络请求。
 */
class TraceApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        app.application.application = this
        Utils.init(this)
        AndroidNetworking.initialize(this)
    }
}
