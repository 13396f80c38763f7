/*
 * Robolectric tests of the first run and of changing the language. Each test gets its own content
 * server, runs the launcher past its splash, and follows the started intent into a main screen.
 * That screen is checked by the operator description in the chosen language.
 */
package uz.ecma.ussdc13

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uz.ecma.ussdc13.ui.enter.EnterActivity
import uz.ecma.ussdc13.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class EnterTest {
    /**
     * Each test gets a new server, started on a fresh copy of the sample data and stopped
     * afterwards.
     */
    private val server = ContentServer()

    @After
    fun tearDown() = server.stop()

    /** The launcher, run past the splash's second. */
    private fun launch(): EnterActivity {
        val enter = Robolectric.buildActivity(EnterActivity::class.java).setup().get()
        // Before the splash delay, the container is still empty.
        assertNull(enter.supportFragmentManager.findFragmentById(R.id.enter_container))
        // idleFor moves the main looper's clock one second on, so the splash's delayed event
        // fires; idle then runs what it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        shadowOf(Looper.getMainLooper()).idle()
        return enter
    }

    private fun main(intent: Intent, description: String): MainActivity {
        // The intent must target MainActivity, and startMain builds that activity with it.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = startMain(intent)
        assertEquals(description, main.findViewById<TextView>(R.id.description).text)
        return main
    }

    @Test
    fun theFirstStartAsksTheLanguageAndTheNextGoesToTheMainScreen() {
        val enter = launch()
        enter.findViewById<View>(R.id.lang_ru).performClick()
        main(shadowOf(enter).nextStartedActivity, "Оператор мобильной связи UMS.")
        // On the second launch the language is already saved, so the launcher must skip the
        // language screen.
        val again = launch()
        assertNull(again.supportFragmentManager.findFragmentById(R.id.enter_container))
        main(shadowOf(again).nextStartedActivity, "Оператор мобильной связи UMS.")
    }

    @Test
    fun theDrawersLanguageItemOpensTheChoiceAndANewChoiceTakesEffect() {
        val uzbek = main(Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java), "UMS mobil aloqa operatori.")
        uzbek.findViewById<NavigationView>(R.id.navigationViewMain).menu.performIdentifierAction(R.id.nav_language, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.languageScreen2, uzbek.controller.currentDestination!!.id)
        // The language choice hides the toolbar.
        assertEquals(View.GONE, uzbek.findViewById<View>(R.id.toolbar).visibility)
        uzbek.findViewById<View>(R.id.lang_en).performClick()
        main(shadowOf(uzbek).nextStartedActivity, "UMS mobile operator.")
    }
}
