/*
 * Tests the login screen and the gates it puts before a request: the account, the password, and a
 * slider dragged to its end. `slide` feeds raw touch events to the SlideView, so the slider's
 * spring-back and re-grab logic runs as it would under a finger. A good login saves the session,
 * starts MainActivity and finishes login. A missing step, a server refusal or an unreachable
 * server each shows only a toast and leaves login open.
 */
package com.syvefen.traceability

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.session.UserPrefs
import com.syvefen.lib_ui.slide.SlideView
import com.syvefen.traceability.agreement.UserAgreementActivity
import com.syvefen.traceability.login.LoginActivity
import com.syvefen.traceability.main.MainActivity
import com.syvefen.traceability.privacy.PrivacyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Logging in from the launcher, against the server stand-in. */
class LoginTest : AppTestBase() {
    /**
     * Set freshly before every test, so no typed text or slider position carries over.
     */
    private lateinit var login: LoginActivity

    /**
     * Looked up on each use, so `width` and `mSliderLeft` are read as they are at that moment.
     */
    private val slider get() = login.findViewById<SlideView>(R.id.slide_view)

    @Before
    fun open() { login = start(LoginActivity::class.java).get() }

    private fun type(id: Int, text: String) = login.findViewById<EditText>(id).setText(text)
    /**
     * Before any dialog has been made there is none to find, and that counts as not loading.
     */
    private fun loading() = ShadowDialog.getLatestDialog()?.isShowing == true

    /** Drags the slider from [fromX] (its left end) to [toX] and lets go. */
    private fun slide(toX: Float, fromX: Float = 5f) {
        // All three events share one down time and one event time. Only the action and the x
        // position change, and y stays 10 inside the slider.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10f, 0))
        touch(MotionEvent.ACTION_DOWN, fromX)
        touch(MotionEvent.ACTION_MOVE, toX)
        touch(MotionEvent.ACTION_UP, toX)
    }

    /**
     * Dragging to the full width puts the finger on the slider's right edge.
     */
    private fun slideToEnd() = slide(slider.width.toFloat())

    @Test
    fun loginSavesTheSessionAndOpensHomeInPlaceOfLogin() {
        type(R.id.et_account, "zhangsan")
        type(R.id.et_password, "123456")
        // let go half way, then caught again while it springs back and taken to the end
        slide(slider.width / 2f)
        // Grabs the slider 5 px inside its current left edge while it is still springing back,
        // then drags it all the way.
        slide(slider.width.toFloat(), slider.mSliderLeft + 5f)
        // One second of main-looper time lets the slider's animation settle before login is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        click(login.findViewById(R.id.btn_login))
        waitUntil("home") { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // The user and supplier ids come from the server's answer, and the account comes from what
        // was typed.
        assertEquals(listOf("U002", "S001", "zhangsan"), listOf(UserPrefs.userId, UserPrefs.supplierId, UserPrefs.account))
        // the saved token and auth code make a working session on the server
        assertEquals(200, query("mobile-web/warehouse/wareHouseList?pageNo=1&pageSize=20&supplierId=S001&code=").getIntValue("code"))
        assertFalse(loading())
    }

    @Test
    fun clearButtonsShowWithTextAndEmptyTheirField() {
        for ((field, clear) in listOf(R.id.et_account to R.id.iv_account_clear, R.id.et_password to R.id.iv_password_clear)) {
            assertFalse(login.findViewById<View>(clear).isShown)
            type(field, "a")
            assertTrue(login.findViewById<View>(clear).isShown)
            click(login.findViewById(clear))
            assertEquals("", login.findViewById<EditText>(field).text.toString())
            assertFalse(login.findViewById<View>(clear).isShown)
        }
    }

    @Test
    fun eachMissingStepShowsItsOwnToastAndSendsNothing() {
        // Toasts are reset so that `latestToast` can only be this click's.
        // `peekNextStartedActivity` leaves the queue as it is, so it checks that nothing was
        // started.
        fun refused(message: Int) {
            ShadowToast.reset()
            click(login.findViewById(R.id.btn_login))
            assertEquals(login.getString(message), latestToast())
            assertFalse(loading())
            assertFalse(login.isFinishing)
            assertNull(shadowOf(login).peekNextStartedActivity())
        }
        // The gates are checked in order: account, then password, then slider. Each filled field
        // moves the refusal on to the next gate.
        refused(R.string.input_account)
        type(R.id.et_account, "admin")
        refused(R.string.input_password)
        type(R.id.et_password, "123456")
        refused(R.string.slide_and_verify)
        // a slide let go half way springs back and still refuses
        slide(slider.width / 2f)
        refused(R.string.slide_and_verify)
    }

    @Test
    fun wrongAccountShowsServerMessageAndNoServerTheNetworkMessage() {
        type(R.id.et_account, "nobody")
        type(R.id.et_password, "123456")
        slideToEnd()
        click(login.findViewById(R.id.btn_login))
        waitUntil("server message") { latestToast() == "账号不存在" }
        assertFalse(loading())
        assertNull(shadowOf(login).peekNextStartedActivity())
        // The fields and the completed slide stay as they are, so only the missing server changes
        // the outcome.
        server.stop() // the user tries again
        click(login.findViewById(R.id.btn_login))
        waitUntil("network message") { latestToast() == login.getString(R.string.check_network) }
        assertFalse(loading())
        assertFalse(login.isFinishing)
    }

    @Test
    fun privacyAndAgreementLinksOpenPagesThatBackCloses() {
        for ((link, page) in listOf(R.id.tv_privacy to PrivacyActivity::class.java, R.id.tv_user_agreement to UserAgreementActivity::class.java)) {
            click(login.findViewById(link))
            val intent = shadowOf(login).nextStartedActivity
            assertEquals(page.name, intent.component!!.className)
            // Starts the page with the very intent login sent, so any extras it carries reach the
            // page.
            val shown = start(page, intent).get()
            click(shown.findViewById(R.id.iv_back))
            assertTrue(shown.isFinishing)
        }
        // Closing the pages never finishes login.
        assertFalse(login.isFinishing)
    }
}
