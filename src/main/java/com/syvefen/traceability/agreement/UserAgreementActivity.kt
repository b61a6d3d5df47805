/*
 * Screen showing the user agreement. It supplies its layout through getContentLayoutId, and its
 * initWidget override sets the title, wires the back button and loads the agreement page into the
 * WebView.
 */
package com.syvefen.traceability.agreement

import android.widget.TextView
import android.webkit.WebView
import app.agreement.UserAgreementFinishCoroutine

import com.syvefen.traceability.R
import com.syvefen.traceability.base.BaseActivity

import org.jetbrains.anko.sdk27.coroutines.onClick

import net.qiujuer.genius.ui.widget.ImageView

/**
 * 用户协议
 */
class UserAgreementActivity : BaseActivity() {

    override fun initWidget() {
        super.initWidget()

        findViewById<TextView>(R.id.tv_title).text = ""
        // Coroutine click listener on the back button
        findViewById<ImageView>(R.id.iv_back).onClick {
            // 'it' is the clicked view, handed to onBackClick on a UserAgreementFinishCoroutine
            // built for this activity.
            with(UserAgreementFinishCoroutine(this@UserAgreementActivity)) { onBackClick(it) }
        }
        findViewById<WebView>(R.id.wb_user_agreement).loadUrl("https://cloud.privacy-host.example/privacy.html")
    }

    /**
     * The layout must contain tv_title, iv_back and wb_user_agreement, or the lookups in
     * initWidget fail.
     */
    override fun getContentLayoutId(): Int = R.layout.activity_user_agreement

}
