/*
 * Wires app-wide singletons. Most @Binds map several narrow interfaces onto a few implementations,
 * such as PreferencesImpl and RemoteConfigImpl, while the companion builds objects that need
 * construction logic. Two FirebaseApp instances are created: the default one from the bundled app
 * id, used by messaging and analytics, and a runtime one whose project follows the Firebase
 * environment preference, used by database, auth and remote config. Providers that take an app
 * they never read depend on it only so that it is initialized first. Device identifiers are
 * derived from the injected Android id.
 */
package se.sj.android.dagger

import android.content.Context
import android.os.Parcelable
import android.util.Base64

import com.melsanor.apputils.appcompat.util.FileLoggingTree
import com.melsanor.apputils.common.util.LocaleHelper
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Named
import javax.inject.Singleton

import okio.ByteString.Companion.encodeUtf8

import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.account.AccountManagerImpl
import se.sj.android.analytics.AnalyticsImpl
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.FirebaseConfig
import se.sj.android.api.FirebaseConfig.DesiredEnv
import se.sj.android.api.JsonCacheHelper
import se.sj.android.api.JsonCacheHelperImpl
import se.sj.android.api.RemoteConfig
import se.sj.android.api.RemoteConfigImpl
import se.sj.android.api.TermsData
import se.sj.android.api.TermsDataImpl
import se.sj.android.api.TrafficInfoRemoteConfig
import se.sj.android.api.TravelData
import se.sj.android.api.TravelDataImpl
import se.sj.android.checkout.CheckoutSettings
import se.sj.android.checkout.browser.CheckoutWithBrowserRemoteConfig
import se.sj.android.core.ServerTimePreferences
import se.sj.android.customerservice.FeedbackIntentCreator
import se.sj.android.customerservice.FeedbackIntentCreatorImpl
import se.sj.android.executor.IoExecutor
import se.sj.android.executor.ThreadExecutor
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsSettings
import se.sj.android.msal.ApplicationAuthPreferences
import se.sj.android.preferences.FirebaseEnvironment
import se.sj.android.preferences.Preferences
import se.sj.android.preferences.PreferencesImpl
import se.sj.android.profile.ProfileRemoteConfig
import se.sj.android.purchase.CheckoutSettingsImpl
import se.sj.android.purchase.overview.OverviewPreferences
import se.sj.android.purchase.timetable.TimetableFeatureFlags
import se.sj.android.ticket.change_seats.ChangeSeatsFeatureFlags
import se.sj.android.ticket.rebook.timetable.RebookTimetableFeatureFlags
import se.sj.android.ticket.shared.repository.OldPreferences
import se.sj.android.ticket.shared.repository.OldTravelData
import se.sj.android.traffic.remarks.RemarksModelImpl
import se.sj.android.transition.utils.TransitionRemoteConfig
import se.sj.android.travelmode.model.TravelModeRemarksRepository
import se.sj.android.util.ApplicationEventHandler
import se.sj.android.util.EventManagerImpl
import se.sj.android.util.FileLocker
import se.sj.android.util.LocationManager
import se.sj.android.util.SecureStorage
import se.sj.android.util.SecureStorageImpl
import se.sj.android.util.cache.ObjectCache
import se.sj.android.util.cache.ParcelableObjectCacheAdapter

import timber.log.Timber

@Module
abstract class AppModule {

    /**
     * OldTravelData and TravelData both resolve to TravelDataImpl. Likewise, many preference and
     * feature-flag interfaces below resolve to PreferencesImpl, and several remote-config
     * interfaces resolve to RemoteConfigImpl.
     */
    @Binds @Singleton internal abstract fun provideOldTravelData(travelData: TravelDataImpl): OldTravelData
    @Binds @Singleton abstract fun provideSecureStorage(secureStorage: SecureStorageImpl): SecureStorage
    @Binds @Singleton abstract fun providePreferences(preferences: PreferencesImpl): Preferences
    @Binds @Singleton abstract fun provideOldPreferences(preferences: PreferencesImpl): OldPreferences
    @Binds @Singleton abstract fun provideTravelData(travelData: TravelDataImpl): TravelData
    @Binds abstract fun provideFeedbackIntentCreator(creator: FeedbackIntentCreatorImpl): FeedbackIntentCreator
    @Binds @Singleton abstract fun provideServerTimePreferences(preferences: PreferencesImpl): ServerTimePreferences
    @Binds @Singleton abstract fun provideCacheHelper(cacheHelper: JsonCacheHelperImpl): JsonCacheHelper
    @Binds @Singleton abstract fun provideApplicationAuthPreferences(preferences: PreferencesImpl): ApplicationAuthPreferences
    @Binds @Singleton abstract fun provideRemoteConfig(remoteConfig: RemoteConfigImpl): RemoteConfig
    @Binds @Singleton abstract fun provideOverviewPreferences(preferences: PreferencesImpl): OverviewPreferences
    @Binds @Singleton abstract fun provideTrafficInfoRemoteConfig(remoteConfig: RemoteConfigImpl): TrafficInfoRemoteConfig
    @Binds @Singleton abstract fun provideHandleSavedPaymentCardsSettings(settings: CheckoutSettingsImpl): HandleSavedPaymentCardsSettings
    @Binds @Singleton abstract fun provideChangeSeatFeatureToggle(preferences: PreferencesImpl): ChangeSeatsFeatureFlags
    @Binds @Singleton abstract fun provideRebookTimetableFeatureToggles(preferences: PreferencesImpl): RebookTimetableFeatureFlags
    @Binds @Singleton abstract fun provideTimetableFeatureToggles(preferences: PreferencesImpl): TimetableFeatureFlags
    @Binds @Singleton abstract fun provideAnalytics(analytics: AnalyticsImpl): SJAnalytics
    @Binds @Singleton abstract fun provideThreadExecutor(ioExecutor: IoExecutor): ThreadExecutor
    @Binds @Singleton abstract fun provideVoucherSettings(preferences: CheckoutSettingsImpl): CheckoutSettings
    @Binds @Singleton abstract fun provideCheckoutWithBrowserRemoteConfig(remoteConfig: RemoteConfigImpl): CheckoutWithBrowserRemoteConfig
    @Binds @Singleton abstract fun provideProfileRemoteConfig(remoteConfig: RemoteConfigImpl): ProfileRemoteConfig
    @Binds @Singleton abstract fun provideEventManager(eventManager: EventManagerImpl): ApplicationEventHandler
    @Binds @Singleton abstract fun provideAccountManager(accountManager: AccountManagerImpl): AccountManager
    @Binds @Singleton abstract fun provideTransitionRemoteConfig(remoteConfig: RemoteConfigImpl): TransitionRemoteConfig
    @Binds @Singleton abstract fun provideTermsData(termsData: TermsDataImpl): TermsData

    companion object {

        /**
         * FirebaseApp treats this name as its default app, so the instance created under it is the
         * one returned by no-argument getInstance calls.
         */
        private const val DEFAULT_FIREBASE_INSTANCE_NAME = "[DEFAULT]"
        /**
         * A second, named app, which lets the runtime project differ from the bundled default one.
         */
        private const val RUNTIME_FIREBASE_INSTANCE_NAME = "Runtime"

        @Provides @Singleton
        fun provideLocaleHelper(context: Context): LocaleHelper {
            // Limits locale handling to the set declared on SJApplication.
            return LocaleHelper(context, SJApplication.SUPPORTED_LOCALES)
        }

        @JvmStatic @Provides @Singleton
        fun provideObjectCache(context: Context): ObjectCache<Parcelable> =
                ObjectCache(ParcelableObjectCacheAdapter(context))

        @Provides @Singleton
        fun provideLocationManager(context: Context): LocationManager {
            return LocationManager.getInstance(context)
        }

        /**
         * FileLocker is a Kotlin object, so the provider hands out that single instance.
         */
        @Provides @Singleton
        fun provideFileLocker() = FileLocker

        /**
         * Specifies the "built-in" FirebaseApp instance, configured from the bundled google_app_id resource.
         */
        @Provides @Singleton @Named("DefaultFirebaseApp")
        fun provideFirebaseApp(context: Context): FirebaseApp {
            // Looks the resource up by name at runtime rather than through R. If no google_app_id
            // string exists, the identifier is 0 and getString throws Resources.NotFoundException.
            val appId = context.run { getString(resources.getIdentifier("google_app_id", "string", packageName)) }
            val config = FirebaseConfig.create(appId)
            Timber.i("Pointing default FirebaseApp instance to: %s", config)
            // initializeApp rejects a name that is already initialized, so @Singleton keeping this
            // call to once per component matters.
            return FirebaseApp.initializeApp(context, config.toFirebaseOptions(), DEFAULT_FIREBASE_INSTANCE_NAME)
        }

        /**
         * Specifies an additional FirebaseApp instance which can be configured dynamically at runtime to point to either production or development.
         */
        @Provides @Singleton @Named("RuntimeFirebaseApp")
        fun provideRuntimeFirebaseApp(context: Context, preferences: Preferences): FirebaseApp {
            // The else branch maps null or any other value to Production, so the runtime app falls
            // back to production.
            val env = when (preferences.getFirebaseEnvironment()) {
                FirebaseEnvironment.Development -> DesiredEnv.Development
                FirebaseEnvironment.Production -> DesiredEnv.Production
                else -> DesiredEnv.Production

            }
            val config = FirebaseConfig.create(context, env)
            Timber.i("Pointing runtime FirebaseApp instance to: %s", config)
            return FirebaseApp.initializeApp(context, config.toFirebaseOptions(), RUNTIME_FIREBASE_INSTANCE_NAME)
        }

        /**
         * Provides an instance of Firebase Database configured with persistence enabled.
         */
        @Provides @Singleton
        fun provideFirebaseDatabase(@Named("RuntimeFirebaseApp") runtimeFirebaseApp: FirebaseApp): FirebaseDatabase {
            // setPersistenceEnabled must be called before the database instance is used for
            // anything else. Enabling it here inside the singleton provider guarantees that every
            // injected FirebaseDatabase already has it set, and that it is set only once.
            val firebaseDatabase = FirebaseDatabase.getInstance(runtimeFirebaseApp)
            firebaseDatabase.setPersistenceEnabled(true)
            return firebaseDatabase
        }

        @Provides @Singleton
        fun provideFirebaseAuth(@Named("RuntimeFirebaseApp") runtimeFirebaseApp: FirebaseApp): FirebaseAuth {
            // Auth is tied to the runtime app, so sign-in follows the same project as the
            // database.
            return FirebaseAuth.getInstance(runtimeFirebaseApp)
        }

        @Provides @Singleton
        fun provideTravelModeRemarksRepository(remarksModel: RemarksModelImpl): TravelModeRemarksRepository {
            return remarksModel
        }

        @Provides @Singleton
        fun provideFirebaseMessaging(@Named("DefaultFirebaseApp") defaultFirebaseApp: FirebaseApp): FirebaseMessaging {
            return FirebaseMessaging.getInstance()
        }

        @Provides @Singleton
        fun provideFirebaseAnalytics(context: Context, @Named("DefaultFirebaseApp") defaultFirebaseApp: FirebaseApp): FirebaseAnalytics {
            return FirebaseAnalytics.getInstance(context)
        }

        @Provides @Singleton
        fun provideFirebaseRemoteConfig(@Named("RuntimeFirebaseApp") runtimeFirebaseApp: FirebaseApp): Observable<FirebaseRemoteConfig> {
            // The callable runs only on first subscription, on the io scheduler, so getInstance
            // and the settings calls stay off the caller's thread. cache() makes later subscribers
            // reuse that one result instead of re-running setup. Results are delivered through
            // EnsureMainThreadScheduler. The two Async calls return tasks that are not awaited
            // before emission.
            return Single.fromCallable {
                FirebaseRemoteConfig.getInstance(runtimeFirebaseApp).apply {
                    setConfigSettingsAsync(RemoteConfigImpl.remoteConfigSettings)
                    setDefaultsAsync(RemoteConfigImpl.defaultRemoteConfig)
                }
            }.subscribeOn(Schedulers.io())
                    .cache()
                    .toObservable()
                    .observeOn(EnsureMainThreadScheduler)
        }

        @Singleton
        @Provides
        fun provideFileLoggingTree(context: Context): FileLoggingTree {
            return FileLoggingTree.Builder(context)
                    .setNumberOfBackups(3)
                    .build()
        }

        /**
         * Unscoped, so every injection gets a fresh builder that callers may extend. Only the
         * Moshi built from it below is a singleton.
         */
        @Provides fun provideMoshiBuilder() = SJApplication.createNewMoshiBuilder()
        @Singleton @Provides fun provideMoshi(moshiBuilder: Moshi.Builder): Moshi = moshiBuilder.build()

        @Singleton @Provides @Named("DeviceId")
        fun provideDeviceId(@Named("AndroidId") androidId: String): String {
            // Hashes the UTF-8 Android id with SHA-256 and keeps the first 8 bytes of the 32-byte
            // digest. It then encodes them as URL-safe Base64 without padding or line breaks: 64
            // bits give 11 characters. The flag constants are distinct bits, so adding them equals
            // OR-ing them.
            return Base64.encodeToString(
                    androidId.encodeUtf8().sha256().substring(0, 8).toByteArray(),
                    Base64.NO_WRAP + Base64.NO_PADDING + Base64.URL_SAFE
            )
        }

        @Singleton @Provides @Named("LegacyDeviceId")
        fun provideLegacyDeviceId(@Named("AndroidId") androidId: String): String {
            // Right-pads with '0' to 30 characters; ids already 30 or longer are returned
            // unchanged. For example, a 16-character id gets 14 zeros appended.
            return androidId.padEnd(30, '0')
        }
    }
}
