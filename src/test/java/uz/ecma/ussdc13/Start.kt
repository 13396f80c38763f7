package uz.ecma.ussdc13

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start (not a test; run with -Dtest=Start): the stub content server with the sample data, and the launcher
 * activity under Robolectric, which follows the activities that it starts for a few seconds and, where the language
 * choice shows, taps the language of -Dlanguage (uz, ru or en). Then it prints the texts on screen and saves the
 * screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class Start {
    @Test
    fun start() {
        val server = ContentServer()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        val language = mapOf("uz" to R.id.lang_uz, "ru" to R.id.lang_ru, "en" to R.id.lang_en)[System.getProperty("language") ?: "uz"]!!
        val end = System.currentTimeMillis() + (System.getProperty("seconds") ?: "4").toLong() * 1000
        try {
            while (System.currentTimeMillis() < end) {
                if (intent != null) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(intent!!.component!!.className) as Class<Activity>
                    activity = Robolectric.buildActivity(type, intent).setup().get()
                }
                activity!!.findViewById<View>(language)?.performClick()
                intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.packageName == app.packageName }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            val root = activity!!.window.decorView
            printTexts(root)
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(screen))
            File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen saved as target/screen.png; tokens kept by the server: ${server.json().opt("tokens")}")
        } finally {
            server.stop()
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
