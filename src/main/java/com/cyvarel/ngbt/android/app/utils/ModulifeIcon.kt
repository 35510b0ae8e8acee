/*
 * Lets an icon supply country-specific variants: getIconResId returns the US or Brazil resource
 * when that variant is non-zero and the account's country key matches, checking US first, and
 * otherwise falls back to iconResId.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context

import com.cyvarel.ngbt.android.app.app.VhpApplication
import com.cyvarel.ngbt.android.app.network.entity.Country

interface ModulifeIcon{
    val iconResId: Int
    fun getIconResId(context: Context): Int {
        if ( usIconResId != 0
            && getAccountCountry(context)?.key == "UnitedStates") {
            return  usIconResId
        } else if ( ptBrIconResId != 0
            && getAccountCountry(context)?.key == "Brazil") {
            return  ptBrIconResId
        }

        return iconResId
    }
    val ptBrIconResId: Int
    val usIconResId: Int

    /**
     * Any missing link in the chain, or a context whose application is not VhpApplication, gives
     * null, so only the default icon is used.
     */
    private fun getAccountCountry(context: Context): Country? {
        return (context.applicationContext as? VhpApplication)
            ?.preferenceProvider
            ?.patientSettings
            ?.settings
            ?.country
    }
}
