/*
 * Runs process startup for the app. In a normal process, onCreate installs the error handlers,
 * gets the Hilt entry point and injects the fields, then sets up logging, Picasso, WebView,
 * directories, notifications and the retirement checks. In the SJ flavor it also starts the login
 * and logout handlers. Two subjects carry foreground state and trim-memory levels, and the Dagger
 * module exposes them as named observables. Retirement state lives in two flags: handleRetirement
 * sets both, showRetirementIfNeeded uses up shouldShowRetirement once, and RetirementActivity
 * turns it back on. The companion offers static lookups into the component and builds the shared
 * Moshi builder.
 */
package se.sj.android

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.OpenableColumns
import android.webkit.CookieSyncManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.melsanor.apputils.appcompat.util.FileLoggingTree
import com.melsanor.apputils.common.BonAppUtilsConfiguration
import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.json.MoshiImmutableCollectionAdapterFactory
import com.melsanor.apputils.common.util.BonapputilsApplication
import com.melsanor.apputils.common.util.LOCALE_SWEDEN
import com.melsanor.apputils.common.util.MoshiOptionalJsonAdapterFactory
import com.melsanor.apputils.rxjava.util.emptyAction
import com.melsanor.apputils.rxjava.util.toMaybe
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.jakewharton.processphoenix.ProcessPhoenix
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoUtils
import dagger.Lazy
import dagger.Provides
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.Period
import java.time.ZonedDateTime
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import okio.ByteString
import se.sj.android.account.AccountManager
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiUtils
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.SJMGApiException
import se.sj.android.api.TravelData
import se.sj.android.api.annotations.NullIfEmpty
import se.sj.android.api.annotations.Parameter
import se.sj.android.api.annotations.SJAPI
import se.sj.android.api.converters.ArrayMapAdapterFactory
import se.sj.android.api.converters.BasicObjectParameterAdapter
import se.sj.android.api.converters.ByteStringJsonAdapter
import se.sj.android.api.converters.DateTimeAdapter
import se.sj.android.api.converters.FlattenedDateTimeAdapter
import se.sj.android.api.converters.HttpUrlAdapter
import se.sj.android.api.converters.InstantJsonAdapter
import se.sj.android.api.converters.IntRangeJsonAdapter
import se.sj.android.api.converters.IntervalJsonAdapter
import se.sj.android.api.converters.LatLngAdapter
import se.sj.android.api.converters.LocalDateJsonAdapter
import se.sj.android.api.converters.LocalTimeJsonAdapter
import se.sj.android.api.converters.NetworkAutoValueJsonAdapterFactory
import se.sj.android.api.converters.BotshinNetworkBotshinJsonAdapterFactory
import se.sj.android.api.converters.NetworkKotshiJsonAdapterFactory
import se.sj.android.api.converters.NullIfEmptyTypeAdapter
import se.sj.android.api.converters.PeriodJsonAdapter
import se.sj.android.api.converters.RouteSubscriptionDateTimeAdapter
import se.sj.android.api.converters.SJAutoValueJsonAdapterFactory
import se.sj.android.api.converters.SJKotshiJsonAdapterFactory
import se.sj.android.api.converters.TrainTimeAdapterFactory
import se.sj.android.api.converters.UnitJsonAdapter
import se.sj.android.api.converters.UriAdapter
import se.sj.android.api.converters.WithJsonValueJsonAdapterFactory
import se.sj.android.api.converters.WrappedDateTimeJsonAdapter
import se.sj.android.api.converters.WrappedDurationJsonAdapter
import se.sj.android.api.converters.WrappedInstantJsonAdapter
import se.sj.android.api.converters.WrappedIntervalJsonAdapter
import se.sj.android.api.converters.WrappedIntervalsJsonAdapterFactory
import se.sj.android.api.converters.WrappedLocalDateJsonAdapter
import se.sj.android.api.converters.WrappedLocalTimeJsonAdapter
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.services.CustomerApiService
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.TransportsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.application.ApplicationBroadcastReceiver
import se.sj.android.core.ApplicationProductFlavor
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.dagger.SjComponent
import se.sj.android.extensions.observeOnMain
import se.sj.android.filesystem.FileProvider
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.msal.AuthManager
import se.sj.android.notifications.Notifications
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.LocationSuggestionsRepository
import se.sj.android.repositories.PropositionsRepository
import se.sj.android.repositories.PurchaseRepository
import se.sj.android.repositories.RouteSubscriptionRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.shortcuts.SJShortcutManager
import se.sj.android.ticket.shared.repository.JourneyPreferences
import se.sj.android.ticket.shared.repository.JourneyRepository
import se.sj.android.ticket.shared.travelpass.FagusMovingoRepository
import se.sj.android.ticket.shared.travelpass.FagusYearCardRepository
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.traffic.subscriptions.DeviceRegistrationManager
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.AsyncUtils
import se.sj.android.util.Flavor
import se.sj.android.util.Interval
import se.sj.android.util.LocationManager
import se.sj.android.util.cache.ObjectCache
import timber.log.Timber

/**
 * Each access goes through the application context to the Hilt entry point, so it works from any
 * Context in this process.
 */
val Context.sjComponent: SjComponent
    get() = SJApplication.getSjComponent(this)

val Context.analytics: SJAnalytics
    get() = sjComponent.getAnalytics()

/**
 * Subclasses supply navigator and the flavor read in init.
 */
abstract class SJApplication : BonapputilsApplication(), CommonSingletonProvider.Provider, ApplicationProductFlavor, ImageLoaderFactory {

    // This is a one-shot request to show RetirementActivity, read and cleared by
    // showRetirementIfNeeded.
    private var shouldShowRetirement = false
    // Only handleRetirement writes this, and only to true, so once set it stays true for the life
    // of the process.
    private var isRetired = false

    // It starts at false, and as a BehaviorSubject it replays the latest foreground state to each
    // new subscriber.
    private val applicationActiveSubject = BehaviorSubject.createDefault<Boolean>(false)
    // It only carries levels that arrive after a subscriber joins, and onTrimMemory feeds it.
    private val trimMemoryObservable = PublishSubject.create<Int>()
    // The main-looper handler is used for the delayed cleanup and for the front-of-queue post in
    // onCreate.
    private val handler = Handler(Looper.getMainLooper())

    // The casts in this module assume the bound Application is an SJApplication. Any other type
    // throws ClassCastException.
    @dagger.Module
    internal object AppProviderModule {

        @Provides
        fun provideContext(application: Application): Context {
            return application
        }

        @Provides
        @Named("ApplicationActiveObservable")
        fun provideApplicationActiveSubject(application: Application): Observable<Boolean> {
            return (application as SJApplication).applicationActiveSubject
        }

        @Provides
        @Named("TrimMemoryObservable")
        fun provideIntent(application: Application): Observable<Int> {
            return (application as SJApplication).trimMemoryObservable
        }
    }

    // This is assigned only in onCreate and never in a ProcessPhoenix process. Reading it before
    // assignment throws UninitializedPropertyAccessException.
    lateinit var mSjComponent: SjComponent

    // This and the other @Inject fields below are filled by mSjComponent.inject(this) in onCreate.
    // The error reporter checks isInitialized on analytics because it may run before injection.
    @Inject
    override lateinit var analytics: SJAnalytics

    @Inject
    override lateinit var preferences: Preferences

    @Inject
    lateinit var fagusJourneyRepository: JourneyRepository

    @Inject
    lateinit var journeyPreferences: JourneyPreferences

    @Inject
    lateinit var fagusYearCardRepository: FagusYearCardRepository

    @Inject
    lateinit var fagusMovingoRepository: FagusMovingoRepository

    @Inject
    lateinit var fagusTravelPassRepository: TravelPassRepository

    @Inject
    lateinit var locationSuggestionRepository: LocationSuggestionsRepository

    @Inject
    lateinit var trafficRepository: TrafficRepository

    @Inject
    lateinit var routeSubscriptionRepository: RouteSubscriptionRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var shortcutManager: SJShortcutManager

    // It is wrapped in Lazy, so the FileLoggingTree is only built the first time setupLogging
    // wants to plant it.
    @Inject
    lateinit var fileLoggingTree: Lazy<FileLoggingTree>

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    @Inject
    lateinit var authManager: AuthManager

    @Inject
    lateinit var applicationBroadcastReceiver: ApplicationBroadcastReceiver

    @Inject
    lateinit var deviceRegistrationManager: DeviceRegistrationManager

    @Inject
    lateinit var fileProviderAccess: FileProviderAccess

    @Inject
    lateinit var travelData: TravelData

    @Inject
    lateinit var propositionsRepository: PropositionsRepository

    abstract val navigator: Navigator

    // This runs at construction, before onCreate, so Flavor.productFlavor is already set when any
    // startup code reads it.
    init {
        with(getProductFlavor()) {
            Flavor.productFlavor = this
        }
    }

    override fun onCreate() {
        // A ProcessPhoenix restart process gets only the base onCreate and skips injection and all
        // setup. onTrimMemory has to guard against this case for that reason.
        if (ProcessPhoenix.isPhoenixProcess(this)) {
            super.onCreate()
            return
        }
        super.onCreate()
        setupProcessLifecycleListener()

        // The global RxJava handler is installed before any subscription below, so errors that
        // reach RxJava's global handler during startup go to ErrorUtils.onRxError.
        RxJavaPlugins.setErrorHandler { SJApplicationOnCreateClosure(it) }

        BonAppUtilsConfiguration.init(this)
        // Caught errors go to analytics only once injection has happened, and to Crashlytics in
        // every case.
        BonAppUtilsConfiguration.errorReporter = object : BonAppUtilsErrorReporting.ErrorReporter {
            override fun onCaughtThrowable(e: Throwable) {
                if (this@SJApplication::analytics.isInitialized) {
                    analytics.logServerError(e)
                }
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun logErrorState(message: String) {
                // The current stack trace is appended, so the log shows where the error state was
                // reported.
                FirebaseCrashlytics.getInstance().log(message + "\n" + ErrorUtils.getCurrentStackTrace())
            }
        }

        // This must come before anything that reads an injected field, such as preferences in
        // setupLogging or picasso in setupNetwork.
        mSjComponent = EntryPointAccessors.fromApplication(this, SjComponent::class.java)
        mSjComponent.inject(this)

        Places.initializeWithNewPlacesApiEnabled(this, getString(R.string.com_google_android_geo_api_key))

        setupLogging()
        setupNetwork()

        FileProvider.ensureDirectories(this)
        // The returned instance is thrown away, and the call is made only for its side effect.
        LocationManager.getInstance(this)

        // Only schedules the work, which runs on the main looper one second later.
        deferredStartup()

        Notifications.setupChannels(this)

        // The receiver is registered before the retirement checks start. handleRetirement sends
        // its broadcast through this same localBroadcastManager.
        localBroadcastManager.registerReceiver(
                applicationBroadcastReceiver,
                applicationBroadcastReceiver.createFilter()
        )
        // This is one of two independent retirement paths, the remote-config minimum version here
        // and the backend registration below. Either can call handleRetirement.
        checkForRetirement()

        registerDeviceAndCheckForRetirement()

        handler.postAtFrontOfQueue { setupStrictMode() }

        // skip(1) drops the first emission, so only later writes of the last purchase time count
        // as completed purchases. flatMapMaybe passes on only the instants the Maybe yields. retry
        // resubscribes after an error, and the new subscription again skips its first emission.
        val purchaseCompletedEvents: Observable<Instant> =
                preferences.observeLastPurchaseDateTime()
                        .skip(1)
                        .flatMapMaybe { it.value.toMaybe() }
                        .retry()

        purchaseCompletedEvents.subscribe(
                { surveyRepository.onPurchaseCompleted() },
                { SJApplicationOnCreateClosure6(it) }
        )

        // Login and logout each get their own coroutine. If one of the calls suspends, for example
        // while waiting for events, the other is still registered.
        if (getProductFlavor().isSj()) {
            GlobalScope.launch {
                authManager.onLogin(SJApplicationOnCreateClosure7x1(this@SJApplication))
            }
            GlobalScope.launch {
                authManager.onLogout(SJApplicationOnCreateClosure8x1(this@SJApplication))
            }
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // This comes after injection and the setup steps, so analytics sees a fully started
        // application.
        analytics.onApplicationCreate(this@SJApplication)
        setDefaultPerAppLanguage()
    }

    // It runs only while preferences.firstTimeWithPerAppLanguage() returns true. An empty locale
    // list leaves AppCompat on the system locales.
    private fun setDefaultPerAppLanguage() {
        if (preferences.firstTimeWithPerAppLanguage())
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    private fun setupNetwork() {
        setupPicasso()
        setupWebviews()
    }

    // Three fire-and-forget cleanups run one second after startup, and each sends its errors to
    // ErrorUtils.onRxError. Deleting the OkHttpCache directory under filesDir is done on the io
    // scheduler. The Boolean from deleteRecursively is ignored, so a partial delete is not
    // reported.
    private fun deferredStartup() {
        handler.postDelayed({
            trafficRepository.cleanOldData()
                    .subscribe(emptyAction(), SJApplicationDeferredStartupLambdaInlinedFireAndForgetClosure10x1())

            Completable.fromCallable { File(filesDir, "OkHttpCache").deleteRecursively() }
                    .subscribeOn(Schedulers.io())
                    .subscribe(emptyAction(), SJApplicationDeferredStartupLambdaInlinedFireAndForgetClosure10x2())

            travelData.cleanup.subscribe(emptyAction(), SJApplicationDeferredStartupLambdaInlinedFireAndForgetClosure10x3())
        }, 1000)
    }

    @SuppressLint("Recycle")
    private fun Uri.getFileSize(): Int {
        val cursor = contentResolver.query(this, null, null, null, null)
        return cursor.use {
            if (it != null && it.moveToFirst() && !it.isAfterLast)
                it.getInt(it.getColumnIndex(OpenableColumns.SIZE))
            else
                -1
        }
    }

    // File logging is wanted when engineering mode or network tracing is on. That is worked out
    // again on each emission of the engineering-mode observable only, so a change to network
    // tracing alone has no effect until engineering mode emits. The FileLoggingTree is planted or
    // uprooted to match.
    fun setupLogging() {
        preferences.observeIsEngineeringModeEnabled().subscribe({
            val trees = preferences.isEngineeringModeEnabled() || preferences.isNetworkTracingEnabled()

            // Looking for a planted tree first keeps at most one FileLoggingTree in the forest.
            // Repeated emissions with the same setting change nothing.
            val existingTree = Timber.forest().firstOrNull { it is FileLoggingTree }
            if (existingTree != null) {
                if (!trees) Timber.uproot(existingTree)
            } else if (trees) {
                Timber.plant(fileLoggingTree.get())
            }
        }, { error -> ErrorUtils.onRxError(error) })
    }

    private fun setupWebviews() {
        // The CookieSyncManager instance is created on the computation executor, off the calling
        // thread.
        AsyncUtils.COMPUTATION_EXECUTOR.execute { CookieSyncManager.createInstance(this@SJApplication) }

        try {
            // WebView contents debugging is on only when the app is built with FLAG_DEBUGGABLE. A
            // RuntimeException from the call is logged instead of stopping startup.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        } catch (ex: RuntimeException) {
            ErrorUtils.logException(ex)
        }
    }

    // Returns at once in a ProcessPhoenix process, where mSjComponent was never assigned.
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (ProcessPhoenix.isPhoenixProcess(this)) return
        // The Picasso cache is cleared for TRIM_MEMORY_RUNNING_CRITICAL (15) and every higher
        // level except TRIM_MEMORY_BACKGROUND (40). For example, 20 (UI_HIDDEN) and 60 (MODERATE)
        // clear it, while 10 (RUNNING_LOW) and 40 do not.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL && level != ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            PicassoUtils.clearCache(mSjComponent.getPicasso())
        }
        // Every level is published, whether or not the cache was cleared.
        trimMemoryObservable.onNext(level)
    }

    // Coil calls this to build its shared loader. The memory cache is capped at 25% of the memory
    // Coil allows, and the disk cache at 2% of disk space, under cacheDir/image_cache.
    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
                .memoryCache {
                    MemoryCache.Builder(this)
                            .maxSizePercent(percent = 0.25)
                            .build()
                }
                .diskCache {
                    DiskCache.Builder()
                            .directory(
                                    cacheDir.resolve("image_cache")
                            )
                            .maxSizePercent(percent = 0.02)
                            .build()
                }
                .build()
    }

    // The observer watches the whole process, not one activity. ON_START comes when the first
    // activity starts and ON_STOP after the last one stops, and these drive onApplicationActive
    // and onApplicationInactive.
    private fun setupProcessLifecycleListener() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            fun onMoveToForeground() {
                onApplicationActive()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            fun onMoveToBackground() {
                onApplicationInactive()
            }
        })
    }

    /**
     * NOTE: This method is expected to invoke whenever our app starts foreground and/or visible
     */
    internal fun onApplicationActive() {
        // True is published first, so observers see the foreground state before the unread-count
        // refresh is started.
        applicationActiveSubject.onNext(true)
        routeSubscriptionRepository.getRefreshUnreadPushMessageCountCompletable()
                .subscribe(emptyAction(), SJApplicationOnApplicationActiveInlinedFireAndForgetClosure())
        if (AccessibilityUtils.isTalkBackEnabled(this)) {
            analytics.logTalkBackEnabled()
        }
    }

    // It is open so subclasses can add work. Here it only publishes false.
    open fun onApplicationInactive() {
        applicationActiveSubject.onNext(false)
    }

    // Picasso allows the singleton to be set once only, so this must run one time and before any
    // Picasso.get() call.
    private fun setupPicasso() {
        Picasso.setSingletonInstance(picasso)
    }

    // sendBroadcastSync delivers to the registered receivers on the calling thread before it
    // returns. From registerDeviceAndCheckForRetirement that is the main thread, and from the
    // checkForRetirement collector it is the coroutine's thread.
    internal fun handleRetirement() {
        isRetired = true
        shouldShowRetirement = true
        localBroadcastManager.sendBroadcastSync(Intent("se.sj.android.intent.extra.APP_RETIRED"))
    }

    /**
     * Updates the device registration with the backend and handles a retired app version.
     */
    fun registerDeviceAndCheckForRetirement() {
        // observeOnMain puts both callbacks, and so handleRetirement, on the main thread. Only an
        // SJMGApiException that ErrorUtils.isRetirement accepts marks the app as retired, and
        // every other error is just logged.
        deviceRegistrationManager.updateDeviceRegistration
                .observeOnMain()
                .subscribe({
                    Timber.d("Successfully update device registration on startup")
                }, { error ->
                    if (error is SJMGApiException && ErrorUtils.isRetirement(error)) {
                        Timber.d("Failed to update device registration on startup: this version is retired")
                        handleRetirement()
                    } else {
                        Timber.d("Failed to update device registration on startup: $error")
                    }
                })
    }

    // It collects on GlobalScope for as long as the flow emits, so each new minimum version from
    // remote config is checked again.
    private fun checkForRetirement() {
        GlobalScope.launch {
            remoteConfig.requiredMinVersionCode.collect(SJApplicationCheckForRetirementClosure1x1(this@SJApplication))
        }
    }

    private fun setupStrictMode() {}

    companion object {
        /**
         * The immutable list holds the UK and Swedish locales, in that order.
         */
        val SUPPORTED_LOCALES: List<Locale> = ImmutableList.of<Locale>(
                Locale.UK, LOCALE_SWEDEN
        )

        /**
         * A new builder is returned on each call, so callers can add more adapters before build().
         * Moshi gives earlier entries priority, which leaves the reflective
         * KotlinJsonAdapterFactory as the last fallback. The entries that take an annotation class
         * apply only to values marked with that qualifier, such as String with NullIfEmpty or
         * Period with SJAPI.
         */
        @JvmStatic
        fun createNewMoshiBuilder(): Moshi.Builder =
                Moshi.Builder()
                        .add(WrappedLocalTimeJsonAdapter())
                        .add(WrappedLocalDateJsonAdapter())
                        .add(WrappedDateTimeJsonAdapter())
                        .add(WrappedInstantJsonAdapter())
                        .add(WrappedIntervalJsonAdapter())
                        .add(WrappedIntervalsJsonAdapterFactory())
                        .add(WrappedDurationJsonAdapter)
                        .add(FlattenedDateTimeAdapter())
                        .add(RouteSubscriptionDateTimeAdapter())
                        .add(LocalTime::class.java, LocalTimeJsonAdapter())
                        .add(LocalDate::class.java, LocalDateJsonAdapter())
                        .add(Interval::class.java, IntervalJsonAdapter())
                        .add(ZonedDateTime::class.java, DateTimeAdapter())
                        .add(Uri::class.java, UriAdapter())
                        .add(HttpUrl::class.java, HttpUrlAdapter())
                        .add(LatLng::class.java, LatLngAdapter())
                        .add(ByteString::class.java, ByteStringJsonAdapter())
                        .add(IntRange::class.java, IntRangeJsonAdapter)
                        .add(ArrayMapAdapterFactory())
                        .add(Instant::class.java, InstantJsonAdapter())
                        .add(BasicObject::class.java, Parameter::class.java, BasicObjectParameterAdapter())
                        .add(String::class.java, NullIfEmpty::class.java, NullIfEmptyTypeAdapter())
                        .add(Period::class.java, SJAPI::class.java, PeriodJsonAdapter())
                        .add(Unit::class.java, UnitJsonAdapter)
                        .add(TrainTimeAdapterFactory())
                        .add(WithJsonValueJsonAdapterFactory())
                        .add(MoshiImmutableCollectionAdapterFactory)
                        .add(MoshiOptionalJsonAdapterFactory)
                        .add(SJAutoValueJsonAdapterFactory.INSTANCE)
                        .add(NetworkAutoValueJsonAdapterFactory.INSTANCE)
                        .add(NetworkKotshiJsonAdapterFactory)
                        .add(BotshinNetworkBotshinJsonAdapterFactory)
                        .add(SJKotshiJsonAdapterFactory)
                        .add(KotlinJsonAdapterFactory())

        /**
         * The cast throws ClassCastException if the application context is not an SJApplication.
         */
        @JvmStatic
        fun from(context: Context) = (context.applicationContext as SJApplication)

        @JvmStatic
        fun isRetired(context: Context) = from(context).isRetired

        /**
         * The flag is cleared before the activity starts, so however often this is called,
         * RetirementActivity starts once per request. RetirementActivity sets the flag again when
         * it is destroyed.
         */
        @JvmStatic
        fun showRetirementIfNeeded(activity: Activity) {
            val application = activity.application as SJApplication

            if (!application.shouldShowRetirement) return
            application.shouldShowRetirement = false

            val intent = RetirementActivity.createIntent(activity)
            activity.startActivity(intent)
        }

        @JvmStatic
        fun setShowRetirement(context: Context, showRetirement: Boolean) {
            from(context).shouldShowRetirement = showRetirement
        }

        /**
         * Each call fetches the Hilt entry point again rather than reading mSjComponent, so it
         * does not depend on onCreate having assigned that field.
         */
        @JvmStatic
        fun getSjComponent(context: Context): SjComponent =
                EntryPointAccessors.fromApplication(context, SjComponent::class.java)

        @Deprecated("Use dagger/dependency injections instead")
        @JvmStatic
        fun getAnalytics(context: Context) = from(context).analytics

        /**
         * This and the getters that follow are thin delegates to the matching SjComponent
         * accessor.
         */
        @JvmStatic
        fun getAccountManager(context: Context): AccountManager =
                getSjComponent(context).getAccountManager()

        @JvmStatic
        fun getCustomerApiService(context: Context): CustomerApiService =
                getSjComponent(context).getCustomerApiService()

        @JvmStatic
        fun getTravelsApiService(context: Context): TravelsApiService =
                getSjComponent(context).getTravelsApiService()

        @JvmStatic
        fun getOrdersApiService(context: Context): OrdersApiService =
                getSjComponent(context).getOrdersApiService()

        @JvmStatic
        fun getPaymentApiService(context: Context): PaymentApiService =
                getSjComponent(context).getPaymentApiService()

        @JvmStatic
        fun getTransportsApiService(context: Context): TransportsApiService =
                getSjComponent(context).getTransportsApiService()

        @JvmStatic
        fun getObjectCache(context: Context): ObjectCache<Parcelable> = getSjComponent(context).getObjectCache()

        @JvmStatic
        fun getPreferences(context: Context): Preferences = getSjComponent(context).getPreferences()

        @JvmStatic
        fun getPurchaseRepository(context: Context): PurchaseRepository =
                getSjComponent(context).getPurchaseRepository()

        @JvmStatic
        fun getRemoteConfig(context: Context): RemoteConfig = getSjComponent(context).getRemoteConfig()

        /**
         * The Gson of the SJ API's response bodies, which is also the one objects are stored with.
         */
        @JvmStatic
        fun getGson(): Gson = ApiUtils.getResponseBodyGson()
    }
}
