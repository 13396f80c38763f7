/*
 * Handles the drawer. The language item navigates to languageScreen2, and the share item clicks
 * the toolbar's share icon so that sharing stays in one place. Any pick, known or not, closes the
 * drawer.
 */
package uz.ecma.ussdc13.ui.main

import android.view.MenuItem
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import uz.ecma.ussdc13.R

/** The drawer's items: change the language, share the app; the drawer closes after a pick. */
class NavigationItemListener(private val activity: MainActivity) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_language -> activity.controller.navigate(R.id.languageScreen2)
            R.id.nav_share -> activity.findViewById<ImageView>(R.id.share).performClick()
        }
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        // Returning true tells the NavigationView that the selection was handled.
        return true
    }
}
