package uz.ecma.domain.repository

import uz.ecma.domain.datasoruce.child.DataInfo
import uz.ecma.domain.models.*
import uz.ecma.domain.models.enams.Language

/** One table of the content server, kept in the local database. */
interface DataRepository<T> {
    /** Answers the stored rows; an empty table is filled from the server first. */
    suspend fun getDataList(dataInfo: DataInfo<List<T>>)
    fun local(): List<T>
    fun remote(): List<T>
    /** Replaces the stored rows with the server's. */
    fun reload()
}

interface ContactRepository : DataRepository<Contact>
interface DaqiqaRepository : DataRepository<Daqiqa>
interface DaqiqaCategoryRepository : DataRepository<DaqiqaCategory>
interface MenuRepository : DataRepository<Menu>
interface NetworkRepository : DataRepository<Network>
interface NetworkCategoryRepository : DataRepository<NetworkCategory>
interface NewsRepository : DataRepository<News>
interface AksiyaRepository : DataRepository<Aksiya>
interface ServiceRepository : DataRepository<Service>
interface ServiceCategoryRepository : DataRepository<ServiceCategory>
interface SmsCategoryRepository : DataRepository<SmsCategory>
interface SmsRepository : DataRepository<Sms>
interface TariffRepository : DataRepository<Tariff>
interface UssdRepository : DataRepository<Ussd>
interface DatabaseVersionRepository : DataRepository<DatabaseVersion>
interface NotificationRepository : DataRepository<Notification>

interface OperatorRepository : DataRepository<Operator> {
    fun getData(id: Int): Operator?
}

/** The operator chosen on the main screen, shared by every screen. */
interface CurrentOperator {
    var operator: Operator?
}

interface TokenRepository {
    suspend fun postToken(token: TokenBody, dataInfo: DataInfo<Token>)
}

interface LanguagePrefRepository {
    fun isHaveLanguage(): Boolean
    fun getLanguage(): Language
    fun setLanguage(language: Language)
}
