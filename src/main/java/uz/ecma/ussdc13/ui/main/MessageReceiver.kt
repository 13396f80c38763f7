package uz.ecma.ussdc13.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** On the local broadcast "update", reloads the main screen's menu. */
class MessageReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.mainActivityViewModel.render()
    }
}
