/*
 * Declares one method that injects dependencies into a DownloadTicketActivity instance.
 */
package se.sj.android.ticket.download_ticket;

public interface DownloadTicketActivity_GeneratedInjector {
  void injectDownloadTicketActivity(DownloadTicketActivity downloadTicketActivity);
}
