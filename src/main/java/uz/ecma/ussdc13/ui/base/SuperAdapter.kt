/*
 * Base for RecyclerView list adapters with one layout for every row. DiffUtil's two callbacks
 * delegate to the lambdas given to the constructor, so each subclass states only how rows match.
 * submitList hands over a new list, and onBindViewHolder passes the item at a position and the
 * row's view to bind.
 */
package uz.ecma.ussdc13.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list of rows of one layout, compared by the two lambdas; bind fills a row. */
abstract class SuperAdapter<T>(
    private val layout: Int,
    itemsTheSame: (T, T) -> Boolean,
    contentsTheSame: (T, T) -> Boolean
) : ListAdapter<T, SuperAdapter.Holder>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = itemsTheSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = contentsTheSame(oldItem, newItem)
}) {
    // A bare holder: bind works directly on itemView.
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = bind(getItem(position), holder.itemView, position)

    abstract fun bind(item: T, view: View, pos: Int)
}
