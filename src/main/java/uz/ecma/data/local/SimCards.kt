/*
 * Reads the device's active SIM subscriptions through SubscriptionManager when READ_PHONE_STATE is
 * granted, and keeps the last result in cards; without the permission, listCard returns whatever
 * was read before, which is empty at first.
 */
package uz.ecma.data.local

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.core.app.ActivityCompat
import javax.inject.Inject

/** The phone's active SIM cards, read when the phone-state permission is granted. */
class SimCards @Inject constructor() {
    var cards: List<SubscriptionInfo> = emptyList()

    fun listCard(activity: Activity): List<SubscriptionInfo> {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            val manager = activity.getSystemService(SubscriptionManager::class.java)
            // A null answer from the manager becomes an empty list.
            cards = manager.activeSubscriptionInfoList ?: emptyList()
        }
        return cards
    }
}
