/*
 * Defines the Room entities and the token request and reply. Most content rows extend Item, which
 * carries the key, the operator and category ids, a USSD code, and a name and description in each
 * of three languages. The ByLang methods pass the three texts to Language.pick, which returns the
 * one for the given language. Operator, Menu and DatabaseVersion are standalone data classes;
 * TokenBody and Token are not entities and are never stored.
 */
package uz.ecma.domain.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import uz.ecma.domain.models.enams.Language

/** The fields that the operators' rows share: texts in three languages and the code that runs them. */
open class Item {
    /**
     * Every Item subclass inherits this as its table's primary key, so REPLACE on insert matches
     * rows by it.
     */
    @PrimaryKey var id: Int? = null
    var operatorId: Int? = null
    var categoryId: Int? = null
    var ussdCode: String? = null
    var nameUz: String? = null
    var nameRu: String? = null
    var nameEn: String? = null
    var descriptionUz: String? = null
    var descriptionRu: String? = null
    var descriptionEn: String? = null

    /**
     * There is no fallback: with RUS this returns nameRu even when it is null and nameUz is set.
     */
    fun nameByLang(language: Language) = language.pick(nameUz, nameRu, nameEn)
    fun descriptionByLang(language: Language) = language.pick(descriptionUz, descriptionRu, descriptionEn)
}

@Entity
data class Operator(
    @PrimaryKey val id: Int?,
    val name: String?,
    val image: String?,
    val balansUssd: String?,
    val networkUssd: String?,
    val descriptionUz: String?,
    val descriptionRu: String?,
    val descriptionEn: String?
) {
    fun descriptionByLang(language: Language) = language.pick(descriptionUz, descriptionRu, descriptionEn)
}

@Entity
data class Menu(@PrimaryKey val id: Int?, val botUrl: String?)

@Entity
data class DatabaseVersion(@PrimaryKey val id: Int?, val version: Int?)

data class TokenBody(val token: String)

data class Token(val id: Int?, val token: String?)

@Entity class Contact : Item() {
    var ussdOrPhone: String? = null
}

@Entity class Ussd : Item()

@Entity class Daqiqa : Item()

@Entity class DaqiqaCategory : Item()

@Entity class Network : Item() {
    var priceUz: String? = null
    var priceRu: String? = null
    var priceEn: String? = null
    var hajmiUz: String? = null
    var hajmiRu: String? = null
    var hajmiEn: String? = null
    var muddatUz: String? = null
    var muddatRu: String? = null
    var muddatEn: String? = null

    fun priceByLang(language: Language) = language.pick(priceUz, priceRu, priceEn)
    fun hajmiByLang(language: Language) = language.pick(hajmiUz, hajmiRu, hajmiEn)
    fun muddatByLang(language: Language) = language.pick(muddatUz, muddatRu, muddatEn)
}

@Entity class NetworkCategory : Item()

@Entity class Service : Item()

@Entity class ServiceCategory : Item()

@Entity class Sms : Item()

@Entity class SmsCategory : Item()

@Entity class Tariff : Item() {
    /**
     * Unlike the per-language texts of Network, price is a single number.
     */
    var price: Int? = null
}

@Entity class News : Item() {
    var date: String? = null
    var urlUz: String? = null
    var urlRu: String? = null
    var urlEn: String? = null

    /**
     * Answers the same as nameByLang.
     */
    fun getNameByLang(language: Language) = nameByLang(language)
    fun urlByLang(language: Language) = language.pick(urlUz, urlRu, urlEn)
}

@Entity class Aksiya : Item() {
    var date: String? = null
}

@Entity class Notification : Item()
