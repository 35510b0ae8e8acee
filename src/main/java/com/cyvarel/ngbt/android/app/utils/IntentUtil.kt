/*
 * Builds and reads intents: one names a fragment class and its argument Bundle as extras for an
 * activity, one asks the system to create a document, and a reader collects the URIs a result
 * intent carries. The reified overload and the top-level getIntent both delegate to the
 * Class-based getIntent, so the two extra keys are written in one place.
 */
package com.cyvarel.ngbt.android.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract

import androidx.fragment.app.Fragment

object IntentUtil {

    @JvmStatic
    inline fun <reified AClass : Activity, reified FClass : Fragment>
            getIntent(context: Context, args: Bundle = Bundle.EMPTY): Intent =
        getIntent(context, AClass::class.java, FClass::class.java, args)

    /**
     * These two extra keys are the contract with whatever reads the intent; args defaults to an
     * empty Bundle, so the args extra is always put.
     */
    @JvmStatic
    @JvmOverloads
    fun <A, F> getIntent(
        context: Context,
        activityClass: Class<A>,
        fragmentClass: Class<F>,
        args: Bundle = Bundle.EMPTY
    ) = Intent(context, activityClass)
        .putExtra("name.fragment.extra", fragmentClass.name)
        .putExtra("args.fragment.extra", args)

    @JvmStatic
    fun getResultUriList(intent: Intent): List<Uri> {
        val data = intent.data
        val clipData = intent.clipData
        return mutableListOf<Uri>().apply {
            // A data URI wins: when it is set, clipData is ignored even if it holds items, and
            // with neither the list is empty.
            when {
                data != null -> add(data)

                clipData != null ->
                    for (i in 0 until clipData.itemCount) add(clipData.getItemAt(i).uri)

                else -> {}
            }
        }
    }

    /**
     * The initial location is the Downloads folder on primary external storage, addressed through
     * the external storage documents provider.
     */
    fun getCreateSharedFileIntent(
        fileName: String,
        mimeType: String,
    ): Intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType // Used to filter the files that the user sees
        putExtra(Intent.EXTRA_TITLE, fileName) // Pre-fill the name in the system file save box
        // Initial location of the file picker
        putExtra(
            DocumentsContract.EXTRA_INITIAL_URI,
            DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:" + Environment.DIRECTORY_DOWNLOADS
            )
        )
    }
}

/** The intent of a screen: [activityClass] hosting [fragmentClass] with [args]; see [IntentUtil.getIntent]. */
fun getIntent(context: Context, activityClass: Class<*>, fragmentClass: Class<*>, args: Bundle = Bundle.EMPTY): Intent =
    IntentUtil.getIntent(context, activityClass, fragmentClass, args)
