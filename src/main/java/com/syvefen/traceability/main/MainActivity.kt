/*
 * Shows the home screen as a two-column grid of three function tiles and handles leaving the
 * signed-in session. initData fills the adapter with the tiles. initWidget attaches the adapter to
 * the list, wires the tile clicks and the close icon, and registers this screen with
 * LogoutManager; onDestroy unregisters it. Logout arrives either through onLogout from
 * LogoutManager or through onSuccess from the presenter, and both paths end with LoginActivity
 * open.
 */
package com.syvefen.traceability.main

import android.content.Intent
import app.home.ActionItemClickListener
import app.home.FunctionClickListener
import app.home.HomeBean
import app.home.HomePresenterImpl
import app.home.LogoutDialogFunction
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.syvefen.traceability.R
import com.syvefen.traceability.login.LoginActivity
import com.syvefen.traceability.manager.LoginOutListener
import app.session.LogoutManager
import app.session.PrefsCleaner
import com.syvefen.traceability.mvp.view.PresenterActivity

class MainActivity : PresenterActivity<HomeContract.Presenter>(), HomeContract.View, LoginOutListener {

    val adapter = HomeAdapter()

    /**
     * 退出登录
     */
    override fun onLogout() {
        // The login screen is started first, and then every other activity, this one included, is
        // finished, so LoginActivity is what remains.
        startActivity(Intent(this, LoginActivity::class.java))
        ActivityUtils.finishOtherActivities(LoginActivity::class.java, false)
    }

    override fun initData() {
        super.initData()

        val backlog = HomeBean(
            titleRes = R.string.func_backlog,
            iconRes = R.drawable.ic_main_backlog,
            backgroundRes = R.drawable.main_item_backlog_background
        )
        val reporting = HomeBean(
            titleRes = R.string.func_reporting,
            iconRes = R.drawable.ic_main_reporting,
            backgroundRes = R.drawable.main_item_reporting_background
        )
        val report = HomeBean(
            titleRes = R.string.func_report,
            iconRes = R.drawable.ic_main_report,
            backgroundRes = R.drawable.main_item_report_background
        )
        // Insertion order fixes the grid positions: with two columns, backlog and reporting share
        // the first row and report sits alone at the start of the second.
        adapter.addData(backlog)
        adapter.addData(reporting)
        adapter.addData(report)
    }

    override fun getContentLayoutId() = R.layout.activity_main

    override fun initPresenter(): HomeContract.Presenter = HomePresenterImpl(this)

    override fun initWidget() {
        super.initWidget()

        val recycler: RecyclerView = findViewById(R.id.recycler)
        recycler.layoutManager = GridLayoutManager(this, 2)

        // One decoration separates the columns and the other separates the rows, each with its own
        // drawable. Both drawables are forced non-null, so a missing resource throws here.
        val horizontalDecoration = DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL)
        horizontalDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.main_item_white_divider)!!)
        val verticalDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        verticalDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.main_item_clean_divider)!!)
        recycler.addItemDecoration(horizontalDecoration)
        recycler.addItemDecoration(verticalDecoration)

        recycler.adapter = adapter
        adapter.setOnItemClickListener(ActionItemClickListener(this))

        val iconClose: ImageView = findViewById(R.id.iv_close)
        // Tapping the close icon goes through the logout dialog function rather than logging out
        // directly.
        iconClose.setOnClickListener(FunctionClickListener(LogoutDialogFunction(this)))

        // 添加退出登录监听器
        LogoutManager.addListener(this)
    }

    override fun onSuccess() {
        // User data is cleared before the login screen opens, and finish takes this screen off the
        // back stack.
        PrefsCleaner.clearUserData()

        val i = Intent(this, LoginActivity::class.java)
        startActivity(i)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除退出登录监听器
        LogoutManager.removeListener(this)
    }
}
