/*
 * Creates TrafficRepositoryImpl instances for dependency injection. It holds providers for the
 * traffic and remarks API services, the database and the event handler. get() resolves all four at
 * call time and hands them to newInstance, which calls the constructor. create builds a factory
 * from providers without resolving any of them.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.RemarksApiService;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.persistence.Database;
import se.sj.android.util.ApplicationEventHandler;

public final class TrafficRepositoryImpl_Factory implements Factory<TrafficRepositoryImpl> {
  private final Provider<TrafficApiService> trafficServiceProvider;

  private final Provider<RemarksApiService> remarksServiceProvider;

  private final Provider<Database> databaseProvider;

  private final Provider<ApplicationEventHandler> eventManagerProvider;

  public TrafficRepositoryImpl_Factory(Provider<TrafficApiService> trafficServiceProvider,
      Provider<RemarksApiService> remarksServiceProvider, Provider<Database> databaseProvider,
      Provider<ApplicationEventHandler> eventManagerProvider) {
    this.trafficServiceProvider = trafficServiceProvider;
    this.remarksServiceProvider = remarksServiceProvider;
    this.databaseProvider = databaseProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public TrafficRepositoryImpl get() {
    // Every call fetches fresh values from all four providers and constructs a new repository. The
    // factory itself keeps no instance between calls.
    return newInstance(trafficServiceProvider.get(), remarksServiceProvider.get(), databaseProvider.get(), eventManagerProvider.get());
  }

  public static TrafficRepositoryImpl_Factory create(
      Provider<TrafficApiService> trafficServiceProvider,
      Provider<RemarksApiService> remarksServiceProvider, Provider<Database> databaseProvider,
      Provider<ApplicationEventHandler> eventManagerProvider) {
    // Defers all dependency lookups to get(), so the factory can be built before the providers'
    // targets exist.
    return new TrafficRepositoryImpl_Factory(trafficServiceProvider, remarksServiceProvider, databaseProvider, eventManagerProvider);
  }

  public static TrafficRepositoryImpl newInstance(TrafficApiService trafficService,
      RemarksApiService remarksService, Database database,
      ApplicationEventHandler eventManager) {
    // Lets a caller that already has the four dependencies construct the repository directly,
    // bypassing the providers.
    return new TrafficRepositoryImpl(trafficService, remarksService, database, eventManager);
  }
}
