package uz.ecma.ussdc13.ui.enter

import android.content.Intent
import android.os.Bundle
import android.view.View
import javax.inject.Inject
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.LanguagePrefRepository
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.BaseScreen
import uz.ecma.ussdc13.ui.main.MainActivity

/** The language choice, on the first run and as languageScreen2: saves the language and opens the main screen in it. */
class LanguageScreen : BaseScreen(R.layout.fragment_language) {
    @Inject lateinit var languagePrefRepository: LanguagePrefRepository

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        mapOf(R.id.lang_uz to Language.UZBEK, R.id.lang_ru to Language.RUS, R.id.lang_en to Language.ENGLISH).forEach { (id, language) ->
            view.findViewById<View>(id).setOnClickListener {
                languagePrefRepository.setLanguage(language)
                startActivity(Intent(activity, MainActivity::class.java))
                activity!!.finish()
            }
        }
    }
}
