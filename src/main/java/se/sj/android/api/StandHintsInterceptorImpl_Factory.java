/*
 * Dagger factory for an interceptor with no dependencies. The factory itself is one shared
 * instance, but get() makes a new interceptor on every call.
 */
package se.sj.android.api;

import dagger.internal.Factory;

public final class StandHintsInterceptorImpl_Factory implements Factory<StandHintsInterceptorImpl> {
  @Override
  public StandHintsInterceptorImpl get() {
    return newInstance();
  }

  public static StandHintsInterceptorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StandHintsInterceptorImpl newInstance() {
    return new StandHintsInterceptorImpl();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final StandHintsInterceptorImpl_Factory INSTANCE = new StandHintsInterceptorImpl_Factory();
  }
}
