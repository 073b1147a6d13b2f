/*
 * Assembles the traffic screen's object graph from an SjComponent and uses it to inject a
 * StationTrafficDetailsFragment. The builder must receive an SjComponent before build. The
 * component then wires lazily resolving providers whose construction logic lives in
 * SwitchingProvider, keyed by an integer id. Presenters and models are wrapped in DoubleCheck, so
 * each component instance creates at most one of each, and each presenter receives the single
 * cached model of its kind. The remaining values are read from SjComponent at each injection.
 */
package se.sj.android.traffic;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.traffic.remarks.RemarksModel;
import se.sj.android.traffic.remarks.RemarksModelImpl;
import se.sj.android.traffic.remarks.StationRemarksPresenter;
import se.sj.android.traffic.remarks.StationRemarksPresenterImpl;

public final class DaggerTrafficComponent {
  private DaggerTrafficComponent() {}

  public static TrafficComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TrafficComponent.Builder {
    private SjComponent sjComponent;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null immediately, so a bad argument surfaces at the call site instead of at build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public TrafficComponent build() {
      // Fails if sjComponent was never set; there is no default.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new TrafficComponentImpl(sjComponent);
    }
  }

  private static final class TrafficComponentImpl implements TrafficComponent {
    private final SjComponent sjComponent;

    /**
     * Self-reference handed to each SwitchingProvider so its get can reach these fields after
     * construction.
     */
    private final TrafficComponentImpl trafficComponentImpl = this;

    /**
     * Cached, so every TrafficPresenterImpl built through case 0 receives the same
     * TrafficModelImpl.
     */
    private Provider<TrafficModelImpl> trafficModelImplProvider;

    private Provider<TrafficPresenterImpl> trafficPresenterImplProvider;

    private Provider<TrafficPresenter> provideTrafficPresenterProvider;

    private Provider<RemarksModelImpl> remarksModelImplProvider;

    private Provider<RemarksModel> provideRemarksModelProvider;

    private Provider<StationRemarksPresenterImpl> stationRemarksPresenterImplProvider;

    private Provider<StationRemarksPresenter> provideStationRemarksPresenterProvider;

    private TrafficComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    private void initialize(final SjComponent sjComponentParam) {
      // Providers resolve only when get is called, so the order of these assignments matters less
      // than that all of them finish inside the constructor, before any injection. For example,
      // case 0 reads trafficModelImplProvider only at get time.
      this.trafficModelImplProvider = DoubleCheck.provider(new SwitchingProvider<TrafficModelImpl>(trafficComponentImpl, 1));
      this.trafficPresenterImplProvider = new SwitchingProvider<TrafficPresenterImpl>(trafficComponentImpl, 0);
      // The unscoped SwitchingProvider is wrapped in DoubleCheck: the first get builds a
      // TrafficPresenterImpl and later gets return it, per component instance. The raw cast only
      // adapts the generic type.
      this.provideTrafficPresenterProvider = DoubleCheck.provider((Provider) trafficPresenterImplProvider);
      this.remarksModelImplProvider = new SwitchingProvider<RemarksModelImpl>(trafficComponentImpl, 3);
      this.provideRemarksModelProvider = DoubleCheck.provider((Provider) remarksModelImplProvider);
      this.stationRemarksPresenterImplProvider = new SwitchingProvider<StationRemarksPresenterImpl>(trafficComponentImpl, 2);
      this.provideStationRemarksPresenterProvider = DoubleCheck.provider((Provider) stationRemarksPresenterImplProvider);
    }

    @Override
    public void inject(StationTrafficDetailsFragment fragment) {
      injectStationTrafficDetailsFragment(fragment);
    }

    private StationTrafficDetailsFragment injectStationTrafficDetailsFragment(
        StationTrafficDetailsFragment instance) {
      // The cached presenters are reused, so fragments injected from one component share them; the
      // other values are requested from SjComponent anew every time.
      StationTrafficDetailsFragment_MembersInjector.injectPresenter(instance, provideTrafficPresenterProvider.get());
      StationTrafficDetailsFragment_MembersInjector.injectRemarksPresenter(instance, provideStationRemarksPresenterProvider.get());
      // checkNotNullFromComponent fails if the parent component returns null, catching a missing
      // binding at injection time.
      StationTrafficDetailsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      StationTrafficDetailsFragment_MembersInjector.injectShortcutManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getShortcutManager()));
      StationTrafficDetailsFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      StationTrafficDetailsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      StationTrafficDetailsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }

    private static final class SwitchingProvider<T extends Object> implements Provider<T> {
      private final TrafficComponentImpl trafficComponentImpl;

      private final int id;

      SwitchingProvider(TrafficComponentImpl trafficComponentImpl, int id) {
        this.trafficComponentImpl = trafficComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each id maps to the class named in its case; the ids are fixed in initialize and must
        // stay in step with it.
        switch (id) {
          case 0: // se.sj.android.traffic.TrafficPresenterImpl 
          return (T) new TrafficPresenterImpl(trafficComponentImpl.trafficModelImplProvider.get());

          case 1: // se.sj.android.traffic.TrafficModelImpl 
          return (T) new TrafficModelImpl(Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getTrafficApiService()), Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getTrafficManager()), Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getRemoteConfig()));

          case 2: // se.sj.android.traffic.remarks.StationRemarksPresenterImpl 
          // Uses the cached remarks model provider, not the raw id-3 provider, so callers share
          // one RemarksModelImpl.
          return (T) new StationRemarksPresenterImpl(trafficComponentImpl.provideRemarksModelProvider.get(), Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getPreferences()));

          case 3: // se.sj.android.traffic.remarks.RemarksModelImpl 
          return (T) new RemarksModelImpl(Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getRemarksApiService()), Preconditions.checkNotNullFromComponent(trafficComponentImpl.sjComponent.getTrafficManager()));

          // Reached only by an id outside 0 to 3.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
