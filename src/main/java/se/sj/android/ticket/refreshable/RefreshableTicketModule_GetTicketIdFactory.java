/*
 * Supplies the ticket id string from a RefreshableTicketModule. Both get() and the static
 * getTicketId call the module on each use, so the id is not cached here.
 */
package se.sj.android.ticket.refreshable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RefreshableTicketModule_GetTicketIdFactory implements Factory<String> {
  private final RefreshableTicketModule module;

  public RefreshableTicketModule_GetTicketIdFactory(RefreshableTicketModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getTicketId(module);
  }

  public static RefreshableTicketModule_GetTicketIdFactory create(RefreshableTicketModule module) {
    return new RefreshableTicketModule_GetTicketIdFactory(module);
  }

  public static String getTicketId(RefreshableTicketModule instance) {
    // A null id from the module throws NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.getTicketId());
  }
}
