/*
 * Creates CookieInterceptorImpl from a cookie manager provider and an environment provider.
 * create() only stores the providers. Each get() resolves both and builds a new interceptor,
 * because this factory does not cache even though the class is marked @Singleton.
 */
package se.sj.android.api;

import dagger.internal.Factory;

import java.net.CookieManager;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class CookieInterceptorImpl_Factory implements Factory<CookieInterceptorImpl> {
  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<Environment> environmentProvider;

  public CookieInterceptorImpl_Factory(Provider<CookieManager> cookieManagerProvider,
      Provider<Environment> environmentProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public CookieInterceptorImpl get() {
    return newInstance(cookieManagerProvider.get(), environmentProvider.get());
  }

  public static CookieInterceptorImpl_Factory create(
      Provider<CookieManager> cookieManagerProvider, Provider<Environment> environmentProvider) {
    return new CookieInterceptorImpl_Factory(cookieManagerProvider, environmentProvider);
  }

  public static CookieInterceptorImpl newInstance(CookieManager cookieManager,
      Environment environment) {
    // Living in the same package gives this method access to the package-private constructor.
    return new CookieInterceptorImpl(cookieManager, environment);
  }
}
