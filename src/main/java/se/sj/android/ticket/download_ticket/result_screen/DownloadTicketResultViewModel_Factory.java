/*
 * Builds DownloadTicketResultViewModel objects for a caller-supplied ticket id, pairing it with a
 * TicketRepository taken from the provider at call time.
 */
package se.sj.android.ticket.download_ticket.result_screen;

import javax.inject.Provider;

import se.sj.andorid.ticket.shared.repository.TicketRepository;

public final class DownloadTicketResultViewModel_Factory {
  private final Provider<TicketRepository> repositoryProvider;

  public DownloadTicketResultViewModel_Factory(
      Provider<TicketRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The ticket id is passed through unchanged and unchecked; only the repository comes from the
   * graph.
   */
  public DownloadTicketResultViewModel get(String ticketId) {
    return newInstance(ticketId, repositoryProvider.get());
  }

  public static DownloadTicketResultViewModel_Factory create(
      Provider<TicketRepository> repositoryProvider) {
    return new DownloadTicketResultViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers bypass the provider when they already hold a repository.
   */
  public static DownloadTicketResultViewModel newInstance(String ticketId,
      TicketRepository repository) {
    return new DownloadTicketResultViewModel(ticketId, repository);
  }
}
