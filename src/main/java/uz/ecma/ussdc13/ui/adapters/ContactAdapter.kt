/*
 * Binds each Contact to an item_ussd_codes row, showing its code or phone number and its
 * description in the chosen language tinted with color, and passes the tapped Contact to
 * ussdListener.
 */
package uz.ecma.ussdc13.ui.adapters

import android.view.View

import kotlinx.android.synthetic.main.item_ussd_codes.view.*

import uz.ecma.domain.models.Contact
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.SuperAdapter

class ContactAdapter(
    private val color: Int,
    private val language: Language,
    val ussdListener: (Contact) -> Unit
) : SuperAdapter<Contact>(
    R.layout.item_ussd_codes,
    itemsTheSame = { old, new -> old.id == new.id },
    contentsTheSame = { old, new -> old == new }
) {

    override fun bind(item: Contact, v: View, pos: Int) {
        v.ussd_code.text = item.ussdOrPhone
        v.ussd_name.text = item.descriptionByLang(language)
        // Each bind replaces the card's previous click listener, so a recycled row always reports
        // the item it currently shows.
        v.cardUssdCods.setOnClickListener {
            ussdListener.invoke(item)
        }
        v.ussd_name.setTextColor(color)
    }
}
