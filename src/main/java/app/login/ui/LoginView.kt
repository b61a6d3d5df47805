package app.login.ui

import app.mvp.BaseView

/**
 * 登录页面作为View层的接口；
 */
interface LoginView : BaseView<LoginPresenter> {

    /**
     * 登录未成功时调用；
     */
    fun hideLoading()

    /**
     * 收到响应后关闭加载框；
     */
    fun dismissLoading() = hideLoading()

    /**
     * 登录成功回调；
     */
    fun onLoginSuccess()
}
