/*
 * Robolectric tests of the main activity against the content server. They cover the operator grid
 * and colours, recreation on an inner screen, buttons without an operator, the token upload,
 * reloading on a new database version, the update broadcast and reading SIM cards. server.edit
 * changes what the app reads next.
 */
package uz.ecma.ussdc13

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.viewModelScope
import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import uz.ecma.ussdc13.services.UpdateDB
import uz.ecma.ussdc13.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = ContentServer()

    @After
    fun tearDown() = server.stop()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun operatorsFillTheGridAndTheFirstIsChosen() {
        val activity = startMain()
        // startMain already waited for five operators and a chosen one, so loading has finished.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_home).visibility)
        until { activity.currentOperator.operator?.id == 1 }
        val first = activity.findViewById<RecyclerView>(R.id.operator_list).getChildAt(0)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.indicator).visibility)
        assertEquals("UMS mobil aloqa operatori.", activity.text(R.id.description))
        assertEquals("www.mobi.uz", activity.text(R.id.main_site))
        assertEquals(ContextCompat.getColor(activity, R.color.ums), toolbarColor(activity))
    }

    @Test
    fun choosingAnOperatorRecoloursAndUpdatesTheScreens() {
        val activity = startMain()
        val grid = activity.findViewById<RecyclerView>(R.id.operator_list)
        // Index 2 is the third row, which the test expects to be operator 3.
        grid.getChildAt(2).performClick()
        // The wait covers the phone number as well as the id, so the text checks below do not run
        // early.
        until { activity.currentOperator.operator?.id == 3 && activity.text(R.id.phone_number) == "(93) 180 00 00" }
        assertEquals(ContextCompat.getColor(activity, R.color.ucell), toolbarColor(activity))
        assertEquals("Ucell mobil aloqa operatori.", activity.text(R.id.description))
        assertEquals("www.ucell.uz", activity.text(R.id.main_site))
        assertEquals("ucell.uz", activity.text(R.id.site_text))
        // Only the chosen row keeps its indicator visible.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById<View>(R.id.indicator).visibility)
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById<View>(R.id.indicator).visibility)
    }

    @Test
    fun theMainScreenIsRecreatedOnAnotherScreen() {
        val main = mainController()
        main.get().findViewById<View>(R.id.internet_view).performClick()
        // recreate destroys the activity and creates it again. The navigation destination must
        // survive, and the menu list must stay hidden.
        main.recreate()
        until { main.get().controller.currentDestination?.id == R.id.internetScreen }
        assertEquals(View.GONE, main.get().findViewById<View>(R.id.menu_list).visibility)
    }

    @Test
    fun balanceAndTrafficWaitForAnOperator() {
        // An empty operator array leaves nothing to choose, so startMain's wait would fail. The
        // test waits for the progress bar instead.
        server.edit { put("Operator", JSONArray()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { activity.findViewById<View>(R.id.progress_home).visibility == View.GONE }
        // The queue is cleared, so only intents from the two clicks count, and without an operator
        // neither click starts one.
        shadowOf(activity).clearNextStartedActivities()
        activity.findViewById<View>(R.id.balance_btn).performClick()
        activity.findViewById<View>(R.id.network_btn).performClick()
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theServerKeepsTheAppsToken() {
        startMain()
        val token = FirebaseInstanceId.getInstance().token
        // The token reaches the server's tokens array asynchronously, so the test polls for it.
        until { server.json().getJSONArray("tokens").toString().contains(token!!) }
    }

    @Test
    fun aNewVersionReloadsTheTablesAndTheUpdateBroadcastTheMenu() {
        val activity = startMain()
        // Joins the view model's running coroutines, so its first load cannot read the edited
        // data.
        runBlocking { activity.mainActivityViewModel.viewModelScope.coroutineContext[Job]!!.children.forEach { it.join() } }
        server.edit {
            getJSONArray("Menu").getJSONObject(0).put("botUrl", "https://t.me/new_bot")
            getJSONArray("Operator").getJSONObject(0).put("name", "UMS 2")
        }
        val interactor = activity.interactor
        fun operatorName() = interactor.operatorRepository.getData(1)!!.name
        runBlocking(Dispatchers.IO) {
            // The versions still match, so nothing reloads and the old name stays.
            UpdateDB(interactor).updateVersion()
            assertEquals("UMS", operatorName())
            server.edit { getJSONArray("DatabaseVersion").getJSONObject(0).put("version", 2) }
            // The versions now differ, so every repository reloads, and the stored version becomes
            // 2.
            UpdateDB(interactor).updateVersion()
            assertEquals("UMS 2", operatorName())
            assertEquals(2, interactor.databaseVersionRepository.local()[0].version)
        }
        // The screen's menu keeps the old value, because the reload alone does not refresh it.
        assertEquals("https://t.me/example_bot", activity.menuList[0].botUrl)
        // The "update" broadcast reaches MessageReceiver, whose render call picks up the new menu.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("update"))
        until { activity.menuList[0].botUrl == "https://t.me/new_bot" }
    }

    @Test
    fun simCardsAreReadOnlyWithThePermission() {
        val sim = SubscriptionInfoBuilder.newBuilder().setId(1).buildSubscriptionInfo()
        val manager = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager::class.java)
        shadowOf(manager).setActiveSubscriptionInfoList(listOf(sim))
        val activity = startMain()
        // Without READ_PHONE_STATE no cards are read, even though one subscription is active.
        assertTrue(activity.simCards.cards.isEmpty())
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        assertEquals(listOf(sim), activity.simCards.listCard(activity))
    }

    /**
     * Reads the colour that the operator choice gives the toolbar's ColorDrawable background.
     */
    private fun toolbarColor(activity: MainActivity) =
        (activity.findViewById<Toolbar>(R.id.toolbar).background as ColorDrawable).color
}
