/*
 * Shows operators as image rows whose border and indicator are tinted with the operator's color,
 * and marks the chosen one. The selection state is kept in selectedId and in olderView, the view
 * currently showing the mark. Bind restores the mark from selectedId, while clicks move it
 * directly between views. On the first bind of position 0, that operator is selected and listener
 * is called once. Images load remotely through Glide, with a bundled bitmap as a fallback.
 */
package uz.ecma.ussdc13.ui.adapters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import uz.ecma.domain.models.Operator
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.SuperAdapter

class OperatorAdapter(
    val context: Context,
    val colors: List<Int>,
    val images: List<Bitmap>,
    val listener: (Operator) -> Unit
) : SuperAdapter<Operator>(
    R.layout.item_operator,
    itemsTheSame = { old, new -> old.id == new.id },
    contentsTheSame = { old, new -> old == new }
) {
    // The row view that last showed the mark, so a click on another row can hide the border and
    // indicator there.
    private var olderView: View? = null
    // Stays true until position 0 is first bound, so the automatic selection happens only once per
    // adapter.
    private var isFirst = true
    // The chosen operator's id, so that a row bound again shows its own state.
    private var selectedId: Int? = null
    override fun bind(item: Operator, itemView: View, pos: Int) {
        val image: AppCompatImageView = itemView.findViewById(R.id.operator_image)
        val firstBorder: AppCompatImageView = itemView.findViewById(R.id.first_border)
        val indicator: AppCompatImageView = itemView.findViewById(R.id.indicator)
        val borderDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.circle_button_background)!!)
        // Ids are used as 1-based indexes: id 3 takes colors[2], and the same index picks the
        // fallback bitmap from images. Both lists therefore need an entry for every id.
        DrawableCompat.setTint(borderDrawable, colors[(item.id!! - 1)])
        val indicatorDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.selected_operator_indicator)!!)
        DrawableCompat.setTint(indicatorDrawable, colors[item.id!! - 1])
        firstBorder.background = borderDrawable
        indicator.background = indicatorDrawable
        // Visibility is set both ways on every bind because a recycled view keeps whatever a
        // previous item showed.
        firstBorder.visibility = if (item.id == selectedId) View.VISIBLE else View.GONE
        indicator.visibility = firstBorder.visibility
        // This keeps olderView pointed at the view that now holds the selected row, so a later
        // click clears the mark there.
        if (item.id == selectedId) olderView = itemView
        // The first operator is selected automatically on the initial bind
        if (isFirst && pos == 0) {
            listener.invoke(item)
            olderView = itemView
            selectedId = item.id
            firstBorder.visibility = View.VISIBLE
            indicator.visibility = View.VISIBLE
            isFirst = false
        }
        // listener runs on every click, even on the row already selected. The old mark is hidden
        // only when olderView is a different view.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                listener.invoke(item)
                selectedId = item.id
                if (olderView == null) {
                    olderView = itemView
                } else if (olderView != itemView) {
                    val backBorder: AppCompatImageView =
                        olderView!!.findViewById(R.id.first_border)
                    backBorder.visibility = View.GONE
                    val lastIndicator: AppCompatImageView =
                        olderView!!.findViewById(R.id.indicator)
                    lastIndicator.visibility = View.GONE
                    olderView = itemView
                }
                itemView.findViewById<AppCompatImageView>(R.id.first_border).visibility = View.VISIBLE
                itemView.findViewById<AppCompatImageView>(R.id.indicator).visibility = View.VISIBLE
            }
        })
        // Falls back to the bundled bitmap when the remote image can't be shown
        Glide.with(context)
            .load("http://ussd-content.example/" + item.image)
            .listener(object : RequestListener<Drawable> {
                // Returning true tells Glide the failure is handled, so it shows no error drawable
                // and the bundled bitmap is used instead.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    image.setImageBitmap(images[item.id!! - 1])
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Because this method returns true, Glide does not set the resource itself, so
                    // it is set here, with the bitmap used if it is null.
                    if (resource != null) {
                        image.setImageDrawable(resource)
                    } else {
                        image.setImageBitmap(images[item.id!!-1])
                    }
                    return true
                }
            }).into(image)
    }

}
