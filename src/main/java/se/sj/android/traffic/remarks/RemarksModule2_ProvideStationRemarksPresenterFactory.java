/*
 * Supplies the StationRemarksPresenter binding: get takes a StationRemarksPresenterImpl from the
 * provider and passes it to RemarksModule2.INSTANCE.provideStationRemarksPresenter, so callers
 * depend on the interface while the module method decides which object backs it.
 */
package se.sj.android.traffic.remarks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemarksModule2_ProvideStationRemarksPresenterFactory implements Factory<StationRemarksPresenter> {
  private final Provider<StationRemarksPresenterImpl> presenterProvider;

  public RemarksModule2_ProvideStationRemarksPresenterFactory(
      Provider<StationRemarksPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StationRemarksPresenter get() {
    return provideStationRemarksPresenter(presenterProvider.get());
  }

  public static RemarksModule2_ProvideStationRemarksPresenterFactory create(
      Provider<StationRemarksPresenterImpl> presenterProvider) {
    return new RemarksModule2_ProvideStationRemarksPresenterFactory(presenterProvider);
  }

  public static StationRemarksPresenter provideStationRemarksPresenter(
      StationRemarksPresenterImpl presenter) {
    // A null result from the module method is rejected here with an exception rather than passed
    // on to the caller.
    return Preconditions.checkNotNullFromProvides(RemarksModule2.INSTANCE.provideStationRemarksPresenter(presenter));
  }
}
