/*
 * Dagger factory that builds a TicketsNavigator through its no-argument constructor, handing out
 * one shared factory instance.
 */
package se.sj.android.ticket.tab;

import dagger.internal.Factory;

public final class TicketsNavigator_Factory implements Factory<TicketsNavigator> {
  @Override
  public TicketsNavigator get() {
    return newInstance();
  }

  public static TicketsNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsNavigator newInstance() {
    return new TicketsNavigator();
  }

  /**
   * The holder class creates that instance on first use of create().
   */
  private static final class InstanceHolder {
    private static final TicketsNavigator_Factory INSTANCE = new TicketsNavigator_Factory();
  }
}
