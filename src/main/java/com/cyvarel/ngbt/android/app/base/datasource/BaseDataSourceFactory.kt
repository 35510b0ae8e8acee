/*
 * Supplies paging data sources, creating a fresh one on each `create()` call and posting it to
 * `sourceLiveData` so observers can reach the current source.
 */
package com.cyvarel.ngbt.android.app.base.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

abstract class BaseDataSourceFactory<K, V, DS: DataSource<K, V>>: DataSource.Factory<K, V>() {

    val sourceLiveData = MutableLiveData<DS>()

    override fun create(): DataSource<K, V> {
        val source = createDataSource()
        sourceLiveData.postValue(source)
        return source
    }

    abstract fun createDataSource(): DS
}
