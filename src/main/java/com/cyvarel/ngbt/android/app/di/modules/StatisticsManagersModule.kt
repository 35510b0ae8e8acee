/*
 * Contributes three StatisticsManager implementations, each built on the shared ApiService, into a
 * Dagger multibound Set<StatisticsManager>. A consumer injecting the set receives all three. These
 * providers are unscoped, so each injection of the set builds new instances.
 */
package com.cyvarel.ngbt.android.app.di.modules

import com.cyvarel.ngbt.android.app.library.video.player.statistics.BEStatisticsManager
import com.cyvarel.ngbt.android.app.library.video.player.statistics.ConciergeStatisticsManager
import com.cyvarel.ngbt.android.app.library.video.player.statistics.SalesForceStatisticsManager
import com.cyvarel.ngbt.android.app.library.video.player.statistics.StatisticsManager
import com.cyvarel.ngbt.android.app.network.api.ApiService

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

@Module
class StatisticsManagersModule {

    @Provides
    @IntoSet
    fun getConciergeStatisticsManager(apiService: ApiService) : StatisticsManager
            = ConciergeStatisticsManager(apiService)

    @Provides
    @IntoSet
    fun getSalesForceStatisticsManager(apiService: ApiService) : StatisticsManager
            = SalesForceStatisticsManager(apiService)

    @Provides
    @IntoSet
    fun getBEStatisticsManager(apiService: ApiService) : StatisticsManager
            = BEStatisticsManager(apiService)



}
