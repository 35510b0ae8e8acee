package com.cyvarel.ngbt.android.app.utils

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.location.LocationManager
import android.provider.Settings
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.cyvarel.ngbt.android.app.BuildConfig
import com.cyvarel.ngbt.android.app.preference.PreferenceProvider
import com.cyvarel.ngbt.android.app.utils.account.AccountRepository
import com.cyvarel.ngbt.android.app.utils.file.FileUtils
import java.util.UUID

object AppUtils {

    /** The store the app is published in, as the backend numbers them: Google Play. */
    private const val GOOGLE_PLAY_STORE_TYPE = 1

    private const val DEVICE_PREFERENCES = "DEVICE_PREFERENCES"
    private const val DEVICE_UUID = "DEVICE_UUID"

    /** "#RRGGBB" of a colour resource, for colouring HTML text. */
    @JvmStatic
    fun getHexColorString(context: Context, @ColorRes colorRes: Int): String =
        String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes))

    /** Like [getHexColorString], with the alpha first ("#AARRGGBB") when [withAlpha] is set. */
    @JvmStatic
    fun getHexColorString(context: Context, @ColorRes colorRes: Int, withAlpha: Boolean): String =
        if (withAlpha) String.format("#%08X", ContextCompat.getColor(context, colorRes)) else getHexColorString(context, colorRes)

    /**
     * The id of this installation that the backend keys devices by: made once from the device's
     * Android id (or at random when there is none) and kept.
     */
    @JvmStatic
    fun generateDeviceUUID(context: Context): String {
        val preferences = context.getSharedPreferences(DEVICE_PREFERENCES, Context.MODE_PRIVATE)
        preferences.getString(DEVICE_UUID, null)?.let { return it }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val uuid = (if (androidId.isNullOrEmpty()) UUID.randomUUID() else UUID.nameUUIDFromBytes(androidId.toByteArray())).toString()
        preferences.edit().putString(DEVICE_UUID, uuid).apply()
        return uuid
    }

    /**
     * Forgets the signed-in user: the user's preferences (user, patient and settings entities),
     * the app's flags, the uploads cache and the session; [isLogout] also forgets the stored
     * password, which biometric sign-in uses otherwise.
     */
    @JvmStatic
    fun clearUserData(context: Context, preferenceProvider: PreferenceProvider, accountRepository: AccountRepository, isLogout: Boolean) {
        preferenceProvider.user.clearPreferences()
        preferenceProvider.appSettings.clearPreferences()
        accountRepository.setUserAuthorized(false)
        accountRepository.setApiToken("")
        if (isLogout) {
            accountRepository.clearPassword()
        }
        FileUtils.clearUploadsCacheDirectory(context)
    }

    @JvmStatic
    fun getAppStoreType(): Int = GOOGLE_PLAY_STORE_TYPE

    /** The version shown on the login screen, e.g. "4.6.4.657". */
    @JvmStatic
    fun getBuildVersionNumber(context: Context): String = BuildConfig.VERSION_NAME

    @JvmStatic
    fun isGeolocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    @JvmStatic
    fun isTablet(context: Context): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /** Keeps the window's content out of screenshots and the recent-apps preview. */
    @JvmStatic
    fun setSecureFlagForWindow(activity: Activity) {
        activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/** "#RRGGBB" of a colour resource. */
fun getHexColorString(context: Context, @ColorRes colorRes: Int): String = AppUtils.getHexColorString(context, colorRes)

/** The receiver read as HTML. */
fun String.fromHtml(): android.text.Spanned = StringUtils.fromHtml(this)
