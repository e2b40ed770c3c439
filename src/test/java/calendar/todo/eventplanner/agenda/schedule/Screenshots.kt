package calendar.todo.eventplanner.agenda.schedule

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.io.File

object Screenshots {
    /** Draws the activity's window into a PNG under target/screenshots (native graphics). */
    fun save(activity: Activity, name: String): File = save(activity.window.decorView, name)

    /** Draws [root] (a window's decor view, e.g. a dialog's) into a PNG under target/screenshots. */
    fun save(root: View, name: String): File {
        // Pending layout and drawing run first.
        shadowOf(Looper.getMainLooper()).idle()
        // createBitmap rejects a zero size, so a view that was never laid out gives a 1×1 image.
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // The screenshotDir system property overrides the folder.
        val dir = File(System.getProperty("screenshotDir") ?: "target/screenshots").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
