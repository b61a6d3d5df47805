/*
 * Login screen in MVP form. getContentLayoutId gives the layout and initPresenter the presenter,
 * and initWidget wires every field and button to a helper from app.login.ui that receives this
 * activity as its LoginView.
 */
package com.syvefen.traceability.login

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.login.ui.AccountTextWatcher
import app.login.ui.ClearAccountAction
import app.login.ui.ClearPasswordAction
import app.login.ui.FunctionClickListener
import app.login.ui.LoginClickAction
import app.login.ui.LoginPresenter
import app.login.ui.LoginPresenterImpl
import app.login.ui.LoginView
import app.login.ui.OpenPrivacyAction
import app.login.ui.OpenUserAgreementAction
import app.login.ui.PasswordTextWatcher
import com.syvefen.traceability.R
import com.syvefen.traceability.main.MainActivity
import com.syvefen.traceability.mvp.view.PresenterActivity

/**
 * 登录界面；
 */
class LoginActivity : PresenterActivity<LoginPresenter>(), LoginView {

    override fun getContentLayoutId() = R.layout.activity_login

    /**
     * Built with this activity, so the presenter answers through the LoginView methods below.
     */
    override fun initPresenter(): LoginPresenter = LoginPresenterImpl(this)

    override fun initWidget() {
        super.initWidget()
        // BaseActivity calls initWidget after setContentView, so these findViewById lookups find
        // the activity_login views.
        findViewById<EditText>(R.id.et_account).addTextChangedListener(AccountTextWatcher(this))
        findViewById<EditText>(R.id.et_password).addTextChangedListener(PasswordTextWatcher(this))
        // Each action goes through FunctionClickListener, which turns it into the click listener
        // the views accept.
        findViewById<View>(R.id.iv_account_clear).setOnClickListener(FunctionClickListener(ClearAccountAction(this)))
        findViewById<View>(R.id.iv_password_clear).setOnClickListener(FunctionClickListener(ClearPasswordAction(this)))
        findViewById<View>(R.id.btn_login).setOnClickListener(FunctionClickListener(LoginClickAction(this)))
        findViewById<View>(R.id.tv_privacy).setOnClickListener(FunctionClickListener(OpenPrivacyAction(this)))
        findViewById<View>(R.id.tv_user_agreement).setOnClickListener(FunctionClickListener(OpenUserAgreementAction(this)))
    }

    /**
     * 登录请求发出前打开加载框；
     */
    override fun showLoading() = showLoading2()

    /**
     * 登录成功，打开首页并关闭登录界面；
     */
    override fun onLoginSuccess() {
        startActivity(Intent(this, MainActivity::class.java))
        // finish() takes login off the back stack, so Back from MainActivity does not return here.
        finish()
    }
}
