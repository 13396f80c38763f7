/*
 * Launches the installed app whose package follows "id=" in the store link, or opens the store
 * link when that app is absent.
 */
package uz.ecma.ussdc13.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import uz.ecma.ussdc13.util.Config

/** Opens the app that Config.PLAY_MARKET_LINK names when it is installed, else that link. */
class OpenPaymeClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // A link ending in "?id=a.b.c" gives "a.b.c".
        val packageName = Config.PLAY_MARKET_LINK.substringAfter("id=")
        val intent = if (activity.isPackageInstalled(packageName, activity.packageManager)) {
            activity.packageManager.getLaunchIntentForPackage(packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(Config.PLAY_MARKET_LINK))
        }
        activity.startActivity(intent)
    }
}
