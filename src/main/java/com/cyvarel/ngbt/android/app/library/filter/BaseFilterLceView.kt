package com.cyvarel.ngbt.android.app.library.filter

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView

/**
 * The view of a filter list: it shows the items a filter group offers.
 */
interface BaseFilterLceView<E> : MvpLceView<List<E>>
