/*
 * Creates fragments through a FragmentManager's FragmentFactory with arguments attached, and reads
 * typed values back out of a fragment's arguments. The activity and fragment overloads pick the
 * support or child manager and pass the class name to the third overload. Every getter goes
 * through getArg, which yields null when the fragment has no arguments or lacks the key.
 */
package com.cyvarel.ngbt.android.app.utils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtils {

    @JvmStatic
    fun <T : Fragment> instantiate(
        activity: FragmentActivity,
        fragmentClass: Class<out Fragment>,
        args: Bundle?
    ): T = instantiate(
        activity.supportFragmentManager,
        fragmentClass.name,
        args
    )

    @JvmStatic
    fun <T : Fragment> instantiate(
        fragment: Fragment,
        fragmentClass: Class<out Fragment>,
        args: Bundle?
    ): T = instantiate(
        fragment.childFragmentManager,
        fragmentClass.name,
        args
    )

    /**
     * The class loader is always this object's own, and the `as T` cast is unchecked, so a
     * mismatched T only fails where the caller uses the result.
     */
    @JvmStatic
    fun <T : Fragment> instantiate(
        fragmentManager: FragmentManager,
        fragmentClassName: String,
        args: Bundle?
    ): T =
        fragmentManager.fragmentFactory
            .instantiate(FragmentUtils::class.java.classLoader, fragmentClassName)
            .apply { arguments = args } as T

    @JvmStatic
    fun <T> getSerializableArg(fragment: Fragment, key: String) =
        getArg(fragment, key) { getSerializable(key) } as T

    @JvmStatic
    fun getStringArg(fragment: Fragment, key: String) =
        getArg(fragment, key) { getString(key) }

    @JvmStatic
    fun getIntArg(fragment: Fragment, key: String) =
        getArg(fragment, key) { getInt(key) }

    @JvmStatic
    fun getLongArg(fragment: Fragment, key: String) =
        getArg(fragment, key) { getLong(key) }

    /**
     * Only the Boolean getter falls back, to false; the others return null.
     */
    @JvmStatic
    fun getBooleanArg(fragment: Fragment, key: String) =
        getArg(fragment, key) { getBoolean(key) } ?: false

    @JvmStatic
    private fun <T> getArg(fragment: Fragment, key: String, returnBlock: Bundle.() -> T) =
        fragment.arguments?.run {
            // The key is checked first because Bundle's getInt, getLong and getBoolean return 0 or
            // false for an absent key, which could not be told apart from a stored value.
            if (containsKey(key)) returnBlock()
            else null
        }
}
