/*
 * Dagger factory for OkHttpCacheCrashAvoidanceInterceptor, which takes no dependencies.
 */
package se.sj.android.api;

import dagger.internal.Factory;

public final class OkHttpCacheCrashAvoidanceInterceptor_Factory implements Factory<OkHttpCacheCrashAvoidanceInterceptor> {
  @Override
  public OkHttpCacheCrashAvoidanceInterceptor get() {
    // The factory is shared, but each get() still constructs a new interceptor.
    return newInstance();
  }

  public static OkHttpCacheCrashAvoidanceInterceptor_Factory create() {
    // Every create() returns the same factory from the holder class, built on first use.
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpCacheCrashAvoidanceInterceptor newInstance() {
    return new OkHttpCacheCrashAvoidanceInterceptor();
  }

  private static final class InstanceHolder {
    private static final OkHttpCacheCrashAvoidanceInterceptor_Factory INSTANCE = new OkHttpCacheCrashAvoidanceInterceptor_Factory();
  }
}
