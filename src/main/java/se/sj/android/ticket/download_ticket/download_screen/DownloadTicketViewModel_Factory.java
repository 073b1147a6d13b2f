/*
 * Builds DownloadTicketViewModel instances by asking the held provider for a JourneyRepository on
 * each get call; create wraps a provider into a new factory, and newInstance constructs the view
 * model from an already resolved repository.
 */
package se.sj.android.ticket.download_ticket.download_screen;

import javax.inject.Provider;

import se.sj.android.ticket.shared.repository.JourneyRepository;

public final class DownloadTicketViewModel_Factory {
  private final Provider<JourneyRepository> repositoryProvider;

  public DownloadTicketViewModel_Factory(Provider<JourneyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DownloadTicketViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static DownloadTicketViewModel_Factory create(
      Provider<JourneyRepository> repositoryProvider) {
    return new DownloadTicketViewModel_Factory(repositoryProvider);
  }

  public static DownloadTicketViewModel newInstance(JourneyRepository repository) {
    return new DownloadTicketViewModel(repository);
  }
}
