/*
 * Singleton provider of the fitness library's category tiles. Construction adds every tile to the
 * shared map and then applies the white-label colour override. Which tiles are offered, and in
 * what order, comes from a string array resource rather than from the map. getDefaultPreviewId
 * resolves a folder id to a preview drawable through the base lookup, falling back to the
 * RECOMMENDED tile.
 */
package com.cyvarel.ngbt.android.app.tiles.content.provider.category

import android.content.Context
import com.cyvarel.ngbt.android.app.R
import com.cyvarel.ngbt.android.app.extensions.getStringList
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryFolder
import com.cyvarel.ngbt.android.app.tiles.content.model.CategoryTileContent
import com.cyvarel.ngbt.android.app.tiles.content.provider.BaseCategoryTileContentProvider
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.ALL
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.CARDIO
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.FAVORITE
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.FITNESS_PLANS
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.MEDITATION
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.MIND_AND_BODY
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.OTHER
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.RECOMMENDED
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.STRENGTH
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.CategoryTileKey.YOGA
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FitnessTileContentProvider @Inject
/**
 * The injected Context is held for the provider's lifetime, because getContentKeys reads resources
 * on every call.
 */
constructor(private val context: Context)
    : BaseCategoryTileContentProvider() {

    // initContents fills the map first so the override can reach every tile. When the override
    // applies, all tiles become SOLID_COLOR, and because none sets iconResId, getImage returns
    // String.EMPTY for each.
    init {
        initContents()
        updateColorTypeForFertilligenceWl()
    }

    // The array decides which tiles appear and in what order, independently of initContents. A
    // listed key with no added tile makes getContent return null, and a tile such as
    // MY_APPOINTMENTS is offered only if the array lists its key.
    override fun getContentKeys() = context.getStringList(R.array.library_fitness_tab_tile_keys)

    // The order of these calls does not set display order. It matters only if two tiles share a
    // key, in which case the later one replaces the earlier.
    override fun initContents() {
        addContentAll()
        addContentRecommended()
        addContentCardio()
        addContentStrength()
        addContentYoga()
        addContentMeditation()
        addContentOther()
        addContentFitnessPlans()
        addContentFavorite()
        addContentMindAndBody()
        addContentMyAppointments()
    }

    private fun addContentAll() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = ALL
        tileContent.titleResId = R.string.category_all
        tileContent.imageResId = R.drawable.tile_fitness_all
        // ALL reuses the recommended preview icon, so getDefaultPreviewId gives the same drawable
        // for CategoryFolder.ALL and CategoryFolder.RECOMMENDED.
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_recommended
        tileContent.folderId = CategoryFolder.ALL
        addContent(tileContent)
    }

    private fun addContentRecommended() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = RECOMMENDED
        tileContent.titleResId = R.string.category_recommended
        tileContent.imageResId = R.drawable.tile_fitness_recommended
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_recommended
        tileContent.folderId = CategoryFolder.RECOMMENDED
        addContent(tileContent)
    }

    private fun addContentCardio() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = CARDIO
        tileContent.titleResId = R.string.fitness_category_cardio
        tileContent.imageResId = R.drawable.tile_fitness_cardio
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_cardio
        tileContent.folderId = CategoryFolder.CARDIO
        addContent(tileContent)
    }

    private fun addContentStrength() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = STRENGTH
        tileContent.titleResId = R.string.fitness_category_strength
        tileContent.imageResId = R.drawable.tile_fitness_strength
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_strength
        tileContent.folderId = CategoryFolder.STRENGTH
        addContent(tileContent)
    }

    private fun addContentYoga() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = YOGA
        tileContent.titleResId = R.string.fitness_category_yoga
        tileContent.imageResId = R.drawable.tile_fitness_yoga
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_yoga
        tileContent.folderId = CategoryFolder.YOGA
        addContent(tileContent)
    }

    private fun addContentMeditation() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = MEDITATION
        tileContent.titleResId = R.string.fitness_category_meditation
        tileContent.imageResId = R.drawable.tile_fitness_meditation
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_meditation
        tileContent.folderId = CategoryFolder.MEDITATION
        addContent(tileContent)
    }

    private fun addContentOther() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = OTHER
        tileContent.titleResId = R.string.fitness_category_other
        tileContent.imageResId = R.drawable.tile_fitness_other
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_other
        tileContent.folderId = CategoryFolder.OTHER
        addContent(tileContent)
    }

    private fun addContentFitnessPlans() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = FITNESS_PLANS
        tileContent.titleResId = R.string.fitness_category_fitness_plans
        tileContent.imageResId = R.drawable.tile_fitness_plans
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_plans
        tileContent.folderId = CategoryFolder.FITNESS_PLANS
        addContent(tileContent)
    }

    private fun addContentFavorite() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = FAVORITE
        tileContent.titleResId = R.string.category_favorite
        tileContent.imageResId = R.drawable.tile_fitness_favorite
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_favorite
        tileContent.folderId = CategoryFolder.FAVORITE
        addContent(tileContent)
    }

    private fun addContentMindAndBody() {
        val tileContent = CategoryTileContent()
        tileContent.tileKey = MIND_AND_BODY
        tileContent.titleResId = R.string.fitness_category_mind_and_body
        // Reuses the yoga image and preview but keeps its own folder id, 26, so folder lookups
        // stay separate from YOGA (8).
        tileContent.imageResId = R.drawable.tile_fitness_yoga
        tileContent.defaultPreviewId = R.drawable.ic_library_fitness_yoga
        tileContent.folderId = CategoryFolder.MIND_AND_BODY
        addContent(tileContent)
    }

    private fun addContentMyAppointments() {
        val tileContent = CategoryTileContent()
        // This key is a literal outside CategoryTileKey. The tile sets neither defaultPreviewId
        // nor folderId, so both keep CategoryTileContent's own defaults.
        tileContent.tileKey = "MY_APPOINTMENTS"
        tileContent.titleResId = R.string.media_library_appointments_title
        tileContent.imageResId = R.drawable.tile_library_appointments
        addContent(tileContent)
    }

    // Traced: folderId 2 (CARDIO) finds the cardio tile and returns ic_library_fitness_cardio.
    // Folder 0 skips the search, and a folder that matches no tile misses it, so both return the
    // RECOMMENDED tile's ic_library_fitness_recommended.
    fun getDefaultPreviewId(folderId: Int): Int {
        return findDefaultPreviewId(folderId, RECOMMENDED)
    }

}
