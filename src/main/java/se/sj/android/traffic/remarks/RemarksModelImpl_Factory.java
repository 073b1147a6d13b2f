/*
 * Creates RemarksModelImpl instances for Dagger from a RemarksApiService and a TrafficRepository.
 * Both providers are stored at construction; get asks each for a value and passes them, API
 * service first, to newInstance, which calls the constructor. create is the static way to build
 * the factory from providers, and newInstance builds a model from dependencies already at hand
 * without any providers.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.RemarksApiService;
import se.sj.android.repositories.TrafficRepository;

public final class RemarksModelImpl_Factory implements Factory<RemarksModelImpl> {
  private final Provider<RemarksApiService> mRemarksApiServiceProvider;

  private final Provider<TrafficRepository> trafficRepositoryProvider;

  public RemarksModelImpl_Factory(Provider<RemarksApiService> mRemarksApiServiceProvider,
      Provider<TrafficRepository> trafficRepositoryProvider) {
    this.mRemarksApiServiceProvider = mRemarksApiServiceProvider;
    this.trafficRepositoryProvider = trafficRepositoryProvider;
  }

  @Override
  public RemarksModelImpl get() {
    return newInstance(mRemarksApiServiceProvider.get(), trafficRepositoryProvider.get());
  }

  public static RemarksModelImpl_Factory create(
      Provider<RemarksApiService> mRemarksApiServiceProvider,
      Provider<TrafficRepository> trafficRepositoryProvider) {
    return new RemarksModelImpl_Factory(mRemarksApiServiceProvider, trafficRepositoryProvider);
  }

  public static RemarksModelImpl newInstance(RemarksApiService mRemarksApiService,
      TrafficRepository trafficRepository) {
    return new RemarksModelImpl(mRemarksApiService, trafficRepository);
  }
}
