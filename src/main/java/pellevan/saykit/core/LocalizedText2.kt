/*
 * Holds one localized text entry mapped by Gson: a code plus one nullable string per language,
 * each read from a JSON key made of text_ and a language code.
 */
package pellevan.saykit.core

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use; keys
 * missing from the JSON keep the empty-string default, while an explicit JSON null still yields
 * null.
 */
class LocalizedText2(
    @SerializedName("code")
    val code: String? = "",
    @SerializedName("text_ar")
    val textArabic: String? = "",
    @SerializedName("text_zh")
    val textChinese: String? = "",
    @SerializedName("text_en")
    val textEnglish: String? = "",
    @SerializedName("text_fr")
    val textFrench: String? = "",
    @SerializedName("text_de")
    val textGerman: String? = "",
    @SerializedName("text_hi")
    val textHindi: String? = "",
    @SerializedName("text_id")
    val textIndonesian: String? = "",
    @SerializedName("text_it")
    val textItalian: String? = "",
    @SerializedName("text_ja")
    val textJapanese: String? = "",
    @SerializedName("text_ko")
    val textKorean: String? = "",
    @SerializedName("text_pl")
    val textPolish: String? = "",
    @SerializedName("text_pt")
    val textPortuguese: String? = "",
    @SerializedName("text_ru")
    val textRussian: String? = "",
    @SerializedName("text_es")
    val textSpanish: String? = "",
    @SerializedName("text_th")
    val textThai: String? = "",
    @SerializedName("text_tr")
    val textTurkish: String? = "",
    @SerializedName("text_uk")
    val textUkrainian: String? = "",
    @SerializedName("text_vi")
    val textVietnamese: String? = "",
) {
    /**
     * Builds an equal instance by passing the fields positionally, so their order must match the
     * constructor and any new field must be added here too; the strings themselves are shared, not
     * duplicated.
     */
    fun copy(): LocalizedText2 = LocalizedText2(
        code,
        textArabic,
        textChinese,
        textEnglish,
        textFrench,
        textGerman,
        textHindi,
        textIndonesian,
        textItalian,
        textJapanese,
        textKorean,
        textPolish,
        textPortuguese,
        textRussian,
        textSpanish,
        textThai,
        textTurkish,
        textUkrainian,
        textVietnamese,
    )
}
