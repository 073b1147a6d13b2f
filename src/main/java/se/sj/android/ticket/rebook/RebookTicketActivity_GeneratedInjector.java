/*
 * Declares the component hook that fills the injected fields of a RebookTicketActivity.
 */
package se.sj.android.ticket.rebook;

public interface RebookTicketActivity_GeneratedInjector {
  void injectRebookTicketActivity(RebookTicketActivity rebookTicketActivity);
}
