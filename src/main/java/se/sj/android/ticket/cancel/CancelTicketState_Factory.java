/*
 * Hands out new CancelTicketState objects, which need no dependencies; create returns one shared
 * factory held lazily in InstanceHolder.
 */
package se.sj.android.ticket.cancel;

import dagger.internal.Factory;

public final class CancelTicketState_Factory implements Factory<CancelTicketState> {
  @Override
  public CancelTicketState get() {
    return newInstance();
  }

  public static CancelTicketState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call, including every call to get, builds a fresh state.
   */
  public static CancelTicketState newInstance() {
    return new CancelTicketState();
  }

  private static final class InstanceHolder {
    private static final CancelTicketState_Factory INSTANCE = new CancelTicketState_Factory();
  }
}
