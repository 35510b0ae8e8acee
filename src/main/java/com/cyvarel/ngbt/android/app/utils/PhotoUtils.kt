/*
 * Loads photos into ImageViews with Glide and clears Glide's caches. User photo URLs are built
 * from the current Server's versioned API base and the user id. Every load goes through loadPhoto,
 * whose flags choose circle cropping, a 150-pixel override, disk caching and a placeholder. An
 * optional callback reports whether the load succeeded. The memory cache is skipped on every load.
 * Clearing empties memory at once, then runs the disk clear through a Completable.
 */
package com.cyvarel.ngbt.android.app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.doAsync
import com.cyvarel.ngbt.android.app.server.Server
import io.reactivex.Completable
import io.reactivex.internal.observers.CallbackCompletableObserver
import kotlin.jvm.JvmStatic

object PhotoUtils {

  private const val RESIZE_PHOTO_SIZE = 150

  @JvmStatic
  fun getUserPhotoUrl(context: Context, userId: String?): String? {
    val server = Server.current
    // Returns null when no server is set or the id is null, and callers then load a null path.
    return if (server != null && userId != null) {
      (server.getBaseUrlWithApiVersion(context) + "User/GetPhoto?id=%s").format(userId)
    } else {
      null
    }
  }

  @JvmStatic
  fun loadFullUserPhoto(imageView: ImageView, id: String?) {
    // Round-free and with isFullSize, so the photo is not resized to 150 px.
    loadPhoto(imageView, getUserPhotoUrl(imageView.context, id), isFullSize = true)
  }

  @JvmStatic
  fun loadUserPhoto(imageView: ImageView, id: String?) {
    // Circle-cropped and resized to 150 px through loadPhoto's defaults.
    loadPhoto(imageView, getUserPhotoUrl(imageView.context, id), isCircle = true)
  }

  @JvmStatic
  fun loadUserPhoto(imageView: ImageView, id: String?,
                    isCircle: Boolean = true,
                    callback: ((isLoaded: Boolean) -> Unit)?) {
    loadPhoto(imageView, getUserPhotoUrl(imageView.context, id),
        isCircle = isCircle, callback = callback)
  }

  @JvmStatic
  fun loadFullPreviewPhoto(imageView: ImageView, path: String?,
                           @DrawableRes placeholderId: Int = R.drawable.no_photo,
                           callback: ((isLoaded: Boolean) -> Unit)? = null) {
    // Uses center-inside instead of the default center-crop, so the whole image fits within the
    // view.
    val requestOptions = RequestOptions.centerInsideTransform()
    loadPhoto(imageView, path, isFullSize = true, placeholderId = placeholderId,
        requestOptions = requestOptions, callback = callback)
  }

  @JvmStatic
  fun loadPhoto(imageView: ImageView, path: String?,
                isCircle: Boolean = false,
                isFullSize: Boolean = false,
                isCached: Boolean = true,
                @DrawableRes placeholderId: Int = R.drawable.no_photo,
                requestOptions: RequestOptions? = RequestOptions.centerCropTransform(),
                callback: ((isLoaded: Boolean) -> Unit)? = null) {
    val glideRequest = Glide.with(imageView)
        .load(path)
        .apply(requestOptions ?: RequestOptions())
        .diskCacheStrategy(if (isCached) DiskCacheStrategy.RESOURCE else DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
    if (!isFullSize) {
      // A single size sets both width and height to 150 px. Full-size loads skip this override.
      glideRequest.override(RESIZE_PHOTO_SIZE)
    }
    // A placeholderId of 0 means no placeholder is set.
    if (placeholderId != 0) {
      glideRequest.placeholder(placeholderId)
    }
    if (isCircle) {
      glideRequest.transform(CircleCrop())
    }
    // The listener is attached only when a callback is given.
    callback?.let { glideRequest.addListener(getGlideLoadListener(it)) }
    glideRequest.into(imageView)
  }

  @JvmStatic
  fun clearLoad(imageView: ImageView) {
    Glide.with(imageView).clear(imageView)
  }

  @JvmStatic
  fun clearCache(context: Context) {
    clearCache(context, null)
  }

  @JvmStatic
  fun clearCache(context: Context, onCompleteAction: (() -> Unit)?) {
    Glide.get(context).clearMemory()
    clearDiskCache(context, onCompleteAction)
  }

  @JvmStatic
  fun clearDiskCache(context: Context, onCompleteAction: (() -> Unit)?) {
    // Glide requires clearDiskCache to run off the main thread, so the call is wrapped in a
    // Completable passed through doAsync. The completion action runs only on success.
    Completable.fromAction { Glide.get(context).clearDiskCache() }
        .doAsync()
        .subscribe(CallbackCompletableObserver { onCompleteAction?.invoke() })
  }

  @JvmStatic
  private fun getGlideLoadListener(callback: ((isLoaded: Boolean) -> Unit)): RequestListener<Drawable> {
    return object : RequestListener<Drawable> {
      override fun onResourceReady(resource: Drawable?,
                                   model: Any?,
                                   target: Target<Drawable>?,
                                   dataSource: DataSource?,
                                   isFirstResource: Boolean): Boolean {
        callback(true)
        // Returning false lets Glide go on to set the drawable on the target, so the callback only
        // observes the result.
        return false
      }

      override fun onLoadFailed(exception: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean): Boolean {
        callback(false)
        // Returning false leaves Glide's own failure handling in place on the target.
        return false
      }
    }
  }
}
