/*
 * Renders the home screen. Its tiles open category screens, its buttons dial balance and network
 * USSD codes or the operator's hotline, and the whole screen is restyled for whichever Operator
 * the activity-scoped view model publishes. onViewCreate fills the per-operator phone numbers and
 * translucent colors, wires the click listeners, then subscribes to renderView. Each emitted
 * Operator is stored in operator and passed to changeView, which tints the icons and fills the
 * site and phone texts. listColor, secondColors, phoneNumber and MainActivity.sites share one
 * ordering.
 */
package uz.ecma.ussdc13.ui.main.home

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import uz.ecma.domain.models.Operator
import uz.ecma.domain.models.enams.Language
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.BaseScreen
import uz.ecma.ussdc13.ui.main.MainActivity
import uz.ecma.ussdc13.ui.main.MainActivityViewModel
import uz.ecma.ussdc13.util.RunUssd
import uz.ecma.ussdc13.viewmodles.ViewModelProvideFactory

class HomeScreen : BaseScreen(R.layout.fragment_home) {

    @Inject
    lateinit var provideFactory: ViewModelProvideFactory

    @Inject
    lateinit var listColor: List<@JvmSuppressWildcards Int>

    private lateinit var mainViewModel: MainActivityViewModel

    private lateinit var rootView: View

    /**
     * Last Operator delivered by the view model; it stays null until the first emission, and the
     * button handlers check it before acting.
     */
    var operator: Operator? = null

    /**
     * Stores the operator before rendering, so the click handlers use the same operator the screen
     * is styled for.
     */
    private val renderView = Observer<Operator> {
        operator = it
        changeView(it)
    }

    /**
     * Translucent variants in the same operator order as listColor, used for the category icon
     * backgrounds.
     */
    private var secondColors = ArrayList<Int>()

    /**
     * Display-formatted hotline numbers, one per operator in the shared order.
     */
    private var phoneNumber = ArrayList<String>()

    @Inject
    lateinit var language: Language


    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        // These are appended on every onViewCreate. On a recreated view the list grows, but the
        // first five entries still sit at indices 0 to 4, so id - 1 lookups keep hitting them.
        phoneNumber.add("(97) 130 09 09")
        phoneNumber.add("(95) 504 09 09")
        phoneNumber.add("(93) 180 00 00")
        phoneNumber.add("(90) 185 00 55")
        phoneNumber.add("(98) 127 00 77")

        rootView = view
        // Scoping to the activity gives this screen the same renderView source that MainActivity
        // and other screens use.
        mainViewModel = ViewModelProvider(activity!!, provideFactory)[MainActivityViewModel::class.java]
        // Insertion order must match operator ids: position 0 serves id 1, position 4 serves id 5.
        secondColors.add(ContextCompat.getColor(context!!, R.color.ums_tans))
        secondColors.add(ContextCompat.getColor(context!!, R.color.uzmobile_trans))
        secondColors.add(ContextCompat.getColor(context!!, R.color.ucell_trans))
        secondColors.add(ContextCompat.getColor(context!!, R.color.beeline_trans))
        secondColors.add(ContextCompat.getColor(context!!, R.color.perfectum_trans))
        view.findViewById<ConstraintLayout>(R.id.internet_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_internetScreen)
        }
        view.findViewById<ConstraintLayout>(R.id.ussd_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_ussdCodesScreen)
        }
        view.findViewById<ConstraintLayout>(R.id.tarif_reja_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_tariffPlansScreen)
        }
        view.findViewById<ConstraintLayout>(R.id.services_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_serviceCategoryScreen)
        }
        view.findViewById<ConstraintLayout>(R.id.sms_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_smsPackagesScreen)
        }
        view.findViewById<ConstraintLayout>(R.id.minut_view).setOnClickListener {
            findNavController().navigate(R.id.action_navigation_home_to_daqiqaCategoryScreen)
        }
        view.findViewById<ConstraintLayout>(R.id.balance_btn).setOnClickListener {
            // Taps are ignored until an operator has been delivered.
            operator?.let { RunUssd.call(context!!, it.balansUssd) }
        }
        view.findViewById<ConstraintLayout>(R.id.network_btn).setOnClickListener {
            operator?.let { RunUssd.call(context!!, it.networkUssd) }
        }
        view.findViewById<ConstraintLayout>(R.id.operator_btn).setOnClickListener {
            findNavController().navigate(R.id.contactScreen)
        }
        // LiveData passes its latest value to this observer once the owner is active, so a
        // returning screen gets restyled for the current operator.
        mainViewModel.renderView.observe(this, renderView)
        // Styles the new view straight away from a previously stored operator, rather than waiting
        // for the observer.
        if (operator != null) {
            changeView(operator!!)
        }
        view.findViewById<AppCompatTextView>(R.id.phone_number).setOnClickListener {
            if (operator != null) {
                // Example: operator id 3 reads phoneNumber[2], "(93) 180 00 00". Uri.encode
                // escapes the spaces and parentheses for the tel: URI, and ACTION_DIAL only opens
                // the dialer prefilled; it does not place the call.
                val phone = Uri.encode(phoneNumber[operator!!.id!! - 1])
                val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                startActivity(phoneIntent)
            }
        }
    }

    // Colors, sites and phone numbers are indexed by operator id, which starts at 1
    private fun changeView(operator: Operator) {
        var color = listColor[operator.id!! - 1]
        // A single empty state set matches every view state, so the icons keep the accent color
        // whether pressed, disabled or idle.
        var tintList = ColorStateList(arrayOf(
                intArrayOf(),  // default
        ), intArrayOf(
                color,
        ))
        // Wrapping lets setTint work on older API levels. This one instance becomes the background
        // of all three action icons.
        var background = DrawableCompat.wrap(ContextCompat.getDrawable(context!!, R.drawable.circle_button_background)!!)
        DrawableCompat.setTint(background, color)
        rootView.findViewById<AppCompatImageView>(R.id.balance_first).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.balance_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.operator_first).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.operator_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.network_first).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.network_icon).background = background
        // Reuses the variable for a second drawable tinted with the translucent color. The six
        // category icons share it as background, while their foreground takes the full accent
        // tint.
        background = DrawableCompat.wrap(ContextCompat.getDrawable(context!!, R.drawable.category_icon_background2)!!)
        DrawableCompat.setTint(background, secondColors[operator.id!! - 1])
        rootView.findViewById<AppCompatImageView>(R.id.internet_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.ussd_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.tarif_reja_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.services_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.sms_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.minut_icon).background = background
        rootView.findViewById<AppCompatImageView>(R.id.internet_icon).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.ussd_icon).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.tarif_reja_icon).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.services_icon).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.sms_icon).supportImageTintList = tintList
        rootView.findViewById<AppCompatImageView>(R.id.minut_icon).supportImageTintList = tintList
        // The header half circle is tinted and set as the image itself, not as a background.
        background = DrawableCompat.wrap(ContextCompat.getDrawable(context!!, R.drawable.half_circle)!!)
        DrawableCompat.setTint(background, color)
        rootView.findViewById<AppCompatImageView>(R.id.half_circle).setImageDrawable(background)
        if (MainActivity.sites.size >= 5) {
            rootView.findViewById<AppCompatTextView>(R.id.site_text).text = MainActivity.sites[operator.id!! - 1].replace("www.", "")
        }
        rootView.findViewById<AppCompatTextView>(R.id.phone_number).text = phoneNumber[operator.id!! - 1]
    }

}
