/*
 * Builds TravelInfoViewModel objects. get asks its provider for an OperatorTravelInfoRepository at
 * call time and passes it to newInstance, which invokes the constructor. This class is not itself
 * a provider; TravelInfoViewModel_Factory_Impl wraps it to satisfy TravelInfoViewModel.Factory.
 */
package se.sj.android.purchase.resplus.travel_info;

import javax.inject.Provider;

import se.sj.androidfagus.rtdb.operator_travelinfo.OperatorTravelInfoRepository;

public final class TravelInfoViewModel_Factory {
  private final Provider<OperatorTravelInfoRepository> repositoryProvider;

  public TravelInfoViewModel_Factory(Provider<OperatorTravelInfoRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public TravelInfoViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static TravelInfoViewModel_Factory create(
      Provider<OperatorTravelInfoRepository> repositoryProvider) {
    return new TravelInfoViewModel_Factory(repositoryProvider);
  }

  public static TravelInfoViewModel newInstance(OperatorTravelInfoRepository repository) {
    return new TravelInfoViewModel(repository);
  }
}
