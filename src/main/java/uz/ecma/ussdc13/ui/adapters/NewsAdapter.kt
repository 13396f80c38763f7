/*
 * Binds News items to item_news rows. Each row shows the date, plus the name and description in
 * the chosen language. Its image is loaded through Glide with a placeholder, and a card click is
 * handled by a NewsClickListener built from the localized name, description and url.
 */
package uz.ecma.ussdc13.ui.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.item_news.view.*

import uz.ecma.domain.models.News
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.SuperAdapter

class NewsAdapter(
    var context: Context,
    var imageUrl: String?,
    var language: Language,
    var image: Drawable
) : SuperAdapter<News>(
    R.layout.item_news,
    itemsTheSame = { old, new -> old.id == new.id },
    contentsTheSame = { old, new -> old == new }
) {

    override fun bind(t: News, view: View, pos: Int) {
            view.time.text = t.date
            view.name.text = t.getNameByLang(language)
            view.description.text = t.descriptionByLang(language)
            // The placeholder drawable is shown while Glide is loading the request for this row.
            Glide.with(context)
                .load("http://ussd-content.example/" + imageUrl)
                .placeholder(image)
                .into(view.img)
            // getNameByLang must return non-null for the !!, and each bind sets a new listener
            // that carries this row's values.
            view.card.setOnClickListener(
                NewsClickListener(
                    this,
                    t.getNameByLang(language)!!,
                    t.descriptionByLang(language),
                    t.urlByLang(language)
                )
            )
    }

}
