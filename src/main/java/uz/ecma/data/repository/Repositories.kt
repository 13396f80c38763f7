/*
 * Backs each domain repository with a Room table and the content server. TableRepository answers a
 * list from the local table, refilling it from the server only when it is empty, and reports
 * through DataInfo by way of answer. reload swaps the stored rows for the server's inside one
 * transaction. The rest holds the shared current operator, posts the token and keeps the language
 * in SharedPreferences.
 */
package uz.ecma.data.repository

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import uz.ecma.data.local.AppDatabase
import uz.ecma.data.local.BaseDao
import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.*
import uz.ecma.domain.models.enams.Language
import uz.ecma.domain.repository.*

/** Runs a call and answers its result, or its exception, through dataInfo. */
suspend fun <T> DataInfo<T>.answer(call: () -> T) {
    // An exception from call, or from success itself, is passed to exception. finally runs after
    // either, and an exception thrown by exception or finally propagates to the caller.
    try {
        success(call())
    } catch (e: Exception) {
        exception(e)
    } finally {
        finally()
    }
}

/** A table of the server, named as its model class, stored in the table of the same name. */
open class TableRepository<T>(
    private val db: AppDatabase,
    private val dao: BaseDao<T>,
    private val api: ContentApi,
    private val type: Class<T>
) : DataRepository<T> {
    /**
     * An empty table triggers one server fetch before the second read. On a fresh install Tariff
     * has no rows, so reload stores the server's rows and the second local() answers them. A table
     * that is also empty on the server is fetched again on every call.
     */
    override suspend fun getDataList(dataInfo: DataInfo<List<T>>) = dataInfo.answer {
        if (local().isEmpty()) reload()
        local()
    }

    /**
     * Runs its query on the caller's thread; the database builder in AppModule does not allow
     * main-thread queries, so callers must be off the main thread.
     */
    override fun local() = dao.all()

    /**
     * The server path is the model's simple class name, e.g. Tariff reads base URL + "Tariff";
     * renaming a model class changes both the path and the table it clears.
     */
    override fun remote() = api.list(type.simpleName, type)

    override fun reload() {
        // The fetch comes before the transaction, so a network or parse failure leaves the stored
        // rows untouched; inside the transaction, a failing insert rolls the delete back.
        val rows = remote()
        db.runInTransaction {
            db.openHelper.writableDatabase.execSQL("DELETE FROM ${type.simpleName}")
            dao.insert(rows)
        }
    }
}

/**
 * Each subclass only picks the model's DAO and class; all behaviour comes from TableRepository.
 */
class ContactRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Contact>(db, db.contactDao(), api, Contact::class.java), ContactRepository
class DaqiqaRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Daqiqa>(db, db.daqiqaDao(), api, Daqiqa::class.java), DaqiqaRepository
class DaqiqaCategoryRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<DaqiqaCategory>(db, db.daqiqaCategoryDao(), api, DaqiqaCategory::class.java), DaqiqaCategoryRepository
class MenuRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Menu>(db, db.menuDao(), api, Menu::class.java), MenuRepository
class NetworkRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Network>(db, db.networkDao(), api, Network::class.java), NetworkRepository
class NetworkCategoryRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<NetworkCategory>(db, db.networkCategoryDao(), api, NetworkCategory::class.java), NetworkCategoryRepository
class NewsRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<News>(db, db.newsDao(), api, News::class.java), NewsRepository
class AksiyaRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Aksiya>(db, db.aksiyaDao(), api, Aksiya::class.java), AksiyaRepository
class ServiceRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Service>(db, db.serviceDao(), api, Service::class.java), ServiceRepository
class ServiceCategoryRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<ServiceCategory>(db, db.serviceCategoryDao(), api, ServiceCategory::class.java), ServiceCategoryRepository
class SmsCategoryRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<SmsCategory>(db, db.smsCategoryDao(), api, SmsCategory::class.java), SmsCategoryRepository
class SmsRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Sms>(db, db.smsDao(), api, Sms::class.java), SmsRepository
class TariffRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Tariff>(db, db.tariffDao(), api, Tariff::class.java), TariffRepository
class UssdRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Ussd>(db, db.ussdDao(), api, Ussd::class.java), UssdRepository
class DatabaseVersionRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<DatabaseVersion>(db, db.databaseVersionDao(), api, DatabaseVersion::class.java), DatabaseVersionRepository
class NotificationRepositoryImpl @Inject constructor(db: AppDatabase, api: ContentApi) : TableRepository<Notification>(db, db.notificationDao(), api, Notification::class.java), NotificationRepository

/**
 * getData reads only the local table and never refills it from the server.
 */
class OperatorRepositoryImpl @Inject constructor(private val db: AppDatabase, api: ContentApi) :
    TableRepository<Operator>(db, db.operatorDao(), api, Operator::class.java), OperatorRepository {
    override fun getData(id: Int) = db.operatorDao().get(id)
}

/**
 * Singleton scope makes every injection share this one holder, so an operator set through one
 * injection is seen by all; it starts as null.
 */
@Singleton
class CurrentOperatorImpl @Inject constructor() : CurrentOperator {
    override var operator: Operator? = null
}

class TokenRepositoryImpl @Inject constructor(private val api: ContentApi) : TokenRepository {
    /**
     * Posts the token as JSON to the "token" path and answers the parsed Token, or the IOException
     * raised by a non-200 reply.
     */
    override suspend fun postToken(token: TokenBody, dataInfo: DataInfo<Token>) = dataInfo.answer {
        api.post("token", token, Token::class.java)
    }
}

/** The chosen language, kept in the app's preferences. */
class LanguagePrefRepositoryImpl @Inject constructor(context: Context) : LanguagePrefRepository {
    private val preferences = context.getSharedPreferences("language", Context.MODE_PRIVATE)

    override fun isHaveLanguage() = preferences.contains("language")

    /**
     * With no stored value the language is UZBEK; a stored string that names no Language constant
     * makes valueOf throw IllegalArgumentException.
     */
    override fun getLanguage() = Language.valueOf(preferences.getString("language", null) ?: Language.UZBEK.name)

    /**
     * apply stores the name asynchronously, but later reads through the same preferences see it at
     * once.
     */
    override fun setLanguage(language: Language) = preferences.edit().putString("language", language.name).apply()
}
