/*
 * Tests the home screen of a signed-in session and every way that session can end. Each test signs
 * in first and then starts MainActivity. The tests check three things: each tile opens its screen,
 * the logout dialog either keeps or ends the session, and the server's 422 and 3004 codes send the
 * user back to the login screen from any screen. `loggedOut` holds the shared end state: home is
 * finishing, LoginActivity is the next screen, and the stored token and user id are empty strings.
 */
package com.syvefen.traceability

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.response.ResponseCodeHandler
import app.session.UserPrefs
import com.syvefen.traceability.bind.BindActivity
import com.syvefen.traceability.login.LoginActivity
import com.syvefen.traceability.main.MainActivity
import com.syvefen.traceability.put.DorsaVikActivity
import com.syvefen.traceability.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import traceserver.TraceServer

/** Home's tiles and the ways out of the session. */
class HomeTest : AppTestBase() {
    /**
     * Kept as the controller rather than the activity so that `close` can destroy the same
     * activity after each test.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val home get() = controller.get()

    /**
     * Signs in before MainActivity starts, so home opens with a stored session.
     */
    @Before
    fun session() {
        signIn()
        controller = start(MainActivity::class.java)
    }

    @After
    fun close() { controller.destroy() } // leaves LogoutManager's listeners as found

    /**
     * A tile that has not been laid out has no view holder, and `!!` then fails the test at once.
     */
    private fun tile(pos: Int): View = home.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(pos)!!.itemView

    /** Answers the logout dialog with [button]. */
    private fun answerLogout(button: Int) {
        // The close icon opens the confirm dialog, which must show the fixed text before either
        // button is pressed. The dialog must be gone after both cancel and confirm.
        click(home.findViewById(R.id.iv_close))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(home.getString(R.string.dialog_back_app), dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        click(dialog.findViewById(button))
        assertFalse(dialog.isShowing)
    }

    private fun loggedOut() {
        assertTrue(home.isFinishing)
        // `nextStartedActivity` takes the intent off the queue, so it must be the login screen
        // that was started last.
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertEquals(listOf("", ""), listOf(UserPrefs.token, UserPrefs.userId))
    }

    @Test
    fun tilesOpenTheirScreensAndLogoutReturnsToLogin() {
        // `titles` and `screens` run in parallel: index i gives the title and screen of tile i.
        val titles = listOf(R.string.func_backlog, R.string.func_reporting, R.string.func_report)
        val screens = listOf(BindActivity::class.java, SearchActivity::class.java, DorsaVikActivity::class.java)
        for (i in 0..2) {
            val tile = tile(i)
            assertEquals(home.getString(titles[i]), tile.findViewById<TextView>(R.id.tv_home_title).text.toString())
            assertNotNull(tile.findViewById<ImageView>(R.id.iv_home_icon).drawable)
            assertNotNull(tile.background)
            click(tile)
            // Each click's intent is taken here, so the next round sees only the intent its own
            // tile started.
            assertEquals(screens[i].name, shadowOf(home).nextStartedActivity.component!!.className)
        }
        // two to a row
        assertEquals(tile(0).top, tile(1).top)
        // Tile 1 sits right of tile 0 on the same row, and tile 2 sits on the row below.
        assertTrue(tile(0).left < tile(1).left && tile(2).top > tile(0).top)

        answerLogout(R.id.btn_cancel)
        assertFalse(home.isFinishing)
        // Kept before logout clears it, so the server can be asked about the old session
        // afterwards.
        val token = UserPrefs.token
        answerLogout(R.id.btn_sure)
        waitUntil("login") { home.isFinishing }
        loggedOut()
        // the server ended the session too
        UserPrefs.token = token
        // The token is put back only so the query can carry it. The answer 422 is one of the two
        // codes that `only422And3004EndTheSession` treats as a dead session.
        assertEquals(422, query("supplier-web/logout").getIntValue("code"))
    }

    @Test
    fun sessionEndedByServerLogsOutFromAnyScreen() {
        val search = start(SearchActivity::class.java).get()
        // Ends the session on the server first, so the search request that follows gets the
        // dead-session answer on a screen other than home.
        query("supplier-web/logout")
        search.findViewById<EditText>(R.id.et_search).setText("TC0022")
        click(search.findViewById(R.id.btn_search))
        waitUntil("logout") { search.isFinishing }
        assertEquals("登录已失效，请重新登录", latestToast())
        loggedOut()
    }

    @Test
    fun only422And3004EndTheSession() {
        // A 500 leaves the user where they are. A 3004 logs out at once, with no waiting, and it
        // also finishes home.
        ResponseCodeHandler.handleResponseCode(500)
        assertFalse(home.isFinishing)
        ResponseCodeHandler.handleResponseCode(3004)
        loggedOut()
    }

    @Test
    fun logoutWithoutServerStaysHomeAndWithForgottenSessionStillReturnsToLogin() {
        // The port is kept so the new server comes up at the same address the app still uses.
        val port = server.port
        server.stop()
        answerLogout(R.id.btn_sure)
        waitUntil("network message") { latestToast() == home.getString(R.string.check_network) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog closed
        // With no server reachable, logout keeps the user on home and keeps the stored token.
        assertFalse(home.isFinishing || UserPrefs.token.isEmpty())
        server = TraceServer.start(port) // back, but the session is gone: 422
        answerLogout(R.id.btn_sure)
        waitUntil("login") { home.isFinishing }
        loggedOut()
    }
}
