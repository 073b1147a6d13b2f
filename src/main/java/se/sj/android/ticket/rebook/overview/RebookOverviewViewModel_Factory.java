/*
 * Builds RebookOverviewViewModel from a caller-supplied OverviewRebookTicketState and an
 * OverviewRepository taken from a Dagger provider. The provider is stored at construction and
 * called again on every get. Each view model therefore receives whatever that binding yields at
 * that moment.
 */
package se.sj.android.ticket.rebook.overview;

import javax.inject.Provider;

import se.sj.android.purchase.overview.repository.OverviewRepository;
import se.sj.android.ticket.rebook.OverviewRebookTicketState;

public final class RebookOverviewViewModel_Factory {
  private final Provider<OverviewRepository> overviewRepositoryProvider;

  public RebookOverviewViewModel_Factory(
      Provider<OverviewRepository> overviewRepositoryProvider) {
    this.overviewRepositoryProvider = overviewRepositoryProvider;
  }

  public RebookOverviewViewModel get(OverviewRebookTicketState state) {
    return newInstance(state, overviewRepositoryProvider.get());
  }

  public static RebookOverviewViewModel_Factory create(
      Provider<OverviewRepository> overviewRepositoryProvider) {
    return new RebookOverviewViewModel_Factory(overviewRepositoryProvider);
  }

  /**
   * The state comes first and the repository second, which is the order the view model constructor
   * takes them.
   */
  public static RebookOverviewViewModel newInstance(OverviewRebookTicketState rebookOverviewState,
      OverviewRepository overviewRepository) {
    return new RebookOverviewViewModel(rebookOverviewState, overviewRepository);
  }
}
