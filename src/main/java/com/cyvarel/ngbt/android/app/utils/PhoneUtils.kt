/*
 * Splits and joins phone strings made of a code, a space and a number, and picks a Country by its
 * digitalCode.
 */
package com.cyvarel.ngbt.android.app.utils

import com.cyvarel.ngbt.android.app.network.entity.Country

/**
 * This class provides utility methods for the phone number manipulation.
 */
object PhoneUtils {

    /**
     * Returns the text after the first space; for example, "+1 555" gives "555". Null, empty or
     * space-free input gives an empty string.
     */
    fun getPhone(phone: String?): String {
        var result = ""
        if (!phone.isNullOrEmpty() && phone!!.contains(" ")) {
            val startIndex = phone.indexOf(" ") + 1
            result = phone.substring(startIndex)
        }

        return result
    }

        /**
         * Returns the text before the first space; for example, "+1 555" gives "+1". Without a
         * space the result is empty, not the whole input.
         */
        fun getCode(phone: String?): String {
            var result = ""
            if (!phone.isNullOrEmpty() && phone!!.contains(" ")) {
                val endIndex = phone.indexOf(" ")
                result = phone.substring(0, endIndex)
            }

            return result
        }



    /**
     * When defaultCountry is omitted, countryList must be non-empty, because first() throws on an
     * empty list.
     */
    fun getActiveCountryInfo(
        countryList: List<Country>,
        code: String,
        defaultCountry: Country = countryList.first()
    ): Country {
        return countryList.firstOrNull { code == it.digitalCode } ?: defaultCountry
    }



  fun getPhone(activeItem: Any?, phone: String?): String {
    var result = ""
    if (!phone.isNullOrEmpty()) {
      // Joins code and number with one space, the form that getPhone and getCode split apart.
      result = "${(activeItem as? Country)?.digitalCode} $phone"
    }
    return result
  }
}
