/*
 * Builds the object graph for the traffic station picker fragment. A builder takes the app-wide
 * SjComponent and the host Fragment, checks that both were given, and creates the component
 * implementation. The implementation wraps two SwitchingProviders in DoubleCheck, so the model and
 * the fragment-scoped location manager are each created at most once per component. inject() fills
 * the eight fields of a TrafficStationPickerFragment and takes the other dependencies straight
 * from SjComponent. A new presenter is built on each injection, but every one of them receives the
 * same cached model.
 */
package se.sj.android.traffic.stationpicker;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.util.NewFragmentScopedLocationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTrafficStationPickerComponent {
  // Never instantiated; builder() is the only entry point.
  private DaggerTrafficStationPickerComponent() {
  }

  public static TrafficStationPickerComponent.Builder builder() {
    return new Builder();
  }

  // Both setters reject null at once, and build() rejects a setter that was never called, so a
  // built component always holds both values.
  private static final class Builder implements TrafficStationPickerComponent.Builder {
    private SjComponent sjComponent;

    private Fragment fragment;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TrafficStationPickerComponent build() {
      // checkBuilderRequirement throws when a value is still null, naming the missing class, for
      // example SjComponent when sjComponent(...) was skipped.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new TrafficStationPickerComponentImpl(sjComponent, fragment);
    }
  }

  private static final class TrafficStationPickerComponentImpl implements TrafficStationPickerComponent {
    /**
     * Self-reference handed to each SwitchingProvider, so a provider can read sjComponent and
     * fragment when get() runs.
     */
    private final TrafficStationPickerComponentImpl trafficStationPickerComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so one model is shared by every presenter this component creates.
     */
    private Provider<TrafficStationPickerModelImpl> trafficStationPickerModelImplProvider;

    /**
     * Built from the Fragment given to the builder, not from the instance passed to inject().
     */
    private Provider<NewFragmentScopedLocationManager> newFragmentScopedLocationManagerProvider;

    private final SjComponent sjComponent;

    private final Fragment fragment;

    private TrafficStationPickerComponentImpl(SjComponent sjComponent, Fragment fragmentParam) {
      this.sjComponent = sjComponent;
      this.fragment = fragmentParam;
      initialize(sjComponent, fragmentParam);
    }

    /**
     * Builds a fresh presenter on each call; only the model under it comes from the cached
     * provider.
     */
    private TrafficStationPickerPresenterImpl trafficStationPickerPresenterImpl(
        ) {
      return new TrafficStationPickerPresenterImpl(trafficStationPickerModelImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent, final Fragment fragmentParam) {
      // The ids 0 and 1 select the branches in SwitchingProvider.get() and must stay in step with
      // those cases.
      this.trafficStationPickerModelImplProvider = DoubleCheck.provider(new SwitchingProvider<TrafficStationPickerModelImpl>(trafficStationPickerComponentImpl, 0));
      this.newFragmentScopedLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NewFragmentScopedLocationManager>(trafficStationPickerComponentImpl, 1));
    }

    @Override
    public void inject(TrafficStationPickerFragment fragment) {
      injectTrafficStationPickerFragment(fragment);
    }

    /**
     * The presenter is set first, so the first injection also builds the model. Every value taken
     * from SjComponent passes through checkNotNullFromComponent, which throws if a getter returned
     * null. Fields set before such a failure stay set.
     */
    private TrafficStationPickerFragment injectTrafficStationPickerFragment(
        TrafficStationPickerFragment instance) {
      TrafficStationPickerFragment_MembersInjector.injectPresenter(instance, trafficStationPickerPresenterImpl());
      TrafficStationPickerFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      TrafficStationPickerFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      TrafficStationPickerFragment_MembersInjector.injectLocationManager(instance, newFragmentScopedLocationManagerProvider.get());
      TrafficStationPickerFragment_MembersInjector.injectMsalMigrationRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getMsalMigrationRepository()));
      TrafficStationPickerFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      TrafficStationPickerFragment_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAuthManager()));
      TrafficStationPickerFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      return instance;
    }

    /**
     * Serves several bindings from one class by an integer id. Building is deferred until get() is
     * called, so nothing is created before it is first requested.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TrafficStationPickerComponentImpl trafficStationPickerComponentImpl;

      private final int id;

      SwitchingProvider(TrafficStationPickerComponentImpl trafficStationPickerComponentImpl,
          int id) {
        this.trafficStationPickerComponentImpl = trafficStationPickerComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.traffic.stationpicker.TrafficStationPickerModelImpl 
          // Reads six dependencies from SjComponent on each call. The DoubleCheck wrapper limits
          // this to one call per component.
          return (T) new TrafficStationPickerModelImpl(Preconditions.checkNotNullFromComponent(trafficStationPickerComponentImpl.sjComponent.getRouteSubscriptionRepository()), Preconditions.checkNotNullFromComponent(trafficStationPickerComponentImpl.sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(trafficStationPickerComponentImpl.sjComponent.getAuthManager()), Preconditions.checkNotNullFromComponent(trafficStationPickerComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(trafficStationPickerComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(trafficStationPickerComponentImpl.sjComponent.getTrafficManager()));

          case 1: // se.sj.android.util.NewFragmentScopedLocationManager 
          return (T) new NewFragmentScopedLocationManager(trafficStationPickerComponentImpl.fragment);

          // Any id other than 0 or 1 throws an AssertionError whose message is the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
