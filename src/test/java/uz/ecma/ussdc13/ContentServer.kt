package uz.ecma.ussdc13

import android.content.Intent
import android.os.Looper
import java.io.File
import org.json.JSONObject
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import uz.ecma.ussdc13.ui.main.MainActivity

/** Runs the stub content server (stubs/content_server.py) on a copy of the sample data and points the app at it. */
class ContentServer {
    val data: File = File.createTempFile("content", ".json")
    private val process: Process

    init {
        File("stubs/sample-data.json").copyTo(data, true)
        process = ProcessBuilder("python3", "stubs/content_server.py", data.path, "0").start()
        val port = process.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
        System.setProperty("content.url", "http://127.0.0.1:$port/")
    }

    fun json() = JSONObject(data.readText())

    fun edit(change: JSONObject.() -> Unit) = data.writeText(json().apply(change).toString())

    fun stop() {
        process.destroy()
        data.delete()
    }
}

/** Runs the main looper until the condition holds, while the app's IO threads work; fails after ten seconds. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
    }
}

/** The main screen, once its operators are in the grid and the first one is chosen. */
fun startMain(intent: Intent? = null): MainActivity = mainController(intent).get()

/** The same, as its controller, to recreate it. */
fun mainController(intent: Intent? = null): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    until { controller.get().findViewById<RecyclerView>(R.id.operator_list).childCount == 5 && controller.get().currentOperator.operator != null }
    return controller
}
