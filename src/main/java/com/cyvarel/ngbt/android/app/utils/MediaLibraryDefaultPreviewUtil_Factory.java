/*
 * Supplies MediaLibraryDefaultPreviewUtil instances to the dependency injection graph. The factory
 * stores three tile content providers, one each for nutrition, recipes and fitness. Each get()
 * call resolves all three and passes them through newInstance to the
 * MediaLibraryDefaultPreviewUtil constructor. The factory keeps no state besides the providers, so
 * whether the objects are shared depends only on those providers.
 */
package com.cyvarel.ngbt.android.app.utils;

import com.cyvarel.ngbt.android.app.tiles.content.provider.category.FitnessTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.NutritionTileContentProvider;
import com.cyvarel.ngbt.android.app.tiles.content.provider.category.RecipesTileContentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaLibraryDefaultPreviewUtil_Factory implements Factory<MediaLibraryDefaultPreviewUtil> {
  private final Provider<NutritionTileContentProvider> nutritionTileContentProvider;

  private final Provider<RecipesTileContentProvider> recipesTileContentProvider;

  private final Provider<FitnessTileContentProvider> fitnessTileContentProvider;

  /**
   * Only records the providers; none of the tile content providers is built until get() is called.
   */
  public MediaLibraryDefaultPreviewUtil_Factory(
      Provider<NutritionTileContentProvider> nutritionTileContentProvider,
      Provider<RecipesTileContentProvider> recipesTileContentProvider,
      Provider<FitnessTileContentProvider> fitnessTileContentProvider) {
    this.nutritionTileContentProvider = nutritionTileContentProvider;
    this.recipesTileContentProvider = recipesTileContentProvider;
    this.fitnessTileContentProvider = fitnessTileContentProvider;
  }

  @Override
  public MediaLibraryDefaultPreviewUtil get() {
    // Produces a new MediaLibraryDefaultPreviewUtil on every call and queries the providers in
    // constructor order: nutrition, recipes, fitness.
    return newInstance(
        nutritionTileContentProvider.get(),
        recipesTileContentProvider.get(),
        fitnessTileContentProvider.get());
  }

  /**
   * Static equivalent of the constructor, used when the graph wires up this factory.
   */
  public static MediaLibraryDefaultPreviewUtil_Factory create(
      Provider<NutritionTileContentProvider> nutritionTileContentProvider,
      Provider<RecipesTileContentProvider> recipesTileContentProvider,
      Provider<FitnessTileContentProvider> fitnessTileContentProvider) {
    return new MediaLibraryDefaultPreviewUtil_Factory(
        nutritionTileContentProvider, recipesTileContentProvider, fitnessTileContentProvider);
  }

  /**
   * Builds the object directly from existing content providers. The three parameters are distinct
   * types, yet their order must still match the MediaLibraryDefaultPreviewUtil constructor.
   */
  public static MediaLibraryDefaultPreviewUtil newInstance(
      NutritionTileContentProvider nutritionTileContentProvider,
      RecipesTileContentProvider recipesTileContentProvider,
      FitnessTileContentProvider fitnessTileContentProvider) {
    return new MediaLibraryDefaultPreviewUtil(
        nutritionTileContentProvider, recipesTileContentProvider, fitnessTileContentProvider);
  }
}
