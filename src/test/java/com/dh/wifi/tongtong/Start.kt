/*
 * Screen size and density come from the qualifiers, and native graphics mode makes views measure
 * and draw real pixels into the bitmap. The activity goes through setup() to resumed before the
 * looper idles, so startup dialogs posted during creation are shown. Any showing dialog is drawn
 * on top of the activity's own drawing.
 */
package com.dh.wifi.tongtong

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app in Robolectric, its host here, as the README says: `mvn -q test -Dtest=Start`. Not a test:
 * it opens the manifest's launcher activity, runs the main looper, prints the screen (and dialog) that shows
 * and writes a PNG of it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the latest dialog is reported and drawn, and only if it is still showing.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val title = (dialog as? AlertDialog)?.let { shadowOf(it).title }
        println("Screen: ${activity.javaClass.name}" + (dialog?.let { ", dialog: ${it.javaClass.simpleName} \"$title\"" } ?: ""))

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let {
            // Centres the dialog by shifting the canvas by half the size difference. For example,
            // a 720 px wide root and a 600 px wide dialog shift it right by 60 px.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // The target directory must already exist, or opening the stream throws. PNG is lossless,
        // so the quality value has no effect.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: target/start.png")
    }
}
