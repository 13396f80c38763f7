/*
 * Fetches JSON from the content server with HttpURLConnection and parses it with Gson. list reads
 * a path as an array of T; post sends a body as JSON and reads back one T. Both go through
 * request, which opens a new connection for each call.
 */
package uz.ecma.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import uz.ecma.ussdc13.util.Config

/** The content server: Config.BASE_URL, or the address that the system property content.url names. */
class ContentApi @Inject constructor() {
    private val gson = Gson()

    /**
     * T is erased at runtime, so the List<T> type is built from the class: list("Tariff",
     * Tariff::class.java) parses into List<Tariff>.
     */
    fun <T> list(path: String, type: Class<T>): List<T> =
        gson.fromJson(request(path, null), TypeToken.getParameterized(List::class.java, type).type)

    fun <T> post(path: String, body: Any, type: Class<T>): T = gson.fromJson(request(path, gson.toJson(body)), type)

    private fun request(path: String, body: String?): String {
        val connection = URL(System.getProperty("content.url", Config.BASE_URL) + path).openConnection() as HttpURLConnection
        if (body != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // Any status other than 200, even 201 or 204, throws, e.g. "Tariff: HTTP 500"; the body is
        // read only on 200.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) throw IOException("$path: HTTP ${connection.responseCode}")
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }
}
