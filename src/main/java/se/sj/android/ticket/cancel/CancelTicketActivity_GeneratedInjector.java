/*
 * Declares the hook through which Hilt injects a CancelTicketActivity's fields.
 */
package se.sj.android.ticket.cancel;

public interface CancelTicketActivity_GeneratedInjector {
  void injectCancelTicketActivity(CancelTicketActivity cancelTicketActivity);
}
