package uz.ecma.ussdc13.ui.adapters

import android.view.View

import kotlinx.android.synthetic.main.item_ussd_codes.view.*

import uz.ecma.domain.models.Item
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.SuperAdapter

/** Rows that show a name and a code (USSD codes, services, SMS packages, tariffs), in the USSD code row. */
class ItemAdapter<T : Item>(
    private val color: Int,
    private val language: Language,
    val listener: (T) -> Unit
) : SuperAdapter<T>(
    R.layout.item_ussd_codes,
    itemsTheSame = { old, new -> old.id == new.id },
    contentsTheSame = { old, new -> old == new }
) {
    override fun bind(item: T, view: View, pos: Int) {
        view.ussd_code.text = item.ussdCode
        view.ussd_name.text = item.nameByLang(language)
        view.ussd_name.setTextColor(color)
        view.cardUssdCods.setOnClickListener {
            listener.invoke(item)
        }
    }
}
