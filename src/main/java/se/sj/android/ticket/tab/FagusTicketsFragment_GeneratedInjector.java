/*
 * Declares the single hook used to populate FagusTicketsFragment's fields.
 */
package se.sj.android.ticket.tab;

public interface FagusTicketsFragment_GeneratedInjector {
  void injectFagusTicketsFragment(FagusTicketsFragment fragment);
}
