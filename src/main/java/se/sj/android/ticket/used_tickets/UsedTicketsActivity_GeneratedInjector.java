/*
 * Declares one method that takes a UsedTicketsActivity so a component can inject its fields.
 */
package se.sj.android.ticket.used_tickets;

public interface UsedTicketsActivity_GeneratedInjector {
  void injectUsedTicketsActivity(UsedTicketsActivity usedTicketsActivity);
}
