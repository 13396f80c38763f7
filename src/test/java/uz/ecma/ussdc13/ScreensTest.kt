/*
 * Robolectric tests that start the main activity against a local content server and check each
 * home tile against that server's sample data. A tile tap must land on its destination
 * synchronously. The screen's list must then show the current operator's rows in server order,
 * each row containing its code. Tapping a row must start an ACTION_CALL whose data is the encoded
 * tel: URI of that code. The helpers open a screen, read the server's rows, flatten a row's texts
 * and pop the next started intent.
 */
package uz.ecma.ussdc13

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * Fields initialize in declaration order, so the server exists before startMain runs. JUnit
     * builds a fresh instance per test, so every test gets its own server and activity.
     */
    private val server = ContentServer()
    private val activity = startMain()

    /**
     * Runs even when the test fails, so each test's server is stopped.
     */
    @After
    fun tearDown() = server.stop()

    /** Taps a view, then waits for the list of the screen that it opens to show its rows. */
    private fun open(button: Int, screen: Int): RecyclerView {
        activity.findViewById<View>(button).performClick()
        // The destination must already have changed when performClick returns.
        assertEquals(screen, activity.controller.currentDestination!!.id)
        // findViewById gives null until the screen's list is inflated, so the elvis turns that
        // into zero rows and keeps waiting.
        until { (activity.findViewById<RecyclerView>(R.id.list)?.childCount ?: 0) > 0 }
        return activity.findViewById(R.id.list)!!
    }

    /** The current operator's rows of a table on the server. */
    private fun rows(table: String): List<JSONObject> {
        val rows = server.json().getJSONArray(table)
        // The server array's order is kept, because the tests compare it index by index with the
        // list's children; the double bang fails the test if no operator is chosen.
        return (0 until rows.length()).map { rows.getJSONObject(it) }.filter { it.getInt("operatorId") == activity.currentOperator.operator!!.id }
    }

    private fun texts(view: View): String =
        if (view is ViewGroup) (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) } else (view as? TextView)?.text?.toString() ?: ""

    private fun started(action: String): Uri {
        // nextStartedActivity consumes the intent, so each call checks a different start; if
        // nothing was started, reading its action fails the test.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(action, intent.action)
        return intent.data!!
    }

    @Test
    fun eachTileShowsTheCurrentOperatorsRowsAndATapRunsTheRowsCode() {
        for ((button, screen, table) in listOf(
            Triple(R.id.internet_view, R.id.internetScreen, "Network"),
            Triple(R.id.ussd_view, R.id.ussdCodesScreen, "Ussd"),
            Triple(R.id.services_view, R.id.serviceCategoryScreen, "Service"),
            Triple(R.id.sms_view, R.id.smsPackagesScreen, "Sms"),
            Triple(R.id.minut_view, R.id.daqiqaCategoryScreen, "Daqiqa"),
            Triple(R.id.operator_btn, R.id.contactScreen, "Contact")
        )) {
            val list = open(button, screen)
            val codes = rows(table).map { it.optString(if (table == "Contact") "ussdOrPhone" else "ussdCode") }
            // childCount counts only laid-out rows, so this holds while every row of the table
            // fits on the screen.
            assertEquals(table, codes.size, list.childCount)
            codes.forEachIndexed { i, code -> assertTrue(table, texts(list.getChildAt(i)).contains(code)) }
            list.getChildAt(0).performClick()
            // Uri.encode escapes the hash but not the star, so a code such as *100# is expected as
            // tel:*100%23.
            assertEquals("tel:" + Uri.encode(codes[0]), started(Intent.ACTION_CALL).toString())
            activity.onBackPressed()
            // Waiting for the list to go away keeps the next iteration's open from finding this
            // screen's list.
            until { activity.findViewById<View>(R.id.list) == null }
        }
    }

    @Test
    fun aTariffOpensItsDetailsWhichRunShareAndInformAboutIt() {
        val tariffs = rows("Tariff")
        val list = open(R.id.tarif_reja_view, R.id.tariffPlansScreen)
        assertEquals(tariffs.size, list.childCount)
        // The second row is used, so the sample data needs at least two tariffs for this operator.
        list.getChildAt(1).findViewById<View>(R.id.cardUssdCods).performClick()
        assertEquals(R.id.tariffItemScreen, activity.controller.currentDestination!!.id)
        until { activity.findViewById<TextView>(R.id.titleDaqiqa)?.text == tariffs[1].getString("nameUz") }
        activity.findViewById<View>(R.id.daqiqa_item_card).performClick()
        assertEquals("tel:" + Uri.encode(tariffs[1].getString("ussdCode")), started(Intent.ACTION_CALL).toString())

        val menu = shadowOf(activity).optionsMenu
        assertTrue(menu.findItem(R.id.share_tariff).isVisible && menu.findItem(R.id.info_menu).isVisible)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.share_tariff))
        // The share start may come from posted work, so it is awaited before being popped.
        until { shadowOf(activity).peekNextStartedActivity() != null }
        // The share goes through a chooser, whose EXTRA_INTENT carries the text.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(tariffs[1].getString("nameUz")))
        activity.onOptionsItemSelected(RoboMenuItem(R.id.info_menu))
        until { ShadowDialog.getLatestDialog()?.isShowing == true && activity.mainActivityViewModel.infoBtn.value == false }
    }

    @Test
    fun theHomeButtonsRunTheBalanceCodesAndOpenTheDialerAndTheSite() {
        activity.findViewById<View>(R.id.balance_btn).performClick()
        assertEquals("tel:" + Uri.encode("*100#"), started(Intent.ACTION_CALL).toString())
        activity.findViewById<View>(R.id.network_btn).performClick()
        assertEquals("tel:" + Uri.encode("*102#"), started(Intent.ACTION_CALL).toString())
        activity.findViewById<View>(R.id.phone_number).performClick()
        assertEquals("tel:(97)%20130%2009%2009", started(Intent.ACTION_DIAL).toString())
        activity.findViewById<View>(R.id.main_site).performClick()
        assertEquals("https://mobi.uz", started(Intent.ACTION_VIEW).toString())
    }
}
