/*
 * injectTicketsFragment receives a TicketsFragment whose dependencies are to be filled in.
 */
package se.sj.android.ticket.tab;

public interface TicketsFragment_GeneratedInjector {
  void injectTicketsFragment(TicketsFragment ticketsFragment);
}
