/*
 * Mutable skip and take counts, both zero by default, that subclasses inherit.
 */
package com.cyvarel.ngbt.android.app.network.entity.requestModel

open class BaseListRequestData(
    var skipItems: Int = 0,
    var takeItems: Int = 0
)
