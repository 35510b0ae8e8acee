/*
 * Bundles the paged list with its loading-state and error streams, plus optional dispose and
 * refresh callbacks where null means no action.
 */
package com.cyvarel.ngbt.android.app.base.datasource

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.cyvarel.ngbt.android.app.enums.LoadingState

open class DataSourceResult<T>(val pagedList: LiveData<PagedList<T>>, val loadingState: LiveData<LoadingState>,
                          val error: LiveData<Throwable>, val disposeCallback:  (() -> Unit)?,
                          val refreshCallback: (() -> Unit)?)
