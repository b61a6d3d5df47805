/*
 * Shows a privacy page using the activity_privacy layout. It sets the title text, wires the back
 * button and loads a fixed remote page into a WebView.
 */
package com.syvefen.traceability.privacy

import android.webkit.WebView
import android.widget.TextView
import app.privacy.PrivacyClickListener
import app.privacy.PrivacyFinishAction
import com.syvefen.traceability.R
import com.syvefen.traceability.base.BaseActivity
import net.qiujuer.genius.ui.widget.ImageView

class PrivacyActivity : BaseActivity() {


    override fun initWidget() {
        super.initWidget()
        findViewById<TextView>(R.id.tv_title).text = ""
        // The back button's click goes to a PrivacyClickListener that wraps a PrivacyFinishAction
        // built with this activity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(PrivacyClickListener(PrivacyFinishAction(this)))
        findViewById<WebView>(R.id.wb_privacy).loadUrl("https://t.privacy.example/privacy.html")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_privacy
    }

}
