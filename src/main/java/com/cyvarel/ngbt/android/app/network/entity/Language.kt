/*
 * Maps each supported app language to a string resource for its display name and a language code.
 * Its companion resolves codes to languages and decides from user settings whether the current
 * language allows a new request.
 */
package com.cyvarel.ngbt.android.app.network.entity

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.UiName

enum class Language(
    private val stringId: Int,
    val code: String,
) : UiName {
    English(R.string.english, "en"),
    Polish(R.string.polish, "pl"),
    Arabic(R.string.arabic, "ar"),
    Dutch(R.string.dutch, "nl"),
    German(R.string.german, "de"),
    French(R.string.french, "fr"),
    Spanish(R.string.spanish, "es"),
    Italian(R.string.italian, "it"),
    Portuguese(R.string.portuguese_brazil, "pt"),
    Hebrew(R.string.hebrew, "iw"),
    Greek(R.string.greek, "el");

    override fun getUiName(context: Context): String {
        return context.getString(stringId)
    }

    companion object {

        @JvmStatic
        fun fromCode(code: String): Language {
            // An unmatched code, such as "xx", falls back to English rather than failing.
            return values().firstOrNull { it.code == code } ?: English
        }

        fun isCurrentLanguageAvailableForNewRequest(settings: SettingsEntity?): Boolean {
            val isEnglishInUnitedKingdom =
                settings?.language == English && settings?.country?.key.equals(
                    "UnitedKingdom",
                    ignoreCase = false
                )
            // Null settings make every comparison false, so the result is false; English qualifies
            // only when the country key is exactly "UnitedKingdom", case-sensitive.
            return settings?.language == German || settings?.language == French || settings?.language == Dutch || isEnglishInUnitedKingdom
        }
    }
}
