/*
 * Holds compile-time string constants for the local database file name and web addresses.
 */
package uz.ecma.ussdc13.util

object Config {
    const val DB_NAME = "c14_database.db"
    const val BASE_URL = "http://api.example/"
    const val PLAY_MARKET_LINK = "https://play.google.com/store/apps/details?id=com.example.app"
}
