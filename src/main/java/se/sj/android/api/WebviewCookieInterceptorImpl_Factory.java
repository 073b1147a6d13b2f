/*
 * Dagger factory that builds WebviewCookieInterceptorImpl through its no-argument constructor;
 * create hands out one shared factory kept in a holder class, while get builds a new interceptor
 * on every call.
 */
package se.sj.android.api;

import dagger.internal.Factory;

public final class WebviewCookieInterceptorImpl_Factory implements Factory<WebviewCookieInterceptorImpl> {
  @Override
  public WebviewCookieInterceptorImpl get() {
    return newInstance();
  }

  public static WebviewCookieInterceptorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebviewCookieInterceptorImpl newInstance() {
    return new WebviewCookieInterceptorImpl();
  }

  private static final class InstanceHolder {
    private static final WebviewCookieInterceptorImpl_Factory INSTANCE = new WebviewCookieInterceptorImpl_Factory();
  }
}
