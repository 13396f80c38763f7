/*
 * Binds Daqiqa items to item_daqiqa rows. Each row shows the name, USSD code and trimmed
 * description in the chosen language, tints the title and code with color, and hands the tapped
 * item to daqiqaListener.
 */
package uz.ecma.ussdc13.ui.adapters

import android.graphics.drawable.Drawable
import android.view.View

import kotlinx.android.synthetic.main.item_daqiqa.view.*

import uz.ecma.domain.models.Daqiqa
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.SuperAdapter

class DaqiqaAdapter(
    private val background: Drawable,
    private val color: Int,
    private val language: Language,
    val daqiqaListener: (Daqiqa) -> Unit
) : SuperAdapter<Daqiqa>(
    R.layout.item_daqiqa,
    itemsTheSame = { old, new -> old.id == new.id },
    contentsTheSame = { old, new -> old == new }
) {
    override fun bind(item: Daqiqa, view: View, pos: Int) {
        view.titleDaqiqa.text = item.nameByLang(language)
        view.ussdDaqiqaCode.text = item.ussdCode
        // descriptionByLang must return non-null here, or the !! throws a NullPointerException;
        // trim removes leading and trailing whitespace and line breaks.
        view.infoDaqiqa.text = item.descriptionByLang(language)!!.trim()
        view.titleDaqiqa.setTextColor(color)
        view.ussdDaqiqaCode.setTextColor(color)
        view.daqiqa_item_card.setOnClickListener {
            daqiqaListener.invoke(item)
        }
    }
}
