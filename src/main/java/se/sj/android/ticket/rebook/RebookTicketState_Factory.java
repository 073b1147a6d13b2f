/*
 * Supplies a new RebookTicketState on every get, because the state takes no dependencies.
 */
package se.sj.android.ticket.rebook;

import dagger.internal.Factory;

public final class RebookTicketState_Factory implements Factory<RebookTicketState> {
  @Override
  public RebookTicketState get() {
    return newInstance();
  }

  public static RebookTicketState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RebookTicketState newInstance() {
    return new RebookTicketState();
  }

  /**
   * The holder class delays creating the single factory until create first runs, and JVM class
   * initialization makes that creation thread safe.
   */
  private static final class InstanceHolder {
    private static final RebookTicketState_Factory INSTANCE = new RebookTicketState_Factory();
  }
}
