/*
 * The launcher waits on the splash view model. Its nextLang event puts the language screen into
 * the enter container. Its nextMain event starts the main activity and finishes this one, so back
 * does not return here.
 */
package uz.ecma.ussdc13.ui.enter

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.BaseActivity
import uz.ecma.ussdc13.ui.enter.splash.SplashViewModel
import uz.ecma.ussdc13.ui.main.MainActivity
import uz.ecma.ussdc13.viewmodles.ViewModelProvideFactory

/** The launcher: shows the splash, then the language choice on the first run, the main screen after that. */
class EnterActivity : BaseActivity(R.layout.activity_enter) {
    /**
     * The superclass's onCreate injects this field before onCreated reads it.
     */
    @Inject lateinit var providerFactory: ViewModelProvideFactory

    override fun onCreated(savedInstanceState: Bundle?) {
        val splashViewModel = ViewModelProvider(this, providerFactory).get(SplashViewModel::class.java)
        splashViewModel.nextLang.observe(this, Observer {
            supportFragmentManager.beginTransaction().replace(R.id.enter_container, LanguageScreen()).commit()
        })
        splashViewModel.nextMain.observe(this, Observer {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
    }
}
