/*
 * Builds ConfirmationViewModel for Dagger from a ConfirmationState, OldPreferences and a
 * JourneyRepository. get() resolves the three providers in constructor order and hands the values
 * to newInstance. The confirmation state is taken from the state provider on each call, so the
 * view model sees whatever ConfirmationState that binding supplies, such as the one derived from
 * PurchaseState.
 */
package se.sj.android.purchase.confirmation;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase.confirmation.state.ConfirmationState;
import se.sj.android.ticket.shared.repository.JourneyRepository;
import se.sj.android.ticket.shared.repository.OldPreferences;

public final class ConfirmationViewModel_Factory implements Factory<ConfirmationViewModel> {
  private final Provider<ConfirmationState> stateProvider;

  private final Provider<OldPreferences> preferencesProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public ConfirmationViewModel_Factory(Provider<ConfirmationState> stateProvider,
      Provider<OldPreferences> preferencesProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.stateProvider = stateProvider;
    this.preferencesProvider = preferencesProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public ConfirmationViewModel get() {
    // A new view model is made on each call. Keeping one instance per screen is left to the code
    // that asks this factory for it.
    return newInstance(stateProvider.get(), preferencesProvider.get(), journeyRepositoryProvider.get());
  }

  public static ConfirmationViewModel_Factory create(Provider<ConfirmationState> stateProvider,
      Provider<OldPreferences> preferencesProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new ConfirmationViewModel_Factory(stateProvider, preferencesProvider, journeyRepositoryProvider);
  }

  /**
   * Direct constructor call, for callers that already hold all three dependencies.
   */
  public static ConfirmationViewModel newInstance(ConfirmationState state,
      OldPreferences preferences, JourneyRepository journeyRepository) {
    return new ConfirmationViewModel(state, preferences, journeyRepository);
  }
}
