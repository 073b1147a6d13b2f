/*
 * Builds SJMGMovingoTravelPassRepository objects for Dagger from the travel pass API, a
 * TravelPassStore and an AuthManager. get resolves the three providers in that order and forwards
 * the results through newInstance to the constructor, giving a new repository on each call. create
 * and the constructor only store the providers, so no dependency is built before get.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.msal.AuthManager;
import se.sj.android.ticket.travelpass_store.TravelPassStore;

public final class SJMGMovingoTravelPassRepository_Factory implements Factory<SJMGMovingoTravelPassRepository> {
  private final Provider<SJMGMovingoTravelPassApi> apiProvider;

  private final Provider<TravelPassStore> travelPassStoreProvider;

  private final Provider<AuthManager> authManagerProvider;

  public SJMGMovingoTravelPassRepository_Factory(Provider<SJMGMovingoTravelPassApi> apiProvider,
      Provider<TravelPassStore> travelPassStoreProvider,
      Provider<AuthManager> authManagerProvider) {
    this.apiProvider = apiProvider;
    this.travelPassStoreProvider = travelPassStoreProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SJMGMovingoTravelPassRepository get() {
    return newInstance(apiProvider.get(), travelPassStoreProvider.get(), authManagerProvider.get());
  }

  public static SJMGMovingoTravelPassRepository_Factory create(
      Provider<SJMGMovingoTravelPassApi> apiProvider,
      Provider<TravelPassStore> travelPassStoreProvider,
      Provider<AuthManager> authManagerProvider) {
    return new SJMGMovingoTravelPassRepository_Factory(apiProvider, travelPassStoreProvider, authManagerProvider);
  }

  /**
   * The argument order api, store, authManager matches the repository constructor, so callers
   * holding ready objects can build the repository here without providers.
   */
  public static SJMGMovingoTravelPassRepository newInstance(SJMGMovingoTravelPassApi api,
      TravelPassStore travelPassStore, AuthManager authManager) {
    return new SJMGMovingoTravelPassRepository(api, travelPassStore, authManager);
  }
}
