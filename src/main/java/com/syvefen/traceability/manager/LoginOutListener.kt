package com.syvefen.traceability.manager

/**
 * 退出登录监听器，即 LogoutManager 通知的 LogoutListener；
 */
typealias LoginOutListener = app.session.LogoutListener
