package app.login.ui

import app.mvp.Presenter

/**
 * 登录页面的Presenter接口；
 */
interface LoginPresenter : Presenter {

    /**
     * 向服务器请求登录；
     *
     * @param account 账号
     * @param password 密码
     */
    fun login(account: String, password: String)
}
