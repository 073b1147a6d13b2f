/*
 * Builds the object graph for one route-subscription screen and injects it into a
 * RouteSubscriptionFragment. The Builder requires the parent SjComponent and the subscription id,
 * then hands both to RouteSubscriptionComponentImpl. Its initialize step creates one
 * SwitchingProvider per id 0–5 and wraps most of them in DoubleCheck, so each presenter and model
 * is built once per component and then reused. Services such as the API clients, preferences,
 * analytics and navigator are read from sjComponent whenever an object needs them, and each is
 * checked for null.
 */
package se.sj.android.traffic.subscriptions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.traffic.TrafficModel;
import se.sj.android.traffic.TrafficModelImpl;
import se.sj.android.traffic.TrafficPresenter;
import se.sj.android.traffic.TrafficPresenterImpl;
import se.sj.android.traffic.remarks.RemarksModel;
import se.sj.android.traffic.remarks.RemarksModelImpl;
import se.sj.android.traffic.remarks.StationRemarksPresenter;
import se.sj.android.traffic.remarks.StationRemarksPresenterImpl;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerRouteSubscriptionComponent {
  // Not instantiable; builder() is the only way to obtain a component.
  private DaggerRouteSubscriptionComponent() {
  }

  public static RouteSubscriptionComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RouteSubscriptionComponent.Builder {
    private SjComponent sjComponent;

    private String routeSubscriptionId;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null parent fails
      // here rather than later during injection.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder routeSubscriptionId(String routeSubscriptionId) {
      this.routeSubscriptionId = Preconditions.checkNotNull(routeSubscriptionId);
      return this;
    }

    @Override
    public RouteSubscriptionComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the type when a setter was
      // never called, so build() needs both sjComponent(...) and routeSubscriptionId(...) first,
      // in either order.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(routeSubscriptionId, String.class);
      return new RouteSubscriptionComponentImpl(sjComponent, routeSubscriptionId);
    }
  }

  private static final class RouteSubscriptionComponentImpl implements RouteSubscriptionComponent {
    /**
     * Self reference passed to every SwitchingProvider, which calls back into this instance's
     * factory methods.
     */
    private final RouteSubscriptionComponentImpl routeSubscriptionComponentImpl = this;

    private Provider<StationRemarksPresenterImpl> stationRemarksPresenterImplProvider;

    private Provider<RemarksModelImpl> remarksModelImplProvider;

    private Provider<StationRemarksPresenter> provideStationRemarksPresenterProvider;

    private Provider<TrafficPresenterImpl> trafficPresenterImplProvider;

    private Provider<TrafficModel> provideTrafficModelProvider;

    private Provider<TrafficModelImpl> trafficModelImplProvider;

    private Provider<RouteSubscriptionModelImpl> routeSubscriptionModelImplProvider;

    private Provider<TrafficPresenter> provideTrafficPresenterProvider;

    private Provider<RouteSubscriptionPresenterImpl> routeSubscriptionPresenterImplProvider;

    private Provider<RemarksModel> provideRemarksModelProvider;

    private final SjComponent sjComponent;

    private final String routeSubscriptionId;

    private RouteSubscriptionComponentImpl(SjComponent sjComponentParam,
        String routeSubscriptionIdParam) {
      this.sjComponent = sjComponentParam;
      this.routeSubscriptionId = routeSubscriptionIdParam;
      initialize(sjComponentParam, routeSubscriptionIdParam);
    }

    private StationRemarksPresenterImpl stationRemarksPresenterImpl() {
      // Takes the remarks model from the cached provider, so a second StationRemarksPresenterImpl
      // from this component would share the same RemarksModelImpl.
      return new StationRemarksPresenterImpl(provideRemarksModelProvider.get(), Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
    }

    private RemarksModelImpl remarksModelImpl() {
      return new RemarksModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getRemarksApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()));
    }

    private TrafficPresenterImpl trafficPresenterImpl() {
      return new TrafficPresenterImpl(provideTrafficModelProvider.get());
    }

    private TrafficModelImpl trafficModelImpl() {
      // Each checkNotNullFromComponent throws NullPointerException if the parent component returns
      // null for that getter.
      return new TrafficModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getTrafficApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
    }

    private RouteSubscriptionModelImpl routeSubscriptionModelImpl() {
      // Passes the cached TrafficModelImpl, so every RouteSubscriptionModelImpl from this
      // component wraps the same traffic model.
      return new RouteSubscriptionModelImpl(routeSubscriptionId, trafficModelImplProvider.get(), Preconditions.checkNotNullFromComponent(sjComponent.getRouteSubscriptionRepository()));
    }

    private RouteSubscriptionPresenterImpl routeSubscriptionPresenterImpl() {
      // Calls routeSubscriptionModelImpl() directly instead of going through
      // provideTrafficModelProvider. The presenter therefore gets its own
      // RouteSubscriptionModelImpl, separate from the one TrafficPresenterImpl receives, and both
      // share only the TrafficModelImpl underneath.
      return new RouteSubscriptionPresenterImpl(routeSubscriptionModelImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final String routeSubscriptionIdParam) {
      // Order of assignment is not critical here because SwitchingProvider reads these fields only
      // when get() runs. All of them must still be set before the first get(), which the
      // constructor ensures by calling initialize before returning.
      this.stationRemarksPresenterImplProvider = new SwitchingProvider<>(routeSubscriptionComponentImpl, 0);
      this.remarksModelImplProvider = new SwitchingProvider<>(routeSubscriptionComponentImpl, 1);
      this.provideRemarksModelProvider = DoubleCheck.provider((Provider) remarksModelImplProvider);
      this.provideStationRemarksPresenterProvider = DoubleCheck.provider((Provider) stationRemarksPresenterImplProvider);
      this.trafficPresenterImplProvider = new SwitchingProvider<>(routeSubscriptionComponentImpl, 2);
      this.routeSubscriptionModelImplProvider = new SwitchingProvider<>(routeSubscriptionComponentImpl, 3);
      // TrafficModel is satisfied by RouteSubscriptionModelImpl (id 3), cached once, so
      // TrafficPresenterImpl works against the subscription model rather than a plain
      // TrafficModelImpl.
      this.provideTrafficModelProvider = DoubleCheck.provider((Provider) routeSubscriptionModelImplProvider);
      // The TrafficModelImpl provider is wrapped directly, so all users inside this component see
      // one instance.
      this.trafficModelImplProvider = DoubleCheck.provider((Provider) new SwitchingProvider<TrafficModelImpl>(routeSubscriptionComponentImpl, 4));
      this.provideTrafficPresenterProvider = DoubleCheck.provider((Provider) trafficPresenterImplProvider);
      this.routeSubscriptionPresenterImplProvider = DoubleCheck.provider((Provider) new SwitchingProvider<RouteSubscriptionPresenterImpl>(routeSubscriptionComponentImpl, 5));
    }

    @Override
    public void inject(RouteSubscriptionFragment fragment) {
      injectRouteSubscriptionFragment(fragment);
    }

    private RouteSubscriptionFragment injectRouteSubscriptionFragment(
        RouteSubscriptionFragment instance) {
      // The presenters come from DoubleCheck providers, so injecting two fragments with one
      // component hands both the same presenter instances. Analytics and navigator are fetched
      // from sjComponent on every call.
      RouteSubscriptionFragment_MembersInjector.injectRemarksPresenter(instance, provideStationRemarksPresenterProvider.get());
      RouteSubscriptionFragment_MembersInjector.injectTrafficPresenter(instance, provideTrafficPresenterProvider.get());
      RouteSubscriptionFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      RouteSubscriptionFragment_MembersInjector.injectRouteSubscriptionPresenter(instance, routeSubscriptionPresenterImplProvider.get());
      RouteSubscriptionFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }

    /**
     * Maps an integer id to one factory method of the component, so one class serves all six
     * bindings without one provider class per type.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RouteSubscriptionComponentImpl routeSubscriptionComponentImpl;

      private final int id;

      SwitchingProvider(RouteSubscriptionComponentImpl routeSubscriptionComponentImpl, int id) {
        this.routeSubscriptionComponentImpl = routeSubscriptionComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.traffic.remarks.StationRemarksPresenterImpl 
          return (T) routeSubscriptionComponentImpl.stationRemarksPresenterImpl();

          case 1: // se.sj.android.traffic.remarks.RemarksModelImpl 
          return (T) routeSubscriptionComponentImpl.remarksModelImpl();

          case 2: // se.sj.android.traffic.TrafficPresenterImpl 
          return (T) routeSubscriptionComponentImpl.trafficPresenterImpl();

          case 3: // se.sj.android.traffic.subscriptions.RouteSubscriptionModelImpl 
          return (T) routeSubscriptionComponentImpl.routeSubscriptionModelImpl();

          case 4: // se.sj.android.traffic.TrafficModelImpl 
          return (T) routeSubscriptionComponentImpl.trafficModelImpl();

          case 5: // se.sj.android.traffic.subscriptions.RouteSubscriptionPresenterImpl 
          return (T) routeSubscriptionComponentImpl.routeSubscriptionPresenterImpl();

          // Only ids 0–5 are created in initialize; any other value means a provider was built
          // with a bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
