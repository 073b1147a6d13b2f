/*
 * Builds connections repositories from a traffic API service and a ResRobot service, each taken
 * from its own provider. get() reads both providers on every call, traffic first, and passes the
 * values to newInstance, which calls the repository constructor. create wraps the factory
 * constructor; newInstance lets a caller build the repository from services it already holds.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.ResRobotService;
import se.sj.android.api.services.TrafficApiService;

public final class ConnectionsRepository_Factory implements Factory<ConnectionsRepository> {
  private final Provider<TrafficApiService> trafficApiServiceProvider;

  private final Provider<ResRobotService> resRobotServiceProvider;

  public ConnectionsRepository_Factory(Provider<TrafficApiService> trafficApiServiceProvider,
      Provider<ResRobotService> resRobotServiceProvider) {
    this.trafficApiServiceProvider = trafficApiServiceProvider;
    this.resRobotServiceProvider = resRobotServiceProvider;
  }

  @Override
  public ConnectionsRepository get() {
    return newInstance(trafficApiServiceProvider.get(), resRobotServiceProvider.get());
  }

  public static ConnectionsRepository_Factory create(
      Provider<TrafficApiService> trafficApiServiceProvider,
      Provider<ResRobotService> resRobotServiceProvider) {
    return new ConnectionsRepository_Factory(trafficApiServiceProvider, resRobotServiceProvider);
  }

  public static ConnectionsRepository newInstance(TrafficApiService trafficApiService,
      ResRobotService resRobotService) {
    return new ConnectionsRepository(trafficApiService, resRobotService);
  }
}
