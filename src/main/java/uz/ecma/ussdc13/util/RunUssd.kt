package uz.ecma.ussdc13.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object RunUssd {
    /** Calls the code; it is encoded so that # reaches the dialer. */
    fun call(context: Context, ussd: String?) {
        context.startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(ussd))))
    }
}
