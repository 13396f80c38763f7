/*
 * Base for fragments: inflates the given layout and calls onViewCreate once the view exists, so
 * subclasses do their setup there.
 */
package uz.ecma.ussdc13.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.android.support.DaggerFragment

/** Inflates the layout, then hands on to onViewCreate. */
abstract class BaseScreen(private val layout: Int) : DaggerFragment() {
    /**
     * The view is inflated unattached, because the fragment manager adds it to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreate(view, savedInstanceState)
    }

    abstract fun onViewCreate(view: View, savedInstanceState: Bundle?)
}
