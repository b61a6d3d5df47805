/*
 * Starts whichever activity the app's launch intent names and checks that it shows the account and
 * password fields.
 */
package com.syvefen.traceability

import android.content.Intent
import android.widget.EditText
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class LauncherTest : AppTestBase() {
    @Test
    fun launcherOpensTheLoginForm() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TraceApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The class comes from the manifest's launch intent, not from a fixed activity, so the
        // test follows whatever the manifest makes the launcher.
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        assertNotNull(activity.findViewById<EditText>(R.id.et_account))
        assertNotNull(activity.findViewById<EditText>(R.id.et_password))
    }
}
