/*
 * Dagger module that hands out one injected SJMGApiService instance under two API interfaces, so
 * consumers depend on interfaces and not on the service class.
 */
package se.sj.android.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import se.sj.android.api.TrafficInfoApi
import se.sj.android.api.TrainSubscriptionApi
import se.sj.android.api.services.SJMGApiService

@Module
object TrafficInfoModule {

    /**
     * This binding is qualified, so consumers must request TrafficInfoApi with the same name to
     * receive it.
     */
    @Provides
    @Named("SjmgApiService")
    fun provideSJMGApiService(sjmgApiService: SJMGApiService): TrafficInfoApi {
        return sjmgApiService
    }

    @Provides
    fun provideTrainSubscriptionApiService(sjmgApiService: SJMGApiService): TrainSubscriptionApi {
        return sjmgApiService
    }

}
