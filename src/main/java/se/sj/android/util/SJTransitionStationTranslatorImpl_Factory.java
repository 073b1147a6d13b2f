/*
 * Dagger factory for a translator that takes no dependencies, so all callers share one factory
 * while get builds a new translator each call.
 */
package se.sj.android.util;

import dagger.internal.Factory;

public final class SJTransitionStationTranslatorImpl_Factory implements Factory<SJTransitionStationTranslatorImpl> {
  @Override
  public SJTransitionStationTranslatorImpl get() {
    return newInstance();
  }

  public static SJTransitionStationTranslatorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SJTransitionStationTranslatorImpl newInstance() {
    return new SJTransitionStationTranslatorImpl();
  }

  /**
   * The holder class defers creating the factory until create first runs, with thread safety from
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final SJTransitionStationTranslatorImpl_Factory INSTANCE = new SJTransitionStationTranslatorImpl_Factory();
  }
}
