/*
 * Builds the object graph for the route subscription departures screen. A builder collects the
 * outer SjComponent and the screen parameter, build() checks that both are set, and inject() hands
 * the fragment its presenter. The presenter and the model each come from a SwitchingProvider
 * wrapped in DoubleCheck, so one component makes at most one of each, and the presenter receives
 * that shared model. Travel data and the traffic API service are taken from SjComponent only when
 * the model is first made.
 */
package se.sj.android.traffic.subscriptions.departures;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class DaggerRouteSubscriptionDeparturesComponent {
  private DaggerRouteSubscriptionDeparturesComponent() {
  }

  // Returns a new builder. Both sjComponent and parameter must be set before build(), or build()
  // throws IllegalStateException.
  public static RouteSubscriptionDeparturesComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RouteSubscriptionDeparturesComponent.Builder {
    private SjComponent sjComponent;

    private RouteSubscriptionDeparturesParameter parameter;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // checkNotNull rejects null here with a NullPointerException, so the error shows up at the
      // setter rather than later when objects are built.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder parameter(RouteSubscriptionDeparturesParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public RouteSubscriptionDeparturesComponent build() {
      // The checks run in this order, so if both values are missing the error names SjComponent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, RouteSubscriptionDeparturesParameter.class);
      return new RouteSubscriptionDeparturesComponentImpl(sjComponent, parameter);
    }
  }

  private static final class RouteSubscriptionDeparturesComponentImpl implements RouteSubscriptionDeparturesComponent {
    private final RouteSubscriptionDeparturesParameter parameter;

    private final SjComponent sjComponent;

    /**
     * This self-reference is handed to each SwitchingProvider so that its get() can read this
     * component's fields at the time of the call.
     */
    private final RouteSubscriptionDeparturesComponentImpl routeSubscriptionDeparturesComponentImpl = this;

    private Provider<RouteSubscriptionDeparturesModelImpl> routeSubscriptionDeparturesModelImplProvider;

    private Provider<RouteSubscriptionDeparturesPresenterImpl> routeSubscriptionDeparturesPresenterImplProvider;

    private RouteSubscriptionDeparturesComponentImpl(SjComponent sjComponent,
        RouteSubscriptionDeparturesParameter parameterParam) {
      this.parameter = parameterParam;
      this.sjComponent = sjComponent;
      initialize(sjComponent, parameterParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent,
        final RouteSubscriptionDeparturesParameter parameterParam) {
      // DoubleCheck keeps the first instance, so every later get() returns the same model or
      // presenter. The order of these two lines is free, because SwitchingProvider reads the model
      // provider field only inside get(), after initialize has finished.
      this.routeSubscriptionDeparturesModelImplProvider = DoubleCheck.provider(new SwitchingProvider<RouteSubscriptionDeparturesModelImpl>(routeSubscriptionDeparturesComponentImpl, 1));
      this.routeSubscriptionDeparturesPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<RouteSubscriptionDeparturesPresenterImpl>(routeSubscriptionDeparturesComponentImpl, 0));
    }

    @Override
    public void inject(RouteSubscriptionDeparturesFragment fragment) {
      injectRouteSubscriptionDeparturesFragment(fragment);
    }

    private RouteSubscriptionDeparturesFragment injectRouteSubscriptionDeparturesFragment(RouteSubscriptionDeparturesFragment instance) {
      // The presenter provider is cached, so every fragment injected through this component gets
      // the same presenter.
      RouteSubscriptionDeparturesFragment_MembersInjector.injectPresenter(instance, routeSubscriptionDeparturesPresenterImplProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RouteSubscriptionDeparturesComponentImpl routeSubscriptionDeparturesComponentImpl;

      private final int id;

      SwitchingProvider(RouteSubscriptionDeparturesComponentImpl routeSubscriptionDeparturesComponentImpl,
          int id) {
        this.routeSubscriptionDeparturesComponentImpl = routeSubscriptionDeparturesComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the object to build: 0 is the presenter and 1 is the model. Any other id
        // throws AssertionError carrying that id.
        switch (id) {
          case 0: // se.sj.android.traffic.subscriptions.departures.RouteSubscriptionDeparturesPresenterImpl 
          // Asking for the presenter first builds the model through its cached provider, or reuses
          // the model if it already exists.
          return (T) new RouteSubscriptionDeparturesPresenterImpl(routeSubscriptionDeparturesComponentImpl.routeSubscriptionDeparturesModelImplProvider.get());

          case 1: // se.sj.android.traffic.subscriptions.departures.RouteSubscriptionDeparturesModelImpl 
          // checkNotNullFromComponent throws NullPointerException if SjComponent returns null for
          // the travel data or for the traffic API service.
          return (T) new RouteSubscriptionDeparturesModelImpl(routeSubscriptionDeparturesComponentImpl.parameter, Preconditions.checkNotNullFromComponent(routeSubscriptionDeparturesComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(routeSubscriptionDeparturesComponentImpl.sjComponent.getTrafficApiService()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
