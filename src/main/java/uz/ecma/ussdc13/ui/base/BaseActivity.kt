/*
 * Gives each activity its layout before its own setup: onCreate sets the content view, then calls
 * onCreated, where the layout's views already exist.
 */
package uz.ecma.ussdc13.ui.base

import android.os.Bundle
import dagger.android.support.DaggerAppCompatActivity

/** Sets the layout, then hands on to onCreated. */
abstract class BaseActivity(private val layout: Int) : DaggerAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        onCreated(savedInstanceState)
    }

    abstract fun onCreated(savedInstanceState: Bundle?)
}
