/*
 * Supplies commuter ticket information repositories, each built around a realtime database manager
 * taken from a provider. get() fetches the manager on every call and passes it to newInstance,
 * which calls the repository constructor; create is the static form of the constructor.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.realtime.RealtimeDatabaseManager;

public final class CommuterTicketInformationRepositoryImpl_Factory implements Factory<CommuterTicketInformationRepositoryImpl> {
  private final Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider;

  public CommuterTicketInformationRepositoryImpl_Factory(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider) {
    this.realtimeDatabaseManagerProvider = realtimeDatabaseManagerProvider;
  }

  @Override
  public CommuterTicketInformationRepositoryImpl get() {
    // No repository is kept here, so whether managers are shared depends on how the provider is
    // scoped.
    return newInstance(realtimeDatabaseManagerProvider.get());
  }

  public static CommuterTicketInformationRepositoryImpl_Factory create(
      Provider<RealtimeDatabaseManager> realtimeDatabaseManagerProvider) {
    return new CommuterTicketInformationRepositoryImpl_Factory(realtimeDatabaseManagerProvider);
  }

  public static CommuterTicketInformationRepositoryImpl newInstance(
      RealtimeDatabaseManager realtimeDatabaseManager) {
    return new CommuterTicketInformationRepositoryImpl(realtimeDatabaseManager);
  }
}
