/*
 * Runs the main screen: a four-column grid of operators, a side drawer, a toolbar and a navigation
 * host whose destination changes decide which toolbar controls and top panels show. The view model
 * built from the injected factory feeds operators, menu entries and errors through LiveData
 * observed here. Picking an operator stores it through the view model and recolours the toolbar,
 * drawer header and top view from injected lists indexed by operator id minus one. At start the
 * Firebase token is fetched and sent through the view model, and local "update" broadcasts reach a
 * MessageReceiver from onCreated until onDestroy.
 */
package uz.ecma.ussdc13.ui.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import uz.ecma.data.local.SimCards
import uz.ecma.domain.models.Menu
import uz.ecma.domain.models.Operator
import uz.ecma.domain.models.TokenBody
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.usecase.Interactor
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.adapters.OperatorAdapter
import uz.ecma.ussdc13.ui.base.BaseActivity
import uz.ecma.ussdc13.viewmodles.ViewModelProvideFactory

/**
 * The injected lists are read by operator id minus one, so operator id 1 uses element 0 of
 * listColor, opImage2 and sites.
 */
class MainActivity : BaseActivity(R.layout.activity_main){
    @Inject lateinit var currentOperator: CurrentOperator
    /**
     * Given to OperatorAdapter for the grid cells, while opImage2 supplies the logo in the drawer
     * header.
     */
    @Inject lateinit var opImage: List<@JvmSuppressWildcards Bitmap>
    @Inject lateinit var opImage2: List<@JvmSuppressWildcards Bitmap>
    @Inject lateinit var simCards: SimCards
    @Inject lateinit var listColor: List<@JvmSuppressWildcards Int>
    @Inject lateinit var language: Language
    @Inject lateinit var providerFactory: ViewModelProvideFactory
    @Inject lateinit var interactor: Interactor

    private lateinit var adapter : OperatorAdapter

    private var shareMenu: MenuItem? = null
    private var infoMenu: MenuItem? = null
    private lateinit var progress: ProgressBar
    private lateinit var hideImage: AppCompatImageView
    /**
     * Replaced wholesale by the menuList observer and read only by the instagram click, which
     * opens the botUrl of element 0.
     */
    var menuList = ArrayList<Menu>()

    private lateinit var toolbar: Toolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navView: NavigationView
    private lateinit var topView: ConstraintLayout
    private lateinit var mainTopView: ConstraintLayout

    lateinit var mainActivityViewModel: MainActivityViewModel

    lateinit var controller: NavController

    override fun onCreated(savedInstanceState: Bundle?) {
        // Locale and permissions are set up first, before any view is looked up or listener
        // attached.
        simCards.listCard(this)
        setLocale()
        requestPermissions()
        // Sites are appended in operator order so that sites[id - 1] is the site of that operator,
        // e.g. id 3 reads sites[2].
        sites.add("www.mobi.uz")
        sites.add("www.uzmobile.uz")
        sites.add("www.ucell.uz")
        sites.add("www.beeline.uz")
        sites.add("www.perfectum.uz")

        hideImage = findViewById(R.id.hide_screen_view)

        progress = findViewById(R.id.progress_home)
        // Registered here and unregistered in onDestroy; mMessageReceiver is already non-null
        // because property initializers run when the activity is constructed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
            IntentFilter("update")
        )
        topView = findViewById(R.id.top_view)
        mainTopView = findViewById(R.id.main_top_view)
        // The progress bar and covering image stay visible until the first operators list or error
        // arrives, and both observers hide them.
        showProgress()
        mainActivityViewModel = ViewModelProvider(this,providerFactory)
            .get(MainActivityViewModel::class.java)
        mainActivityViewModel.menuList.observe(this,object : Observer<List<Menu>> {
            override fun onChanged(t: List<Menu>) {
                menuList = ArrayList(t)
            }
        })
        controller = Navigation.findNavController(this,
            R.id.nav_host_fragment
        )

        getFirebaseToken()

        // Filter and news screens open only after an operator has been chosen; otherwise the click
        // does nothing.
        findViewById<ImageView>(R.id.filter).setOnClickListener {
            if (checkCurrentOperator()){
                controller.navigate(R.id.filterTariffScreen)
            }
        }
        findViewById<ImageView>(R.id.news).setOnClickListener {
            if (checkCurrentOperator()){
                controller.navigate(R.id.newsAndStockScreen)
            }
        }
        findViewById<ImageView>(R.id.open_payme).setOnClickListener(OpenPaymeClickListener(this))
        findViewById<ImageView>(R.id.share).setOnClickListener {
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle(resources.getString(R.string.ulashish))
                .setText("http://play.google.com/store/apps/details?id=$packageName")
                .startChooser()
        }
        findViewById<ImageView>(R.id.instagram).setOnClickListener {
            // An empty menuList throws IndexOutOfBoundsException here, and that exception, like a
            // missing app to handle the intent, is caught so the click is simply ignored.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(menuList[0].botUrl)
                startActivity(intent)
            } catch (e: java.lang.Exception) {

            }
        }
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Cannot be null right after setSupportActionBar with a toolbar.
        val actionbar = supportActionBar!!
        actionbar.setHomeAsUpIndicator(R.drawable.bars)
        actionbar.title = ""
        actionbar.setDisplayHomeAsUpEnabled(true)

        drawerLayout = findViewById(R.id.drawer_layout)
        navView = findViewById(R.id.navigationViewMain)

        navView.inflateMenu(R.menu.nav_view_menu)
        navView.setNavigationItemSelectedListener (NavigationItemListener(this))

        toolbar.setNavigationIcon(R.drawable.bars)
        toolbar.title = ""
        toolbar.setNavigationOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }


        // goneToolbarIcons hides info and share first, so the chain below must run after it to
        // show them again on the listed screens; on home setNavClick hides them.
        controller.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                bundle: Bundle?
            ) {
                if (destination.id == R.id.navigation_home){
                    setNavClick()
                } else {
                    goneToolbarIcons()
                }
                if (destination.id == R.id.languageScreen2){
                    toolbar.visibility = View.GONE
                } else if (toolbar.visibility != View.VISIBLE){
                    toolbar.visibility = View.VISIBLE
                }
                // infoMenu and shareMenu are assigned only in onCreateOptionsMenu; before the menu
                // exists (a recreated activity) they are null and left alone.
                if (destination.id == R.id.internetScreen){
                    infoMenu?.isVisible = true
                } else if (destination.id == R.id.serviceCategoryScreen){
                    infoMenu?.isVisible = true
                }  else if (destination.id == R.id.smsPackagesScreen){
                    infoMenu?.isVisible = true
                } else if (destination.id == R.id.daqiqaCategoryScreen){
                    infoMenu?.isVisible = true
                } else if (destination.id == R.id.tariffItemScreen){
                    infoMenu?.isVisible = true
                    shareMenu?.isVisible = true
                }
            }
        })
        // The click callback needs a non-null operator id; for id 2 the toolbar colour is
        // listColor[1] and the site text is sites[1].
        adapter = OperatorAdapter(this,
            listColor,
            opImage
        ) { operator ->
            mainActivityViewModel.setCurrentOperator(operator.id!!)
            changeUI(listColor[operator.id!! -1],operator)
            findViewById<AppCompatTextView>(R.id.description).text = operator.descriptionByLang(language)
            findViewById<AppCompatTextView>(R.id.main_site).text = sites[operator.id!! -1]
        }
        findViewById<AppCompatTextView>(R.id.main_site).setOnClickListener {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(sites[currentOperator.operator!!.id!! -1].replace("www.","https://"))
                startActivity(intent)
            } catch (e: java.lang.Exception) {

            }
        }

        mainActivityViewModel.operators.observe(this, Observer {
            // Progress is hidden before the empty check, so an empty result still removes the
            // spinner while leaving the adapter's current list in place.
            hideProgress()
            if (it.isEmpty()){
                return@Observer
            }
            adapter.submitList(it)
        })

        mainActivityViewModel.error.observe(this, Observer {
            hideProgress()
        })

        findViewById<RecyclerView>(R.id.operator_list).apply {
            layoutManager = GridLayoutManager(this@MainActivity,4,RecyclerView.VERTICAL,false)
            adapter = this@MainActivity.adapter
        }
    }

    /**
     * The current operator lives in the injected CurrentOperator, not in this activity.
     */
    private fun checkCurrentOperator():Boolean{
        return currentOperator.operator != null
    }
    fun hideProgress(){
        progress.visibility = View.GONE
        hideImage.visibility = View.GONE
    }
    fun showProgress(){
        progress.visibility = View.VISIBLE
        hideImage.visibility = View.VISIBLE
    }
    /**
     * Nothing is fetched or sent when no network is active.
     */
    private fun getFirebaseToken(){
        if (isNetworkConnected()){
            // Captured and written by the listener; the listener runs once the task completes, so
            // the token is sent asynchronously after onCreated returns.
            var token = ""
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener(object : OnCompleteListener<InstanceIdResult> {
                override fun onComplete(task: Task<InstanceIdResult>) {
                    // A successful task with a null result matches neither branch, so token stays
                    // "" and the default below is sent.
                    if (task.isSuccessful && task.result != null){
                        token = task.result!!.token
                    }else if (!task.isSuccessful){
                        // A null from this fallback call leaves token as "", so the default is sent.
                        token = FirebaseInstanceId.getInstance().token ?: ""
                    }
                    // default value sent when no token could be obtained
                    if (token == ""){
                        token = "AGsuy134DJt78gIWikas5a162u3ryweyr8923rkjdfie"
                    }
                    // Exactly one TokenBody is sent per completed task, whichever branch set the
                    // token.
                    mainActivityViewModel.sendToken(TokenBody(
                        token
                    ))
                }
            })
        }
    }
    /**
     * Only checks that some network is active, not that it reaches the internet.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo != null
    }
    private fun setLocale(){
        // Matches the enum constant name: RUS gives ru, ENGLISH gives en, and any other value
        // falls back to uz.
        val myLocale = when(language.name){
            "RUS" -> Locale("ru")
            "ENGLISH" -> Locale("en")
            else -> Locale("uz")
        }
        // Both the JVM default locale and this activity's resources are switched, so strings
        // loaded afterwards use the chosen language.
        Locale.setDefault(myLocale)
        val configuration = resources.configuration
        configuration.locale = myLocale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Guarded by menu_list visibility so the drawer icon and listener are restored only when
     * coming back to home, not on every home event.
     */
    private fun setNavClick() {
        if (findViewById<ConstraintLayout>(R.id.menu_list).visibility != View.VISIBLE) {
            toolbar.setNavigationIcon(R.drawable.bars)
            toolbar.title = ""
            toolbar.setNavigationOnClickListener {
                drawerLayout.openDrawer(GravityCompat.START)
            }
            findViewById<ConstraintLayout>(R.id.menu_list).visibility = View.VISIBLE
            infoMenu?.isVisible = false
            shareMenu?.isVisible = false
            mainTopView.visibility = View.VISIBLE
        }

    }
    /**
     * The back arrow and its listener are set only when leaving home (menu_list still visible);
     * the menu items and top panel are hidden on every non-home destination.
     */
    private fun goneToolbarIcons(){
        if (findViewById<ConstraintLayout>(R.id.menu_list).visibility == View.VISIBLE) {
            // The theme-aware overload exists from Lollipop on; older versions use the
            // single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back_black_24dp, theme)
            } else {
                toolbar.navigationIcon = resources.getDrawable(R.drawable.ic_arrow_back_black_24dp)
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            findViewById<ConstraintLayout>(R.id.menu_list).visibility = View.GONE
        }
        infoMenu?.isVisible = false
        shareMenu?.isVisible = false
        mainTopView.visibility = View.GONE
    }

    /**
     * Takes a string resource id, not text.
     */
    fun setToolbarName(title : Int){
        toolbar.setTitle(title)
    }
    /**
     * Header view 0 is the drawer header, whose background, tinted shape and logo take the
     * operator colour and opImage2[id - 1]; the top view gets the same tint.
     */
    private fun changeUI(operatorColor: Int, operator: Operator) {
        toolbar.setBackgroundColor(operatorColor)
        val header = navView.getHeaderView(0)
        val imageView = header.findViewById<ImageView>(R.id.imageViewHeader)
        val cardImg = header.findViewById<ImageView>(R.id.operator_logo)
        val headLayout = header.findViewById<LinearLayout>(R.id.layoutInHead)
        val tv = header.findViewById<TextView>(R.id.textOperatorHead)
        val tv2 = header.findViewById<TextView>(R.id.textOperatorSaytHead)

        val image = ContextCompat.getDrawable(this, R.drawable.ellipse_head_in)
        // Wrapping lets DrawableCompat apply the tint on all API levels before the drawable is set
        // as a background.
        val wrapImage = DrawableCompat.wrap(image!!)
        DrawableCompat.setTint(wrapImage, operatorColor)
        imageView.setBackgroundColor(operatorColor)
        headLayout.background = wrapImage
        cardImg.setImageBitmap(opImage2[operator.id!! -1])
        tv.text = operator.name

        val background = ContextCompat.getDrawable(this, R.drawable.top_view_background)
        val wrapped = DrawableCompat.wrap(background!!)

        DrawableCompat.setTint(wrapped, operatorColor)
        topView.background = wrapped
    }

    /**
     * Asks only for the permissions still missing, in one dialog with request code 1; when both
     * are granted no request is made.
     */
    private fun requestPermissions(){
        val list = ArrayList<String>()
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.CALL_PHONE)
        }
        if (list.size != 0){
            ActivityCompat.requestPermissions(this, list.toTypedArray(), 1)
        }
    }
    /**
     * Flags 0 request only basic package info; NameNotFoundException is the sole case mapped to
     * false.
     */
    internal fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Both items start hidden; the destination listener shows them on the matching screens.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu?): Boolean {
        menuInflater.inflate(R.menu.info_menu,menu)
        menu?.let {
            infoMenu = menu.findItem(R.id.info_menu)
            infoMenu?.isVisible = false
            shareMenu = menu.findItem(R.id.share_tariff)
            shareMenu?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Clicks are passed to the view model as true flags; returning false lets normal menu
     * processing go on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.info_menu){
            mainActivityViewModel.clickInfo(true)
        } else if (item.itemId == R.id.share_tariff){
            mainActivityViewModel.clickShare(true)
        }
        return false
    }
    private val mMessageReceiver: BroadcastReceiver = MessageReceiver(this)
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver)
        super.onDestroy()
    }

    /**
     * Rebinds every operator cell on each resume; this needs adapter to have been assigned in
     * onCreated, or reading it throws UninitializedPropertyAccessException.
     */
    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }

    companion object{
        /**
         * Held in the companion, so the list is shared by every instance of this activity rather
         * than rebuilt per instance.
         */
        var sites = arrayListOf<String>()
    }
}
