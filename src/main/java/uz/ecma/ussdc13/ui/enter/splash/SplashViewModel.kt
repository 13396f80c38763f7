/*
 * Waits one second after creation, then asks the language preference repository whether a language
 * is stored. It signals either the main screen or language selection through one of two LiveData
 * events.
 */
package uz.ecma.ussdc13.ui.enter.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import uz.ecma.domain.repository.LanguagePrefRepository
import javax.inject.Inject

class SplashViewModel @Inject constructor(
    private val languagePrefRepository: LanguagePrefRepository
) : ViewModel() {

    private val _nextLang = MutableLiveData<Unit>()
    val nextLang: LiveData<Unit> get() = _nextLang

    private val _nextMain = MutableLiveData<Unit>()
    val nextMain: LiveData<Unit> get() = _nextMain

    init {
        refresh()
    }

    private fun refresh() {
        viewModelScope.launch {
            delay(1000)
            // Exactly one event fires per instance, because refresh is private and runs only from
            // init. An observer that subscribes after the post still receives the last posted
            // value.
            when (languagePrefRepository.isHaveLanguage()) {
                true -> _nextMain.postValue(Unit)
                false -> _nextLang.postValue(Unit)
            }
        }
    }
}
