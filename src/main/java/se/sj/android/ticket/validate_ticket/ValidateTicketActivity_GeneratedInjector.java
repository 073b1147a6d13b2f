/*
 * Declares the single hook through which a ValidateTicketActivity receives its injected members.
 */
package se.sj.android.ticket.validate_ticket;

public interface ValidateTicketActivity_GeneratedInjector {
  void injectValidateTicketActivity(ValidateTicketActivity validateTicketActivity);
}
