/*
 * Binds Network packages to item_network rows. Each row shows the name and USSD code tinted with
 * color, plus price, hajmi and muddat in the chosen language, and a tap on the card goes to
 * networkListener.
 */
package uz.ecma.ussdc13.ui.adapters

import android.graphics.drawable.Drawable
import android.view.View

import kotlinx.android.synthetic.main.item_network.view.*

import uz.ecma.domain.models.Network
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.SuperAdapter

class NetworkAdapter(
    private val background: Drawable,
    private val color: Int,
    private val language: Language,
    var networkListener: (Network) -> Unit
) : SuperAdapter<Network>(
    R.layout.item_network,
    itemsTheSame = { old, new -> old.id == new.id },
    contentsTheSame = { old, new -> old == new }
) {

    override fun bind(item: Network, v: View, pos: Int) {
        v.titleInternet.text = item.nameByLang(language)
        v.ussdInternetCode.text = item.ussdCode
        // The three values are joined with newlines, so each appears on its own line, for example
        // price, then hajmi, then muddat; if one of them is null, Kotlin's string concatenation
        // writes it as the text null.
        v.infoInternet.text =
            item.priceByLang(language) + "\n" + item.hajmiByLang(language) + "\n" + item.muddatByLang(
                language
            )
        // The lambda is read when the click happens, so a value assigned to networkListener later
        // also applies to rows already bound.
        v.network_item_card.setOnClickListener {
            networkListener.invoke(item)
        }
        v.titleInternet.setTextColor(color)
        v.ussdInternetCode.setTextColor(color)
    }
}
