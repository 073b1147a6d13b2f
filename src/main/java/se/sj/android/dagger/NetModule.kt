/*
 * Builds the networking part of the Dagger graph: interface-to-implementation bindings for the
 * request interceptors and the ResRobot and Entur services, one shared OkHttpClient, one Retrofit
 * per backend and a Picasso instance. Most of the interceptors feed into provideOkhttp, and its
 * client is the one transport behind every Retrofit (through provideRetrofitBuilder) and behind
 * Picasso. The unscoped builder is created fresh for each named Retrofit, which then sets only its
 * own base URL from Environment, RemoteConfig or a fixed host. Converter and call adapter
 * factories arrive as Dagger multibound sets, so more can be contributed without changing the
 * builder.
 */
package se.sj.android.dagger

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.net.Uri
import com.melsanor.apputils.common.collect.ImmutableSet
import com.jakewharton.picasso.OkHttp3Downloader
import com.squareup.moshi.Moshi
import com.squareup.picasso.Picasso
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import se.sj.android.api.CacheHeaderInterceptor
import se.sj.android.api.CacheHeaderInterceptorImpl
import se.sj.android.api.CacheInterceptor
import se.sj.android.api.CacheInterceptorImpl
import se.sj.android.api.Environment
import se.sj.android.api.OkHttpCacheCrashAvoidanceInterceptor
import se.sj.android.api.SJMGInterceptor
import se.sj.android.api.SJMGInterceptorImpl
import se.sj.android.api.StandHintsInterceptor
import se.sj.android.api.StandHintsInterceptorImpl
import se.sj.android.api.UserAgentInterceptor
import se.sj.android.api.UserAgentInterceptorImpl
import se.sj.android.api.SJApiInterceptor
import se.sj.android.api.SJApiInterceptorImpl
import se.sj.android.api.WhereToStandInterceptor
import se.sj.android.api.WhereToStandInterceptorImpl
import se.sj.android.api.converters.SourcedConverterFactory
import se.sj.android.core.ProductFlavor
import se.sj.android.preferences.Preferences
import timber.log.Timber

@Module
abstract class NetModule {

    @Binds
    @Singleton
    abstract fun provideSJMGInterceptor(interceptor: SJMGInterceptorImpl): SJMGInterceptor

    @Binds
    @Singleton
    abstract fun provideWhereToStandInterceptor(interceptor: WhereToStandInterceptorImpl): WhereToStandInterceptor

    @Binds
    @Singleton
    abstract fun provideStandHintsInterceptor(interceptor: StandHintsInterceptorImpl): StandHintsInterceptor

    @Binds
    @Singleton
    abstract fun provideCacheHeaderInterceptor(interceptor: CacheHeaderInterceptorImpl): CacheHeaderInterceptor

    @Binds
    @Singleton
    internal abstract fun provideCacheInterceptor(cacheInterceptor: CacheInterceptorImpl): CacheInterceptor

    @Binds
    @Singleton
    abstract fun provideSJApiInterceptor(interceptor: SJApiInterceptorImpl): SJApiInterceptor

    /**
     * Callers inject the ResRobotService interface while Dagger constructs ResRobotApiService, as
     * one shared instance.
     */
    @Binds
    @Singleton
    abstract fun provideResRobotService(service: se.sj.android.api.ResRobotApiService): se.sj.android.api.services.ResRobotService

    @Binds
    @Singleton
    abstract fun provideEnturService(service: se.sj.android.api.EnturApiService): se.sj.android.api.services.EnturService

    companion object {

        /**
         * Passes the flavor's version name, application id and version code to the interceptor
         * constructor in that order.
         */
        @Provides
        @Singleton
        fun provideUserAgentInterceptor(
            productFlavor: ProductFlavor,
        ): UserAgentInterceptor =
            UserAgentInterceptorImpl(
                productFlavor.versionName,
                productFlavor.applicationId,
                productFlavor.versionCode,
            )

        /**
         * Request path: application interceptors run in the order added (cache, SJMG, stand hints,
         * user agent, cache header, crash avoidance, then logging in debuggable builds), then
         * OkHttp's own cache, then the network interceptor. Responses travel back through them in
         * reverse order.
         */
        @Provides
        @Singleton
        fun provideOkhttp(
            context: Context,
            preferences: Preferences,
            environment: Environment,
            sjmgInterceptor: SJMGInterceptor,
            standHintsInterceptor: StandHintsInterceptor,
            cacheInterceptor: CacheInterceptor,
            whereToStandInterceptor: WhereToStandInterceptor,
            userAgentInterceptor: UserAgentInterceptor,
            cacheHeaderInterceptor: CacheHeaderInterceptor,
            okHttpCacheCrashAvoidanceInterceptor: OkHttpCacheCrashAvoidanceInterceptor
        ): OkHttpClient {
            // 30-second connect, write and read timeouts; redirects are followed, including
            // between HTTP and HTTPS, and failed connections are retried.
            val builder = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)

            // Cache at most 10 MB in a dedicated folder.
            val cacheDir = File(context.cacheDir, "OkHttpCache").apply { mkdirs() }
            // 10L * 1024 * 1024 is 10,485,760 bytes, computed in Long. Each interceptor sees the
            // request as changed by those added before it, so reordering these calls changes what
            // later ones receive.
            builder
                .cache(Cache(cacheDir, 10L * 1024 * 1024))
                .addInterceptor(cacheInterceptor)
                .addInterceptor(sjmgInterceptor)
                .addInterceptor(standHintsInterceptor)
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(cacheHeaderInterceptor)
                .addInterceptor(okHttpCacheCrashAvoidanceInterceptor)

            // Setup logging of calls and responses in debuggable builds
            val isDebugEnabled = context.applicationInfo.flags and FLAG_DEBUGGABLE != 0
            // Logging is added after all the other application interceptors, so it records the
            // request as already rewritten by them.
            if (isDebugEnabled) {
                // BASIC logs only the request and response lines (method, URL, status, timing,
                // body size), not headers or bodies, and sends them to Timber at verbose level
                // under the OkHttp tag.
                val loggingInterceptor = HttpLoggingInterceptor { message -> Timber.tag("OkHttp").v(message) }
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                builder.addInterceptor(loggingInterceptor)
            }

            // As a network interceptor it runs after OkHttp's cache, only for requests that
            // actually reach the network: it is skipped for responses served from the cache and
            // sees each redirect or retry separately.
            builder.addNetworkInterceptor(whereToStandInterceptor)

            // At most zero idle connections with a 1 ns keep-alive, so a connection is evicted
            // once its call releases it instead of being kept for reuse by the next call.
            builder.connectionPool(ConnectionPool(0, 1, TimeUnit.NANOSECONDS))

            return builder.build()
        }

        @Provides
        @Named("SJAPIRetrofit")
        @Singleton
        fun provideSJAPIRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.sjApiUrl)
                .build()
        }

        @Provides
        @Named("SJMGRetrofit")
        @Singleton
        fun provideSJMGRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.sjmgEnvironment.sjmgUrl)
                .build()
        }

        /**
         * Same SJMG base URL as provideSJMGRetrofit, but a separate singleton under its own name.
         */
        @Provides
        @Named("WhereToStandRetrofit")
        @Singleton
        fun provideWhereToStandRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.sjmgEnvironment.sjmgUrl)
                .build()
        }

        @Provides
        @Named("WebApiRetrofit")
        @Singleton
        fun provideWebApiRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.webUrl)
                .build()
        }

        @Provides
        @Named("XpiderRetrofit")
        @Singleton
        fun provideXpiderRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.xpiderUrl)
                .build()
        }

        /**
         * Geocoding and the directions provider below share one fixed base URL, yet remain two
         * separate singletons.
         */
        @Provides
        @Named("GoogleGeocodingRetrofit")
        @Singleton
        fun provideGoogleGeocodingRetrofit(retrofitBuilder: Retrofit.Builder): Retrofit {
            return retrofitBuilder
                .baseUrl("https://maps.googleapis.com/")
                .build()
        }

        @Provides
        @Named("GoogleDirectionsRetrofit")
        @Singleton
        fun provideGoogleDirectionsRetrofit(retrofitBuilder: Retrofit.Builder): Retrofit {
            return retrofitBuilder
                .baseUrl("https://maps.googleapis.com/")
                .build()
        }

        /**
         * The base URL comes from RemoteConfig rather than Environment; the !! throws
         * NullPointerException when resRobotBaseUrl is null, so creating this binding fails.
         */
        @Provides
        @Named("ResRobotRetrofit")
        @Singleton
        fun provideResRobotRetrofit(retrofitBuilder: Retrofit.Builder, remoteConfig: se.sj.android.api.RemoteConfig): Retrofit {
            return retrofitBuilder
                .baseUrl(remoteConfig.resRobotBaseUrl!!)
                .build()
        }

        @Provides
        @Named("EnturRetrofit")
        @Singleton
        fun provideEnturRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.enturUrl)
                .build()
        }

        @Provides
        @Named("SeatmapBlockedSeatsRetrofit")
        @Singleton
        fun provideSeatmapBlockedSeatsRetrofit(retrofitBuilder: Retrofit.Builder, environment: Environment): Retrofit {
            return retrofitBuilder
                .baseUrl(environment.seatmapBlockedSeatsUrl)
                .build()
        }

        /**
         * Unscoped, so Dagger builds a new builder for every injection; Retrofit.Builder is
         * mutable, and a shared one would let each baseUrl call overwrite the last. Retrofit tries
         * converter factories in the order added and uses the first that handles a type, so the
         * multibound factories get first chance and Moshi handles the rest.
         */
        @Provides
        fun provideRetrofitBuilder(
            okHttpClient: OkHttpClient,
            converters: Set<@JvmSuppressWildcards Converter.Factory>,
            callAdapters: Set<@JvmSuppressWildcards CallAdapter.Factory>,
            moshiConverterFactory: MoshiConverterFactory
        ): Retrofit.Builder = Retrofit.Builder()
            .client(okHttpClient)
            .apply { converters.forEach { addConverterFactory(it) } }
            .addConverterFactory(moshiConverterFactory)
            .apply { callAdapters.forEach { addCallAdapterFactory(it) } }

        /**
         * Contributes a whole set to the Set<Converter.Factory> multibinding; its only element is
         * SourcedConverterFactory.
         */
        @Provides
        @ElementsIntoSet
        @Singleton
        @JvmName("provideConverterFactories\$sj_release")
        internal fun provideConverterFactories(): Set<Converter.Factory> {
            return ImmutableSet.of(SourcedConverterFactory)
        }

        @Provides
        @Singleton
        fun provideMoshiConverterFactory(moshi: Moshi): MoshiConverterFactory {
            return MoshiConverterFactory.create(moshi)
        }

        /**
         * Adds one element to the call adapter set; createAsync makes Rx-returning calls use
         * OkHttp's asynchronous enqueue instead of blocking the subscribing thread.
         */
        @Provides
        @IntoSet
        @Singleton
        fun provideRxJava2CallAdapterFactory(): CallAdapter.Factory {
            return RxJava2CallAdapterFactory.createAsync()
        }

        /**
         * Images download through the shared OkHttpClient, so they go through the same disk cache,
         * interceptors and timeouts as API calls.
         */
        @Provides
        @Singleton
        @JvmName("providePicasso\$sj_release")
        internal fun providePicasso(context: Context, okHttpClient: OkHttpClient): Picasso =
            Picasso.Builder(context)
                .downloader(OkHttp3Downloader(okHttpClient))
                .listener(object : Picasso.Listener {
                    // A failed load is logged only as a warning with its URI; the exception is
                    // neither logged nor rethrown.
                    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, e: Exception) {
                        Timber.w("Failed to load image: $uri")
                    }
                })
                .build()
    }
}
