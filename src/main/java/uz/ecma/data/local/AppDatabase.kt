/*
 * Room database with one table per content model, each read through its own DAO. BaseDao gives
 * every DAO a bulk insert that overwrites rows with the same primary key, plus an all() read. Each
 * concrete DAO binds all() to a SELECT over its own table. The repositories call insert and all()
 * only through BaseDao, so a table is usable once its entity is listed in @Database, its DAO is
 * declared and an accessor is added to AppDatabase.
 */
package uz.ecma.data.local

import androidx.room.*
import uz.ecma.domain.models.*

interface BaseDao<T> {
    // REPLACE makes a row whose primary key is already stored overwrite the old row instead of
    // failing the insert; inserting two rows with id 3 keeps the later one.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(rows: List<@JvmSuppressWildcards T>)
    // No query is given here; each DAO below supplies one by overriding all() with its own @Query.
    fun all(): List<T>
}

@Dao interface ContactDao : BaseDao<Contact> { @Query("SELECT * FROM Contact") override fun all(): List<Contact> }
@Dao interface DaqiqaDao : BaseDao<Daqiqa> { @Query("SELECT * FROM Daqiqa") override fun all(): List<Daqiqa> }
@Dao interface DaqiqaCategoryDao : BaseDao<DaqiqaCategory> { @Query("SELECT * FROM DaqiqaCategory") override fun all(): List<DaqiqaCategory> }
@Dao interface MenuDao : BaseDao<Menu> { @Query("SELECT * FROM Menu") override fun all(): List<Menu> }
@Dao interface NetworkDao : BaseDao<Network> { @Query("SELECT * FROM Network") override fun all(): List<Network> }
@Dao interface NetworkCategoryDao : BaseDao<NetworkCategory> { @Query("SELECT * FROM NetworkCategory") override fun all(): List<NetworkCategory> }
@Dao interface NewsDao : BaseDao<News> { @Query("SELECT * FROM News") override fun all(): List<News> }
@Dao interface AksiyaDao : BaseDao<Aksiya> { @Query("SELECT * FROM Aksiya") override fun all(): List<Aksiya> }
@Dao interface ServiceDao : BaseDao<Service> { @Query("SELECT * FROM Service") override fun all(): List<Service> }
@Dao interface ServiceCategoryDao : BaseDao<ServiceCategory> { @Query("SELECT * FROM ServiceCategory") override fun all(): List<ServiceCategory> }
@Dao interface SmsCategoryDao : BaseDao<SmsCategory> { @Query("SELECT * FROM SmsCategory") override fun all(): List<SmsCategory> }
@Dao interface SmsDao : BaseDao<Sms> { @Query("SELECT * FROM Sms") override fun all(): List<Sms> }
@Dao interface TariffDao : BaseDao<Tariff> { @Query("SELECT * FROM Tariff") override fun all(): List<Tariff> }
@Dao interface UssdDao : BaseDao<Ussd> { @Query("SELECT * FROM Ussd") override fun all(): List<Ussd> }
@Dao interface DatabaseVersionDao : BaseDao<DatabaseVersion> { @Query("SELECT * FROM DatabaseVersion") override fun all(): List<DatabaseVersion> }
@Dao interface NotificationDao : BaseDao<Notification> { @Query("SELECT * FROM Notification") override fun all(): List<Notification> }
@Dao interface OperatorDao : BaseDao<Operator> {
    @Query("SELECT * FROM Operator") override fun all(): List<Operator>
    /**
     * Answers null when no stored row has that id; it reads only the local table.
     */
    @Query("SELECT * FROM Operator WHERE id = :id") fun get(id: Int): Operator?
}

/**
 * Changing the columns of any listed entity requires raising version and giving Room a migration,
 * since the builder in AppModule adds none.
 */
@Database(
    entities = [Contact::class, Daqiqa::class, DaqiqaCategory::class, Menu::class, Network::class, NetworkCategory::class,
        News::class, Aksiya::class, Operator::class, Service::class, ServiceCategory::class, SmsCategory::class, Sms::class,
        Tariff::class, Ussd::class, DatabaseVersion::class, Notification::class],
    version = 1, exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao
    abstract fun daqiqaDao(): DaqiqaDao
    abstract fun daqiqaCategoryDao(): DaqiqaCategoryDao
    abstract fun menuDao(): MenuDao
    abstract fun networkDao(): NetworkDao
    abstract fun networkCategoryDao(): NetworkCategoryDao
    abstract fun newsDao(): NewsDao
    abstract fun aksiyaDao(): AksiyaDao
    abstract fun operatorDao(): OperatorDao
    abstract fun serviceDao(): ServiceDao
    abstract fun serviceCategoryDao(): ServiceCategoryDao
    abstract fun smsCategoryDao(): SmsCategoryDao
    abstract fun smsDao(): SmsDao
    abstract fun tariffDao(): TariffDao
    abstract fun ussdDao(): UssdDao
    abstract fun databaseVersionDao(): DatabaseVersionDao
    abstract fun notificationDao(): NotificationDao
}
