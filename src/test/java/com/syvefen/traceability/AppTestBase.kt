/*
 * Robolectric base for tests that drive real screens against a live local back end. Each test gets
 * a cleared preference store and a newly started server. Tests talk to the server directly over
 * OkHttp with signIn and query, and open screens with start. They act and observe through click,
 * row, waitUntil and latestToast. Every helper idles the main looper, so posted work and network
 * callbacks have run before any assertion.
 */
package com.syvefen.traceability

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import app.session.UserPrefs
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SPStaticUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import traceserver.TraceServer

/**
 * Runs each test against a fresh back-end stand-in on a free port, reached through trace.server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: TraceServer
    val base get() = "http://127.0.0.1:${server.port}"

    @Before
    fun startServer() {
        // Clears saved preferences so a session from an earlier test does not carry over.
        SPStaticUtils.clear()
        server = TraceServer.start(0)
        // Set only after the server has started, since base needs its port.
        System.setProperty("trace.server", base)
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so nothing after this test is pointed at a stopped server.
        System.clearProperty("trace.server")
    }

    /** Runs the main looper until [done] holds, while the network threads answer. */
    fun waitUntil(what: String = "condition", done: () -> Boolean) {
        // Ten-second deadline. done is checked after each idle, so a condition already met returns
        // at once. A miss throws IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Signs in on the server the way the login screen does, and saves the session. */
    fun signIn(account: String = "admin") {
        val http = OkHttpClient()
        fun post(path: String, body: Map<String, String>, authCode: String? = null): JSONObject {
            val request = Request.Builder().url("$base/$path")
                .post(JSON.toJSONString(body).toRequestBody("application/json".toMediaType()))
            authCode?.let { request.header("authCode", it) }
            return http.newCall(request.build()).execute().use { JSON.parseObject(it.body!!.string()) }
        }
        // The first call's data is the auth code, which the login call then sends as its authCode
        // header.
        val authCode = post("supplier-web/getPlatformAuthCode",
            mapOf("account" to "platform_user", "password" to "<PLATFORM_PASSWORD>")).getString("data")
        val login = post("supplier-web/app-login",
            mapOf("account" to account, "password" to "A".repeat(171) + "=", "source" to "2"), authCode).getJSONObject("data")
        // Saved where the app reads its session, so screens started afterwards act as this
        // account.
        UserPrefs.authCode = authCode
        UserPrefs.token = login.getString("token")
        UserPrefs.userId = login.getString("userId")
        UserPrefs.supplierId = login.getString("supplierId")
        UserPrefs.account = account
    }

    /** GETs a back-end call (POSTs [body] when given) with the saved session and returns its answer. */
    fun query(path: String, body: String? = null): JSONObject {
        val request = Request.Builder().url("$base/$path")
            .header("token", UserPrefs.token).header("authCode", UserPrefs.authCode)
        // A body switches the request from GET to POST. Either way it carries the token and
        // authCode from the last signIn.
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        return OkHttpClient().newCall(request.build()).execute().use { JSON.parseObject(it.body!!.string()) }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> {
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        // setup takes the activity through create, start and resume, and the idle then runs
        // whatever those steps posted.
        return controller.setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Scrolls the screen's list to [pos] and returns that row once laid out. */
    fun Activity.row(pos: Int): View {
        val list = findViewById<RecyclerView>(R.id.recycler)
        // Scrolling first makes the RecyclerView bind the row. Without that layout pass the holder
        // lookup returns null and the !! throws.
        list.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the latest toast, whether plain or with a custom view. */
    fun latestToast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast() ?: return null
        // Plain toasts give their text directly. A toast with a custom view yields the first
        // TextView found depth-first.
        return ShadowToast.getTextOfLatestToast() ?: findText(toast.view)
    }

    /**
     * Searches children depth-first. Buttons and EditTexts count as TextViews, and any other leaf
     * view gives null.
     */
    private fun findText(view: View?): String? = when (view) {
        is TextView -> view.text.toString()
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
