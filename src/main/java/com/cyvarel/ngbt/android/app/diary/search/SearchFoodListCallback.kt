package com.cyvarel.ngbt.android.app.diary.search

/**
 * Implemented by the screen hosting the food search list so the list can trigger searches, source
 * changes, barcode lookups and loading or cleared states.
 */
interface SearchFoodListCallback {

    /**
     * Load the food entity with the given name
     */
    fun loadFoodEntity(foodName: String)

    /**
     * Change foodEntity provider
     */
    fun changeSearchSource()

    /**
     * Launch barcode search
     */
    fun searchBarcode()

    /**
     * Show a barcode error
     */
    fun showBarcodeError()

    /**
     * Display loading UI
     */
    fun showLoading(pullToRefresh: Boolean)

    /**
     * Whether the list has items
     */
    fun hasItemsInList(): Boolean

    /**
     * Clear listview
     */
    fun clearListView()

    /**
     * Search current name box
     */
    fun search()

}
