package com.cyvarel.ngbt.android.app.view.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.commonsware.cwac.layouts.AspectLockedFrameLayout
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.utils.LogUtils
import com.cyvarel.ngbt.android.app.utils.PhotoUtils
import com.cyvarel.ngbt.android.app.view.DefaultAspectRatioSource

import java.io.File

class FoodPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        AspectLockedFrameLayout(context, attrs) {

    /**
     * Set when a load starts and cleared if that load fails.
     */
    private var path: String? = null
    val isEmpty: Boolean
            get() = path.isNullOrEmpty()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_food_photo, this, true)
        setAspectRatioSource(DefaultAspectRatioSource(context))
    }

    private fun showPlaceholder(isShowing: Boolean) {
        // For true, the placeholder and text are shown and the image is hidden; for false, the
        // reverse. The spinner is hidden in both cases.
        findViewById<ImageView>(R.id.placeholderImage).visibility = if (isShowing) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.uploadText).visibility = if (isShowing) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.image).visibility = if (isShowing) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = View.GONE
    }

    private fun showLoading(isShowing: Boolean) {
        // While loading, the placeholder, text and image are hidden and only the spinner shows.
        findViewById<ImageView>(R.id.placeholderImage).visibility = if (isShowing) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.uploadText).visibility = if (isShowing) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.image).visibility = if (isShowing) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.loadingProgress).visibility = if (isShowing) View.VISIBLE else View.GONE
    }

    fun load(link: String?) {
        // An empty link shows the placeholder but keeps the earlier path, so isEmpty can still be
        // false.
        if (link.isNullOrEmpty()) {
            showPlaceholder(true)
        } else {
            path = link
            loadImage(link)
        }
    }

    fun open(file: File?) {
        // A null file shows the placeholder; path then becomes null, so no load starts.
        if (file == null) {
            showPlaceholder(true)
        }
        path = file?.path
        if (path.isNullOrEmpty().not()) {
            loadImage("file://$path")
        }
    }

    private fun loadImage(link: String) {
        showLoading(true)
        LogUtils.d(TAG, "load(${link})")
        // Shows the image view again after showLoading hid it, so the image loads while the
        // spinner is still visible.
        findViewById<ImageView>(R.id.image).visibility = View.VISIBLE
        PhotoUtils.loadFullPreviewPhoto(findViewById<ImageView>(R.id.image), link, 0) { success ->
            if (success) {
                LogUtils.d(TAG, "load.onSuccess()")
                showPlaceholder(false)
            } else {
                LogUtils.e(TAG, "load.onError()")
                // Clearing path makes isEmpty true after a failed load.
                path = null
                showPlaceholder(true)
            }
        }
    }

    companion object {
        private const val TAG = "FoodPhotoView"
    }
}
