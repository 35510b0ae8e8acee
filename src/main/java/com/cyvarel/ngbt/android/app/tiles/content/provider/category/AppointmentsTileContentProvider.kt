/*
 * Singleton provider of two appointment category tiles, video and phone, each with a title, a tile
 * image, a preview icon and its own appointments folder id. Construction fills the map and then,
 * when the white-label check passes, switches both tiles to SOLID_COLOR. getContentKeys lists them
 * as video, then phone.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category

import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryFolder.APPOINTMENTS_PHONE
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryFolder.APPOINTMENTS_VIDEO
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.content.provider.BaseCategoryTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.PHONE
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.VIDEO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppointmentsTileContentProvider @Inject
constructor() : BaseCategoryTileContentProvider() {

    // The order matters. If the two calls were swapped, the colour override would find an empty
    // map, and the later imageResId setters would leave both tiles COLORED_IMAGE.
    init {
        initContents()
        updateColorTypeForFertilligenceWl()
    }

    // Builds a new mutable list on each call, so a caller that changes it leaves the provider's
    // keys untouched.
    override fun getContentKeys() = mutableListOf(VIDEO, PHONE)

    override fun initContents() {
        addContentVideo()
        addContentPhone()
    }

    private fun addContentVideo() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = VIDEO
        tileContent.titleResId = R.string.appointments_category_video
        tileContent.imageResId = R.drawable.tile_appointments_video
        tileContent.defaultPreviewId = R.drawable.ic_video
        tileContent.folderId = APPOINTMENTS_VIDEO
        addContent(tileContent)
    }

    private fun addContentPhone() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = PHONE
        tileContent.titleResId = R.string.appointments_category_phone
        tileContent.imageResId = R.drawable.tile_appointments_phone
        tileContent.defaultPreviewId = R.drawable.ic_phone_call
        tileContent.folderId = APPOINTMENTS_PHONE
        addContent(tileContent)
    }

}
