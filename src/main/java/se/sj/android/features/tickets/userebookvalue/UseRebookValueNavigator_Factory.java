/*
 * Supplies new UseRebookValueNavigator objects, which need no dependencies; create returns one
 * shared factory, and get builds a fresh navigator each time.
 */
package se.sj.android.features.tickets.userebookvalue;

import dagger.internal.Factory;

public final class UseRebookValueNavigator_Factory implements Factory<UseRebookValueNavigator> {
  @Override
  public UseRebookValueNavigator get() {
    return newInstance();
  }

  public static UseRebookValueNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UseRebookValueNavigator newInstance() {
    return new UseRebookValueNavigator();
  }

  /**
   * The holder class defers creating INSTANCE until create first touches it.
   */
  private static final class InstanceHolder {
    private static final UseRebookValueNavigator_Factory INSTANCE = new UseRebookValueNavigator_Factory();
  }
}
