/*
 * Declares the entry points that classes use to take dependencies straight from the app's Dagger
 * graph. The inject methods fill the @Inject fields of objects Android creates itself, such as the
 * application and the job, messaging and notification services. Each getter or val hands out the
 * binding for its exact type and qualifier. A getter creates nothing on its own: whether repeated
 * calls return one shared instance depends on the scope of the providing binding, for example the
 * @Singleton OkHttpClient, Picasso and interceptors from NetModule.
 */
package se.sj.android.dagger

import android.app.AlarmManager
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.os.Parcelable
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.melsanor.apputils.common.collect.ImmutableMap
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import javax.inject.Named
import okhttp3.OkHttpClient
import se.sj.android.SJApplication
import se.sj.android.SjJobService
import se.sj.android.account.AccountManager
import se.sj.android.account.MSALSignInHelper
import se.sj.android.account.loggedin.LoggedInNotificationRepository
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.LogcatAnalyticsLogger
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.RemoteConfig
import se.sj.android.api.SJApiInterceptor
import se.sj.android.api.SeatmapBlockedSeatsApiService
import se.sj.android.api.SJMGInterceptor
import se.sj.android.api.TermsData
import se.sj.android.api.TrafficInfoRemoteConfig
import se.sj.android.api.TravelData
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.DiscountsApiService
import se.sj.android.connectionguide.to.search.JourneyConnectionInfoRepository
import se.sj.android.api.services.GoogleDirectionsService
import se.sj.android.api.services.GoogleGeocodingService
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.PropositionApiService
import se.sj.android.api.services.RemarksApiService
import se.sj.android.api.services.RouteSubscriptionsApiService
import se.sj.android.api.services.SecurityApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.api.services.StandHintsService
import se.sj.android.api.services.TrafficApiService
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.customerservice.FeedbackIntentCreator
import se.sj.android.disturbance.LocalDisturbanceTextProvider
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.intravelmode.NotificationPublisher
import se.sj.android.msal.AuthManager
import se.sj.android.notifications.SjFirebaseMessagingService
import se.sj.android.persistence.SJDatabase
import se.sj.android.preferences.LoginPreferences
import se.sj.android.preferences.Preferences
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.purchase.OrderItemsRepository
import se.sj.android.purchase.qf.QueueFairWrapper
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.CustomersRepository
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.DisturbanceTextRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.LocationSuggestionsRepository
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.repositories.NightTrainInformationRepository
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.repositories.PropositionsRepository
import se.sj.android.repositories.PublicKeyRepository
import se.sj.android.repositories.PurchaseRepository
import se.sj.android.repositories.PushMessageRepository
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.RushHourInformationRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.repositories.TravelModeRepository
import se.sj.android.repositories.TravellersRepository
import se.sj.android.shortcuts.SJShortcutManager
import se.sj.android.ticket.shared.repository.ActiveJourneyRepository
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.repository.OldTravelData
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.travelmode.model.TravelModeRemarksRepository
import se.sj.android.util.ApplicationEventHandler
import se.sj.android.util.LocationManager
import se.sj.android.util.cache.ObjectCache

interface SjComponent {
    fun inject(sjApplication: SJApplication)

    fun inject(sjJobService: SjJobService)

    fun inject(notificationPublisher: NotificationPublisher)

    fun getLogcatAnalyticsLogger(): LogcatAnalyticsLogger

    fun setLogcatAnalyticsLogger(logger: LogcatAnalyticsLogger)

    fun inject(service: SjFirebaseMessagingService)

    /**
     * Two different JourneyRepository types from different packages; the legacy getter spells out
     * the full name because the simple names clash, and each resolves to its own binding.
     */
    fun getJourneyRepository(): JourneyRepository

    fun getLegacyJourneyRepository(): se.sj.android.repositories.JourneyRepository

    fun getTrafficApiService(): TrafficApiService

    fun getRemoteConfig(): RemoteConfig

    fun getAlarmManager(): AlarmManager

    fun getNavigator(): Navigator

    fun getTravelData(): TravelData

    /**
     * Declared as a val, its Kotlin getter acts as the provision method, just like the get
     * functions.
     */
    val googleGeocodingService: GoogleGeocodingService

    val googleDirectionsService: GoogleDirectionsService

    val addressRepository: JourneyConnectionInfoRepository

    fun getLocationManager(): LocationManager

    /**
     * The type argument is part of the binding key, so this needs a binding for exactly
     * ObjectCache<Parcelable>.
     */
    fun getObjectCache(): ObjectCache<Parcelable>

    fun getFeedbackIntentCreator(): FeedbackIntentCreator

    fun getAnalytics(): SJAnalytics

    fun getAuthManager(): AuthManager

    fun getAccountManager(): AccountManager

    fun getCustomerApiService(): CustomerApiService

    fun getTravelsApiService(): TravelsApiService

    fun getOrdersApiService(): OrdersApiService

    fun getPaymentApiService(): PaymentApiService

    fun getTransportsApiService(): TransportsApiService

    fun getSecurityApiService(): SecurityApiService

    fun getServletsApiService(): ServletsApiService

    fun getDiscountsApiService(): DiscountsApiService

    /**
     * Returns the SJApiInterceptor that NetModule binds, as one shared instance, to
     * SJApiInterceptorImpl.
     */
    fun getSjApiInterceptor(): SJApiInterceptor

    fun getMsalSignInHelper(): MSALSignInHelper

    fun getLoginPreferences(): LoginPreferences

    fun getTermsData(): TermsData

    fun getDiscountsRepository(): DiscountsRepository

    fun getOrderRepository(): OrderRepository

    fun getBarcodesRepository(): BarcodeRepository

    /**
     * CustomersRepository here and CustomerRepository further down are distinct types from
     * different packages, each with its own binding.
     */
    fun getCustomersRepository(): CustomersRepository

    fun getTravellersRepository(): TravellersRepository

    fun getPublicKeyRepository(): PublicKeyRepository

    fun getCtmRepository(): CTMRepository

    fun getCommutePersistence(): se.sj.android.ctm.persistence.CommutePersistence

    fun getCommuterTicketInformationRepository(): se.sj.android.repositories.CommuterTicketInformationRepository

    fun getPicasso(): Picasso

    fun getPropositionRepository(): PropositionsRepository

    fun getTrafficManager(): TrafficRepository

    fun getTrafficInfoRemoteConfig(): TrafficInfoRemoteConfig

    fun getStandHintsApiService(): StandHintsService

    fun getMoshi(): Moshi

    fun getRouteSubscriptionRepository(): RouteSubscriptionRepository

    fun getRouteSubscriptionsApiService(): RouteSubscriptionsApiService

    fun getLocationSuggestionsRepository(): LocationSuggestionsRepository

    fun getPushMessagesRepository(): PushMessageRepository

    fun getInformationBannerRepository(): InformationBannerRepository

    fun getCustomerRepository(): CustomerRepository

    fun getOldTravelData(): OldTravelData

    fun getClipboardManager(): ClipboardManager

    fun getShortcutManager(): SJShortcutManager

    fun getSurveyRepository(): SurveyRepository

    /**
     * The qualifier must match the provider's exactly; an unqualified String binding does not
     * satisfy it.
     */
    @Named("DeviceId") fun getDeviceId(): String

    fun getEventManager(): ApplicationEventHandler

    fun getActiveJourneyRepository(): ActiveJourneyRepository

    /**
     * Two FileProviderAccess types, this one from the filesystem package and the next from the
     * root package, told apart by their fully qualified names.
     */
    fun getFileAccessProviderAccess(): FileProviderAccess

    fun getFileProviderAccess(): se.sj.android.FileProviderAccess

    fun getRemarksApiService(): RemarksApiService

    fun getPropositionApiService(): PropositionApiService

    /**
     * The same client behind Retrofit and Picasso, so calls made with it share the disk cache, the
     * interceptor chain and the non-pooling connection setup.
     */
    fun getOkHttpClient(): OkHttpClient

    @Named("DefaultFirebaseApp")
    fun getDefaultFirebaseApp(): FirebaseApp

    @Named("RuntimeFirebaseApp")
    fun getRuntimeFirebaseApp(): FirebaseApp

    fun getFirebaseMessaging(): FirebaseMessaging

    /**
     * Because the binding is a singleton, this is the same SJMGInterceptor instance that sits in
     * the OkHttpClient's interceptor chain.
     */
    fun getSjmgInterceptor(): SJMGInterceptor

    fun getMsalMigrationRepository(): MsalMigrationRepository

    fun getTravelPassRepository(): TravelPassRepository

    fun getLoggedInNotificationRepository(): LoggedInNotificationRepository

    fun getDisturbanceTextProvider(): LocalDisturbanceTextProvider

    fun getDisturbanceTextRepository(): DisturbanceTextRepository

    fun getTravelModeRemarksRepository(): TravelModeRemarksRepository

    fun getTravelModeRepository(): TravelModeRepository

    fun getPublicTransportRepository(): se.sj.android.repositories.PublicTransportRepository

    fun getStationInfoRepository(): se.sj.android.repositories.StationInfoRepository

    fun getNotificationPendingIntentCreator(): se.sj.android.notifications.NotificationPendingIntentCreator

    /**
     * Environments keyed by String; getCurrentEnvironment below returns a single Environment
     * through its own binding.
     */
    fun getEnvironments(): ImmutableMap<String, Environment>

    /**
     * The Environment binding that NetModule reads base URLs from and QueueFairModule falls back
     * to when no override is set.
     */
    fun getCurrentEnvironment(): Environment

    fun getFirebaseAnalyticsHandler(): FirebaseAnalyticsHandler

    fun getQueueFairWrapper(): QueueFairWrapper

    fun getPackageManager(): PackageManager

    /**
     * Handed out as an Observable, so callers subscribe to receive the config instead of getting
     * it synchronously.
     */
    fun getFirebaseRemoteConfig(): Observable<FirebaseRemoteConfig>

    /**
     * The qualifier picks this Observable<Boolean> binding over any other binding of the same
     * type.
     */
    @Named("ApplicationActiveObservable") fun getApplicationActiveObservable(): Observable<Boolean>

    @SuppressWarnings("unused") fun getDatabase(): SJDatabase

    @SuppressWarnings("unused") fun getDatabaseHelper(): SupportSQLiteOpenHelper

    /**
     * The same ProductFlavor that supplies the User-Agent interceptor's version name, application
     * id and version code.
     */
    fun getProductFlavor(): ProductFlavor

    /**
     * The same Preferences that QueueFairModule reads its environment override from on every
     * injection.
     */
    fun getPreferences(): Preferences

    fun getTransitionHelper(): TransitionHelper

    fun getOrderItemsRepository(): OrderItemsRepository

    fun getRushHourInformationRepository(): RushHourInformationRepository

    fun getNightTrainInformationRepository(): NightTrainInformationRepository

    fun getSeatmapBlockedSeatsService(): SeatmapBlockedSeatsApiService

    fun getOperatorTravelInfoRepository(): OperatorTravelInfoRepository

    fun getPurchaseRepository(): PurchaseRepository
}
