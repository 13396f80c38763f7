/*
 * Backs the main screen. On creation it starts separate IO coroutines that fetch the database
 * version, the menu list and the operator list, and that run UpdateDB.updateVersion. Each fetch
 * reports through DataInfo callbacks that post results or error messages to LiveData fields the
 * screen observes. These jobs run concurrently, so their results can arrive in any order. Public
 * methods reload the menu, pass button states through, send a token and switch the current
 * operator.
 */
package uz.ecma.ussdc13.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.DatabaseVersion
import uz.ecma.domain.models.Menu
import uz.ecma.domain.models.Operator
import uz.ecma.domain.models.Token
import uz.ecma.domain.models.TokenBody
import uz.ecma.domain.repository.CurrentOperator
import uz.ecma.domain.repository.DatabaseVersionRepository
import uz.ecma.domain.repository.MenuRepository
import uz.ecma.domain.repository.TokenRepository
import uz.ecma.domain.usecase.Interactor
import uz.ecma.domain.usecase.OperatorUseCase
import uz.ecma.ussdc13.services.UpdateDB

class MainActivityViewModel @Inject constructor(
    private val menuRepository : MenuRepository,
    private val tokenRepository: TokenRepository,
    interactor: Interactor,
    private val currentOperator: CurrentOperator,
    private val operatorUseCase: OperatorUseCase,
    private val databaseVersionRepository :DatabaseVersionRepository
): ViewModel() {

    private val _menuList: MutableLiveData<List<Menu>> = MutableLiveData()
    val menuList: LiveData<List<Menu>> get() = _menuList

    /**
     * Both the menu and operator loads post here, so a later failure replaces an earlier message.
     * An exception without a message posts null.
     */
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    private val _infoBtn = MutableLiveData<Boolean>()
    val infoBtn: LiveData<Boolean> get() = _infoBtn

    private val _shareTariff = MutableLiveData<Boolean>()
    val shareTariff: LiveData<Boolean> get() = _shareTariff

    private val _operators = MutableLiveData<List<Operator>>()
    val operators: LiveData<List<Operator>> get() = _operators

    private val _renderView = MutableLiveData<Operator>()
    val renderView: LiveData<Operator> get() = _renderView


    init {
        getDbVersion()
        render()
        // The interactor is not kept as a property, so this UpdateDB instance is its only user.
        val db = UpdateDB(interactor)
        viewModelScope.launch(Dispatchers.IO) {
            db.updateVersion()
        }
        viewModelScope.launch(Dispatchers.IO) {
            operatorUseCase.listOperators(object : DataInfo<List<Operator>> {
                override suspend fun success(data: List<Operator>) {
                    _operators.postValue(data)
                }

                override suspend fun error(e: String) {
                    _error.postValue(e)
                }

                override suspend fun exception(e: Exception) {
                    _error.postValue(e.message)
                }

                override suspend fun finally() {}

            })
        }
    }


    /**
     * Public so the screen can reload the menu. Each call launches a new IO job, and when calls
     * overlap, the list that arrives last wins.
     */
    fun render() {
        viewModelScope.launch(Dispatchers.IO) {
            menuRepository.getDataList(object : DataInfo<List<Menu>> {
                override suspend fun success(data: List<Menu>) {
                    _menuList.postValue(data)
                }

                override suspend fun error(e: String) {
                    _error.postValue(e)
                }

                override suspend fun exception(e: Exception) {
                    _error.postValue(e.message)
                }

                override suspend fun finally() {}

            })
        }
    }

    /**
     * postValue lets these be called from any thread, and delivery happens later on the main
     * thread. If calls come in quick succession, observers may see only the latest value.
     */
    fun clickInfo(value: Boolean) {
        _infoBtn.postValue(value)
    }

    fun clickShare(value: Boolean) {
        _shareTariff.postValue(value)
    }

    /**
     * Outcomes are only printed to standard output and nothing is posted to LiveData, so the
     * screen gets no result from this call.
     */
    fun sendToken(token: TokenBody) {
        viewModelScope.launch(Dispatchers.IO) {
            tokenRepository.postToken(token, object : DataInfo<Token> {
                override suspend fun success(data: Token) {
                    println("firebase success: $data")
                }

                override suspend fun error(e: String) {
                    println("firebase error: $e")
                }

                override suspend fun exception(e: Exception) {
                    println("firebase fail: $e")
                }

                override suspend fun finally() {}

            })
        }

    }

    private fun getDbVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            databaseVersionRepository.getDataList(object : DataInfo<List<DatabaseVersion>?> {
                override suspend fun success(data: List<DatabaseVersion>?) {
                }

                override suspend fun error(e: String) {
                }

                override suspend fun exception(e: Exception) {
                }

                override suspend fun finally() {}

            })
        }
    }

    fun setCurrentOperator(idOperator: Int){
        viewModelScope.launch(Dispatchers.IO) {
            // Looks up the operator by id on the IO dispatcher and stores it in the injected
            // CurrentOperator. It then posts that same stored object to renderView, so observers
            // receive the operator that was just saved.
            currentOperator.operator = operatorUseCase.operatorRepository.getData(idOperator)
            _renderView.postValue(currentOperator.operator)
        }
    }
}
