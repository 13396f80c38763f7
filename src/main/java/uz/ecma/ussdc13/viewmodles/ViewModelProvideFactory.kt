/*
 * Builds the two view models that ViewModelProvider asks for, each from its injected Provider;
 * ViewModelProvider calls create only when its owner holds no instance yet.
 */
package uz.ecma.ussdc13.viewmodles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider
import uz.ecma.ussdc13.ui.enter.splash.SplashViewModel
import uz.ecma.ussdc13.ui.main.MainActivityViewModel

class ViewModelProvideFactory @Inject constructor(
    private val mainActivityViewModel: Provider<MainActivityViewModel>,
    private val splashViewModel: Provider<SplashViewModel>
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because the match is on the exact class object, so a subclass or any
     * other class goes to the exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T = when (modelClass) {
        MainActivityViewModel::class.java -> mainActivityViewModel.get()
        SplashViewModel::class.java -> splashViewModel.get()
        else -> throw IllegalArgumentException("Unknown view model: $modelClass")
    } as T
}
