/*
 * Robolectric tests of the toolbar and drawer actions, run against a fresh content server and main
 * activity for each test. Filter and news are checked to need a chosen operator. The price filter
 * narrows the list and clearing it restores the full list. A news row opens a dialog whose
 * positive button starts the row's URL. The payment button opens the store link, or the installed
 * app once the package manager resolves it. The share actions start choosers.
 */
package uz.ecma.ussdc13

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uz.ecma.ussdc13.util.Config

@RunWith(RobolectricTestRunner::class)
class ToolbarTest {
    private val server = ContentServer()
    private val activity = startMain()

    @After
    fun tearDown() = server.stop()

    private fun click(id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Returns a platform type that is null before the list is inflated, which is why the first
     * wait uses a safe call.
     */
    private fun list() = activity.findViewById<RecyclerView>(R.id.list)

    /**
     * Pops the next started intent, so consecutive calls see consecutive starts.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun filterAndNewsOpenOnlyWithAnOperatorAndTheFilterNarrowsByPrice() {
        val chosen = activity.currentOperator.operator
        // With no operator, neither click may navigate; the chosen operator is restored before the
        // filter is opened again.
        activity.currentOperator.operator = null
        click(R.id.filter)
        click(R.id.news)
        assertEquals(R.id.navigation_home, activity.controller.currentDestination!!.id)
        activity.currentOperator.operator = chosen
        click(R.id.filter)
        until { list()?.childCount == 2 }
        // Typing a price narrows the two sample rows to one, and clearing the field brings both
        // back.
        activity.findViewById<EditText>(R.id.price).setText("30000")
        until { list().childCount == 1 }
        activity.findViewById<EditText>(R.id.price).setText("")
        until { list().childCount == 2 }
    }

    @Test
    fun aNewsRowShowsItsTextAndOpensItsUrl() {
        click(R.id.news)
        until { list()?.childCount == 2 }
        list().getChildAt(0).findViewById<View>(R.id.card).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Yangilik 1 haqida.", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button's start only happens once the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.com/uz/news/1", started().dataString)
        list().getChildAt(1).findViewById<View>(R.id.card).performClick()
        // The second sample item's dialog hides its positive button.
        assertEquals(View.GONE, (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).visibility)
    }

    @Test
    fun paymeOpensTheAppWhenInstalledElseItsLink() {
        click(R.id.open_payme)
        // Before the package resolves, the store link is opened.
        assertEquals(Config.PLAY_MARKET_LINK, started().dataString)
        val app = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.app"; name = "Main" } }
        // The launcher resolve info plus the installed package make the app count as present, so
        // the next click starts a component in that package.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.app"), app)
        shadowOf(activity.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.app" })
        click(R.id.open_payme)
        assertEquals("com.example.app", started().component!!.packageName)
    }

    @Test
    fun shareTheBotLinkAndTheDrawersShareStartTheirIntents() {
        click(R.id.share)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        // The instagram tap is made only after the menu list has loaded.
        until { activity.menuList.isNotEmpty() }
        click(R.id.instagram)
        assertEquals("https://t.me/example_bot", started().dataString)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.openDrawer(GravityCompat.START)
        activity.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.nav_share, 0)
        assertEquals(Intent.ACTION_CHOOSER, started().action)
        // Choosing the share item must also close the drawer.
        until { !drawer.isDrawerOpen(GravityCompat.START) }
    }
}
