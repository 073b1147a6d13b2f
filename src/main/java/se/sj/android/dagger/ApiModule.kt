/*
 * Binds service interfaces to the concrete API classes that implement them, so callers depend on
 * narrow interfaces while several of those interfaces share one backing class. The companion
 * builds a name-keyed map of every Environment constant, then picks the current Environment by
 * looking up the name stored in Preferences. Dagger provides the map before the current
 * environment because the map is a parameter of that provider.
 */
package se.sj.android.dagger

import com.melsanor.apputils.common.collect.ImmutableMap

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import se.sj.android.api.Environment
import se.sj.android.api.GoogleDirectionsApiService
import se.sj.android.api.GoogleGeocodingApiService
import se.sj.android.api.PublicKeyApiService
import se.sj.android.api.SJApiService
import se.sj.android.api.WebApiService
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.DiscountsApiService
import se.sj.android.api.services.FileDownloadApiService
import se.sj.android.api.services.GoogleDirectionsService
import se.sj.android.api.services.GoogleGeocodingService
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.PropositionApiService
import se.sj.android.api.services.PublicKeyService
import se.sj.android.api.services.RemarksApiService
import se.sj.android.api.services.RouteSubscriptionsApiService
import se.sj.android.api.services.SJMGApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.api.services.StandHintsService
import se.sj.android.api.services.TrafficApiService
import se.sj.android.api.services.TrafficApiServiceImpl
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.api.services.WhereToStandApiService
import se.sj.android.preferences.Preferences

@Module
internal abstract class ApiModule {

    @Binds
    @Singleton
    internal abstract fun provideTrafficApiService(service: TrafficApiServiceImpl): TrafficApiService

    @Binds
    @Singleton
    internal abstract fun providePropositionApiService(service: WebApiService): PropositionApiService

    @Binds
    @Singleton
    internal abstract fun provideStandHintsService(service: WhereToStandApiService): StandHintsService

    @Binds
    @Singleton
    internal abstract fun provideRouteSubscriptionApiService(apiService: SJMGApiService): RouteSubscriptionsApiService

    @Binds
    @Singleton
    internal abstract fun provideRemarksApiService(apiService: SJMGApiService): RemarksApiService

    /**
     * From here on, eight interfaces (travels through servlets) are all served by SJApiService.
     * Moving one of them to another backend only means changing the parameter type of its binding.
     */
    @Binds
    @Singleton
    internal abstract fun provideTravelsApiService(apiService: SJApiService): TravelsApiService

    @Binds
    @Singleton
    internal abstract fun provideCustomerApiService(apiService: SJApiService): CustomerApiService

    @Binds
    @Singleton
    internal abstract fun provideOrdersApiService(apiService: SJApiService): OrdersApiService

    @Binds
    @Singleton
    internal abstract fun provideSecurityApiService(apiService: SJApiService): SecurityApiService

    @Binds
    @Singleton
    internal abstract fun provideTransportsApiService(apiService: SJApiService): TransportsApiService

    @Binds
    @Singleton
    internal abstract fun provideFileDownloadApiService(apiService: SJApiService): FileDownloadApiService

    @Binds
    @Singleton
    internal abstract fun provideDiscountsApiService(apiService: SJApiService): DiscountsApiService

    @Binds
    @Singleton
    internal abstract fun providePaymentApiService(apiService: SJApiService): PaymentApiService

    @Binds
    @Singleton
    internal abstract fun provideServletsApiService(apiService: SJApiService): ServletsApiService

    @Binds
    @Singleton
    internal abstract fun providePublicKeyService(service: PublicKeyApiService): PublicKeyService

    @Binds
    @Singleton
    internal abstract fun provideGoogleGeocodingService(service: GoogleGeocodingApiService): GoogleGeocodingService

    @Binds
    @Singleton
    internal abstract fun provideGoogleDirectionsService(service: GoogleDirectionsApiService): GoogleDirectionsService

    companion object {

        /**
         * Creates the lookup table of all environments, keyed by their enum constant names. Enum
         * names are unique, so no key is put twice.
         */
        @Provides
        @Singleton
        fun provideEnvironments(): ImmutableMap<String, Environment> {
            val mapBuilder = ImmutableMap.builder<String, Environment>()
            // Uses entries, so a newly added Environment constant becomes selectable by name
            // without any change here.
            Environment.entries.forEach { environment ->
                mapBuilder.add(environment)
            }
            return mapBuilder.build()
        }

        /**
         * Keeps the key rule in one place: the key is always environment.name, which is the same
         * string compared against the stored preference.
         */
        private fun ImmutableMap.Builder<String, Environment>.add(environment: Environment) =
                put(environment.name, environment)

        @Provides
        @Singleton
        fun provideCurrentEnvironment(environments: ImmutableMap<String, @JvmSuppressWildcards Environment>, preferences: Preferences) =
                environments[preferences.getApiEnvironment()] ?: Environment.Production
    }
}
