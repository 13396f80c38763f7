package uz.ecma.ussdc13.ui.main.screens

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.Item
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.DataRepository
import uz.ecma.domain.usecase.Interactor
import uz.ecma.ussdc13.R
import uz.ecma.ussdc13.ui.base.BaseScreen
import uz.ecma.ussdc13.ui.base.SuperAdapter
import uz.ecma.ussdc13.ui.main.MainActivity
import uz.ecma.ussdc13.ui.main.MainActivityViewModel
import uz.ecma.ussdc13.viewmodles.ViewModelProvideFactory

/** A screen of the main graph, titled in the toolbar, that reads tables and shows its info when the toolbar asks. */
abstract class ContentScreen(layout: Int, private val title: Int) : BaseScreen(layout) {
    @Inject lateinit var interactor: Interactor
    @Inject lateinit var currentOperator: CurrentOperator
    @Inject lateinit var language: Language
    @Inject lateinit var listColor: List<@JvmSuppressWildcards Int>
    @Inject lateinit var provideFactory: ViewModelProvideFactory

    lateinit var mainViewModel: MainActivityViewModel

    /** The current operator's colour. */
    val color get() = listColor[currentOperator.operator!!.id!! - 1]

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolbarName(title)
        mainViewModel = ViewModelProvider(activity!!, provideFactory)[MainActivityViewModel::class.java]
        mainViewModel.infoBtn.observe(viewLifecycleOwner, Observer {
            if (it) {
                AlertDialog.Builder(context!!).setTitle(title).setMessage(R.string.info_text).show()
                mainViewModel.clickInfo(false)
            }
        })
    }

    /** Reads a table off the main thread and hands its rows to show on it. */
    fun <T> load(repository: DataRepository<T>, show: (List<T>) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            repository.getDataList(object : DataInfo<List<T>> {
                override suspend fun success(data: List<T>) = withContext(Dispatchers.Main) { show(data) }
                override suspend fun error(e: String) {}
                override suspend fun exception(e: Exception) {}
                override suspend fun finally() {}
            })
        }
    }
}

/** The current operator's rows of one table in the shared list layout. */
abstract class ListScreen<T : Item>(title: Int) : ContentScreen(R.layout.fragment_list, title) {
    private var rows = listOf<T>()
    private lateinit var adapter: SuperAdapter<T>

    abstract fun repository(): DataRepository<T>
    abstract fun adapter(): SuperAdapter<T>

    /** The rows shown of the current operator's: all of them unless a screen narrows them. */
    open fun shown(rows: List<T>) = rows

    override fun onViewCreate(view: View, savedInstanceState: Bundle?) {
        super.onViewCreate(view, savedInstanceState)
        adapter = adapter()
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter
        load(repository()) { all ->
            rows = all.filter { it.operatorId == currentOperator.operator?.id }
            show()
        }
    }

    fun show() = adapter.submitList(shown(rows))
}
