package uz.ecma.domain.models.enams

enum class Language {
    UZBEK, RUS, ENGLISH;

    /** Picks the text of this language among the three that a model carries. */
    fun pick(uz: String?, ru: String?, en: String?): String? = when (this) {
        UZBEK -> uz
        RUS -> ru
        ENGLISH -> en
    }
}
