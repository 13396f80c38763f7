/*
 * The main graph's content screens. Most of them are ListScreens that pick a repository from the
 * interactor and an adapter whose row tap runs the row's code through RunUssd. The base class
 * loads the rows, keeps the current operator's rows and submits them. A tapped tariff opens
 * tariffItemScreen with its id, and that screen loads the tariff table again and finds the row by
 * that id.
 */
package uz.ecma.ussdc13.ui.main.screens

import android.os.Bundle
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import kotlinx.android.synthetic.main.fragment_list.view.*
import kotlinx.android.synthetic.main.item_daqiqa.view.*
import uz.ecma.domain.models.*
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.adapters.*
import uz.ecma.ussdc13.util.RunUssd

class InternetScreen : ListScreen<Network>(R.string.internet) {
    override fun repository() = interactor.networkRepository
    /**
     * adapter() runs inside onViewCreate, after injection, and color reads the current operator
     * with !!, so an operator must already be chosen.
     */
    override fun adapter() = NetworkAdapter(background(), color, language) { RunUssd.call(context!!, it.ussdCode) }
}

class UssdCodesScreen : ListScreen<Ussd>(R.string.app_name) {
    override fun repository() = interactor.ussdRepository
    override fun adapter() = ItemAdapter<Ussd>(color, language) { RunUssd.call(context!!, it.ussdCode) }
}

class ServiceCategoryScreen : ListScreen<Service>(R.string.xizmat) {
    override fun repository() = interactor.serviceRepository
    override fun adapter() = ItemAdapter<Service>(color, language) { RunUssd.call(context!!, it.ussdCode) }
}

class SmsPackagesScreen : ListScreen<Sms>(R.string.sms) {
    override fun repository() = interactor.smsRepository
    override fun adapter() = ItemAdapter<Sms>(color, language) { RunUssd.call(context!!, it.ussdCode) }
}

class DaqiqaCategoryScreen : ListScreen<Daqiqa>(R.string.daqiqa) {
    override fun repository() = interactor.daqiqaRepository
    override fun adapter() = DaqiqaAdapter(background(), color, language) { RunUssd.call(context!!, it.ussdCode) }
}

class ContactScreen : ListScreen<Contact>(R.string.operator) {
    override fun repository() = interactor.contactRepository
    /**
     * Contacts dial ussdOrPhone, so a plain phone number goes through the same call.
     */
    override fun adapter() = ContactAdapter(color, language) { RunUssd.call(context!!, it.ussdOrPhone) }
}

class NewsAndStockScreen : ListScreen<News>(R.string.yangilik) {
    override fun repository() = interactor.newsRepository
    override fun adapter() = NewsAdapter(context!!, currentOperator.operator?.image, language, background())
}

/** The current operator's tariffs; one opens tariffItemScreen. */
open class TariffPlansScreen(title: Int = R.string.tarif) : ListScreen<Tariff>(title) {
    override fun repository() = interactor.tariffRepository
    override fun adapter() = ItemAdapter<Tariff>(color, language) {
        // The id goes in the "id" argument that TariffItemScreen reads.
        findNavController().navigate(R.id.tariffItemScreen, bundleOf("id" to it.id))
    }
}

/** The current operator's tariffs up to the price typed in; all of them while the field is empty. */
class FilterTariffScreen : TariffPlansScreen(R.string.filtr) {
    override fun shown(rows: List<Tariff>): List<Tariff> {
        // An empty or non-numeric field gives null, so all rows show. Without a view, the text
        // becomes "null", which also fails to parse.
        val price = view?.price?.text.toString().toIntOrNull() ?: return rows
        // A missing price counts as 0. A limit of 5000 keeps prices 3000 and null and drops 6000.
        return rows.filter { (it.price ?: 0) <= price }
    }

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        super.onViewCreate(view, savedInstanceState)
        view.price.visibility = View.VISIBLE
        // Each edit refilters the rows already loaded and reads nothing again.
        view.price.doAfterTextChanged { show() }
    }
}

/** A tariff's details; tapping them runs its code, and the toolbar's share item shares them. */
class TariffItemScreen : ContentScreen(R.layout.item_daqiqa, R.string.tarif) {
    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        super.onViewCreate(view, savedInstanceState)
        load(interactor.tariffRepository) { rows ->
            val tariff = rows.first { it.id == arguments!!.getInt("id") }
            val name = tariff.nameByLang(language)
            val info = "${tariff.descriptionByLang(language)}\n${tariff.price}"
            view.titleDaqiqa.text = name
            view.ussdDaqiqaCode.text = tariff.ussdCode
            view.infoDaqiqa.text = info
            view.daqiqa_item_card.setOnClickListener { RunUssd.call(context!!, tariff.ussdCode) }
            // The share observer is added once the tariff is loaded, so a share request uses its
            // text. The flag is reset so that the share does not repeat when the LiveData is
            // observed again.
            mainViewModel.shareTariff.observe(viewLifecycleOwner, Observer {
                if (it) {
                    ShareCompat.IntentBuilder.from(activity!!).setType("text/plain").setChooserTitle(R.string.ulashish)
                        .setText("$name\n$info\n${tariff.ussdCode}").startChooser()
                    mainViewModel.clickShare(false)
                }
            })
        }
    }
}

/**
 * The row background shared by the adapters that take one; the drawable is asserted non-null.
 */
private fun ListScreen<*>.background() = ContextCompat.getDrawable(context!!, R.drawable.category_icon_background2)!!
