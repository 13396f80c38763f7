package uz.ecma.ussdc13.ui.adapters

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Shows a news' name and description; where it has a url, a button opens it. */
class NewsClickListener(
    private val adapter: NewsAdapter,
    private val name: String,
    private val description: String?,
    private val url: String?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = AlertDialog.Builder(v.context).setTitle(name).setMessage(description)
        if (url != null) {
            dialog.setPositiveButton(android.R.string.ok) { _, _ ->
                adapter.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        dialog.show()
    }
}
