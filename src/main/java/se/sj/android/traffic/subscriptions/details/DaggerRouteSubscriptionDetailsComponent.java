/*
 * Builds the object graph for the route subscription details screen. The builder takes the outer
 * SjComponent, an optional server id, and the context, fragment and activity, and build() requires
 * all of them except the server id. The presenter gets the model, a lazy device id and travel
 * data. The model gets repositories and travel data from SjComponent, a location suggestions
 * repository backed by a location manager tied to the fragment, and a lazy server id. Every object
 * except the device id is created once per component, on first request, through a
 * SwitchingProvider wrapped in DoubleCheck.
 */
package se.sj.android.traffic.subscriptions.details;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.repositories.FragmentScopedLocationSuggestionsRepository;
import se.sj.android.util.NewFragmentScopedLocationManager;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava",
  "cast"
})
public final class DaggerRouteSubscriptionDetailsComponent {
  private DaggerRouteSubscriptionDetailsComponent() {
  }

  public static RouteSubscriptionDetailsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RouteSubscriptionDetailsComponent.Builder {
    private SjComponent sjComponent;

    /**
     * This value is optional: build() does not check it, so it may stay null.
     */
    private String serverId;

    private Context context;

    private Fragment fragment;

    private Activity activity;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder serverId(String serverId) {
      // Unlike the other setters, this one has no null check. A null server id flows through
      // InstanceFactory.createNullable into the model's lazy server id.
      this.serverId = serverId;
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public RouteSubscriptionDetailsComponent build() {
      // Only serverId may be left out. If several values are missing, the IllegalStateException
      // names the first unset type in this order.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new RouteSubscriptionDetailsComponentImpl(sjComponent, serverId, context, fragment, activity);
    }
  }

  private static final class RouteSubscriptionDetailsComponentImpl implements RouteSubscriptionDetailsComponent {
    private final SjComponent sjComponent;

    private final Fragment fragment;

    /**
     * This self-reference lets each SwitchingProvider read this component's providers and fields
     * when its get() runs.
     */
    private final RouteSubscriptionDetailsComponentImpl routeSubscriptionDetailsComponentImpl = this;

    private Provider<NewFragmentScopedLocationManager> newFragmentScopedLocationManagerProvider;

    private Provider<FragmentScopedLocationSuggestionsRepository> fragmentScopedLocationSuggestionsRepositoryProvider;

    /**
     * This provider is not wrapped in DoubleCheck, so each get() asks SjComponent for the device
     * id again. The presenter receives it through DoubleCheck.lazy, which caches the first value
     * for that Lazy.
     */
    private Provider<String> getDeviceIdProvider;

    private Provider<String> serverIdProvider;

    private Provider<RouteSubscriptionDetailsModelImpl> routeSubscriptionDetailsModelImplProvider;

    private Provider<RouteSubscriptionDetailsPresenterImpl> routeSubscriptionDetailsPresenterImplProvider;

    private RouteSubscriptionDetailsComponentImpl(SjComponent sjComponent, String serverId,
        Context contextParam, Fragment fragmentParam, Activity activityParam) {
      this.sjComponent = sjComponent;
      this.fragment = fragmentParam;
      initialize(sjComponent, serverId, contextParam, fragmentParam, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent, final String serverId,
        final Context contextParam, final Fragment fragmentParam, final Activity activityParam) {
      // SwitchingProvider reads the fields only inside get(), so all that matters is that every
      // field is set before inject() runs. The constructor ensures this by calling initialize.
      this.newFragmentScopedLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NewFragmentScopedLocationManager>(routeSubscriptionDetailsComponentImpl, 3));
      this.fragmentScopedLocationSuggestionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FragmentScopedLocationSuggestionsRepository>(routeSubscriptionDetailsComponentImpl, 2));
      // createNullable accepts a null serverId. A Lazy over it then returns null instead of
      // throwing.
      this.serverIdProvider = InstanceFactory.createNullable(serverId);
      this.routeSubscriptionDetailsModelImplProvider = DoubleCheck.provider(new SwitchingProvider<RouteSubscriptionDetailsModelImpl>(routeSubscriptionDetailsComponentImpl, 1));
      this.getDeviceIdProvider = new SwitchingProvider<String>(routeSubscriptionDetailsComponentImpl, 4);
      this.routeSubscriptionDetailsPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<RouteSubscriptionDetailsPresenterImpl>(routeSubscriptionDetailsComponentImpl, 0));
    }

    @Override
    public void inject(RouteSubscriptionDetailsFragment fragment) {
      injectRouteSubscriptionDetailsFragment(fragment);
    }

    private RouteSubscriptionDetailsFragment injectRouteSubscriptionDetailsFragment(RouteSubscriptionDetailsFragment instance) {
      // The presenter provider is cached, so fragments injected through one component share one
      // presenter, one model and one location manager.
      RouteSubscriptionDetailsFragment_MembersInjector.injectPresenter(instance, routeSubscriptionDetailsPresenterImplProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final RouteSubscriptionDetailsComponentImpl routeSubscriptionDetailsComponentImpl;

      private final int id;

      SwitchingProvider(RouteSubscriptionDetailsComponentImpl routeSubscriptionDetailsComponentImpl,
          int id) {
        this.routeSubscriptionDetailsComponentImpl = routeSubscriptionDetailsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the object to build: 0 is the presenter, 1 the model, 2 the location
        // suggestions repository, 3 the location manager and 4 the device id. Any other id throws
        // AssertionError carrying that id.
        switch (id) {
          case 0: // se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsPresenterImpl 
          // Asking for the presenter first creates the model, which in turn creates the
          // suggestions repository and the location manager. The device id is not read until the
          // presenter first uses its Lazy.
          return (T) new RouteSubscriptionDetailsPresenterImpl(routeSubscriptionDetailsComponentImpl.routeSubscriptionDetailsModelImplProvider.get(), DoubleCheck.lazy(routeSubscriptionDetailsComponentImpl.getDeviceIdProvider), Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getTravelData()));

          case 1: // se.sj.android.traffic.subscriptions.details.RouteSubscriptionDetailsModelImpl 
          // The result of getTrafficManager fills the model's third argument. Each
          // checkNotNullFromComponent throws NullPointerException if SjComponent returns null, and
          // the server id reaches the model only as a Lazy.
          return (T) new RouteSubscriptionDetailsModelImpl(Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getRouteSubscriptionRepository()), Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getTrafficManager()), routeSubscriptionDetailsComponentImpl.fragmentScopedLocationSuggestionsRepositoryProvider.get(), DoubleCheck.lazy(routeSubscriptionDetailsComponentImpl.serverIdProvider));

          case 2: // se.sj.android.repositories.FragmentScopedLocationSuggestionsRepository 
          // Travel data and preferences come from SjComponent and are null-checked. The location
          // manager comes from this component's cached provider, so all users share one.
          return (T) new FragmentScopedLocationSuggestionsRepository(Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getTravelData()), routeSubscriptionDetailsComponentImpl.newFragmentScopedLocationManagerProvider.get(), Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getPreferences()));

          case 3: // se.sj.android.util.NewFragmentScopedLocationManager 
          // The manager is bound to the fragment given to the builder and is cached, so it is
          // shared only within this component.
          return (T) new NewFragmentScopedLocationManager(routeSubscriptionDetailsComponentImpl.fragment);

          case 4: // java.lang.String 
          // The device id is fetched from SjComponent on every call, because this provider is not
          // cached. A null result throws NullPointerException.
          return (T) Preconditions.checkNotNullFromComponent(routeSubscriptionDetailsComponentImpl.sjComponent.getDeviceId());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
