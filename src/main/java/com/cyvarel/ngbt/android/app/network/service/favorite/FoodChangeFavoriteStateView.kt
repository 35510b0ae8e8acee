/*
 * Joins favorite-state callbacks for food entities with progress display, forming the view that
 * FoodChangeFavoriteStateService reports to.
 */
package com.cyvarel.ngbt.android.app.network.service.favorite

import com.cyvarel.ngbt.android.app.base.ProgressView
import com.cyvarel.ngbt.android.app.base.favorite.FavoriteStateView
import com.cyvarel.ngbt.android.app.network.entity.BaseFoodEntity

interface FoodChangeFavoriteStateView : FavoriteStateView<BaseFoodEntity>, ProgressView
