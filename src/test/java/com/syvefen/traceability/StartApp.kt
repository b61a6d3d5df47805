/*
 * Finds the launcher activity through the package manager and takes it through Robolectric's
 * setup, so that its window is attached and laid out. It then draws the decor view into a bitmap
 * with native graphics and writes the bitmap out as a PNG file.
 */
package com.syvefen.traceability

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of starting the app (README): launches the manifest's launcher under Robolectric
 * against the back-end stand-in and saves a picture of the screen it shows (-Dscreen=path).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTestBase() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, launch).setup().visible().get()
        val root = activity.window.decorView
        // A root view that measured to zero would make createBitmap throw, so each side is at
        // least one pixel.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("screen", "target/screen.png"))
        // Creates the folders of the path first; absoluteFile gives a bare file name a parent
        // folder.
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${type.simpleName} shown; picture saved to ${file.absolutePath}")
    }
}
