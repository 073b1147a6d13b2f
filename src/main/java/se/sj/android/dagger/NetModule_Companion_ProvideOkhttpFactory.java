/*
 * Builds the OkHttpClient from an Android Context, Preferences, the Environment and seven
 * interceptor objects by resolving all ten providers and passing them to
 * NetModule.Companion.provideOkhttp. The Picasso and Retrofit builder factories in this package
 * take an OkHttpClient as input, so a change to this client's setup can reach both image loading
 * and API calls. This class does not add interceptors itself; their order in the client is set
 * inside provideOkhttp, not by the parameter order here.
 */
package se.sj.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import se.sj.android.api.CacheHeaderInterceptor;
import se.sj.android.api.CacheInterceptor;
import se.sj.android.api.Environment;
import se.sj.android.api.OkHttpCacheCrashAvoidanceInterceptor;
import se.sj.android.api.SJMGInterceptor;
import se.sj.android.api.StandHintsInterceptor;
import se.sj.android.api.UserAgentInterceptor;
import se.sj.android.api.WhereToStandInterceptor;
import se.sj.android.preferences.Preferences;

public final class NetModule_Companion_ProvideOkhttpFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Environment> environmentProvider;

  /**
   * There is one provider per interceptor, and each is resolved only when get() runs, never in the
   * constructor.
   */
  private final Provider<SJMGInterceptor> sjmgInterceptorProvider;

  private final Provider<StandHintsInterceptor> standHintsInterceptorProvider;

  private final Provider<CacheInterceptor> cacheInterceptorProvider;

  private final Provider<WhereToStandInterceptor> whereToStandInterceptorProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  private final Provider<CacheHeaderInterceptor> cacheHeaderInterceptorProvider;

  private final Provider<OkHttpCacheCrashAvoidanceInterceptor> okHttpCacheCrashAvoidanceInterceptorProvider;

  /**
   * All ten providers have distinct types, so a misordered argument fails to compile rather than
   * wiring the wrong object into a slot.
   */
  public NetModule_Companion_ProvideOkhttpFactory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider, Provider<Environment> environmentProvider,
      Provider<SJMGInterceptor> sjmgInterceptorProvider,
      Provider<StandHintsInterceptor> standHintsInterceptorProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<WhereToStandInterceptor> whereToStandInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<CacheHeaderInterceptor> cacheHeaderInterceptorProvider,
      Provider<OkHttpCacheCrashAvoidanceInterceptor> okHttpCacheCrashAvoidanceInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.environmentProvider = environmentProvider;
    this.sjmgInterceptorProvider = sjmgInterceptorProvider;
    this.standHintsInterceptorProvider = standHintsInterceptorProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.whereToStandInterceptorProvider = whereToStandInterceptorProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
    this.cacheHeaderInterceptorProvider = cacheHeaderInterceptorProvider;
    this.okHttpCacheCrashAvoidanceInterceptorProvider = okHttpCacheCrashAvoidanceInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All ten providers are resolved on every call, in parameter order, and the module method is
    // called again each time; if any provider throws, no client is built. Whether clients are
    // shared is decided outside this class.
    return provideOkhttp(contextProvider.get(), preferencesProvider.get(), environmentProvider.get(), sjmgInterceptorProvider.get(), standHintsInterceptorProvider.get(), cacheInterceptorProvider.get(), whereToStandInterceptorProvider.get(), userAgentInterceptorProvider.get(), cacheHeaderInterceptorProvider.get(), okHttpCacheCrashAvoidanceInterceptorProvider.get());
  }

  public static NetModule_Companion_ProvideOkhttpFactory create(
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider,
      Provider<SJMGInterceptor> sjmgInterceptorProvider,
      Provider<StandHintsInterceptor> standHintsInterceptorProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<WhereToStandInterceptor> whereToStandInterceptorProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider,
      Provider<CacheHeaderInterceptor> cacheHeaderInterceptorProvider,
      Provider<OkHttpCacheCrashAvoidanceInterceptor> okHttpCacheCrashAvoidanceInterceptorProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new NetModule_Companion_ProvideOkhttpFactory(contextProvider, preferencesProvider, environmentProvider, sjmgInterceptorProvider, standHintsInterceptorProvider, cacheInterceptorProvider, whereToStandInterceptorProvider, userAgentInterceptorProvider, cacheHeaderInterceptorProvider, okHttpCacheCrashAvoidanceInterceptorProvider);
  }

  /**
   * Static entry for callers that already hold all ten dependencies, bypassing the providers.
   */
  public static OkHttpClient provideOkhttp(Context context, Preferences preferences, Environment environment, SJMGInterceptor sjmgInterceptor, StandHintsInterceptor standHintsInterceptor, CacheInterceptor cacheInterceptor, WhereToStandInterceptor whereToStandInterceptor, UserAgentInterceptor userAgentInterceptor, CacheHeaderInterceptor cacheHeaderInterceptor, OkHttpCacheCrashAvoidanceInterceptor okHttpCacheCrashAvoidanceInterceptor) {
    // Throws NullPointerException if provideOkhttp returns null.
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideOkhttp(context, preferences, environment, sjmgInterceptor, standHintsInterceptor, cacheInterceptor, whereToStandInterceptor, userAgentInterceptor, cacheHeaderInterceptor, okHttpCacheCrashAvoidanceInterceptor));
  }
}
