/*
 * Callback contract for a food search list. It gathers the item click, favorite, edit and delete
 * callbacks for FoodListItemViewModel rows and adds one for the catalog search button.
 */
package com.cyvarel.ngbt.android.app.diary.search.adapter;

import com.cyvarel.ngbt.android.app.base.adapter.DeleteItemClickListener;
import com.cyvarel.ngbt.android.app.base.adapter.EditItemClickListener;
import com.cyvarel.ngbt.android.app.base.adapter.ListItemClickListener;
import com.cyvarel.ngbt.android.app.base.favorite.FavoriteClickListener;
import com.cyvarel.ngbt.android.app.diary.search.adapter.model.FoodListItemViewModel;

/**
 * Implementers must supply every method of the four parent listeners as well as
 * onSearchInCatalogClick.
 */
public interface SearchFoodListItemClickListener extends ListItemClickListener<FoodListItemViewModel>,
        FavoriteClickListener<FoodListItemViewModel>, EditItemClickListener<FoodListItemViewModel>,
        DeleteItemClickListener<FoodListItemViewModel> {

    /**
     * Called when users click on 'Search in catalog' button
     */
    void onSearchInCatalogClick(String foodTyped);

}
