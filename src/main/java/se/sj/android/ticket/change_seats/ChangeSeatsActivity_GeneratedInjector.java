/*
 * Declares the hook through which the component injects a ChangeSeatsActivity.
 */
package se.sj.android.ticket.change_seats;

public interface ChangeSeatsActivity_GeneratedInjector {
  void injectChangeSeatsActivity(ChangeSeatsActivity changeSeatsActivity);
}
