/*
 * Assembles the dependencies for the station picker screen. The builder collects a parent
 * SjComponent, a Context and a Fragment, and build refuses to proceed until all three are set. The
 * implementation wraps two locally created objects in DoubleCheck providers so each is built at
 * most once per component. It then fills a PickStationFragment's fields from the parent component
 * and those providers. A SwitchingProvider chooses what to construct by an integer id, so the ids
 * passed in initialize must match the cases in its get method.
 */
package se.sj.android.stationpicker;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.repositories.StationSuggestionRepository;
import se.sj.android.util.NewFragmentScopedLocationManager;

public final class DaggerPickStationComponent {
  private DaggerPickStationComponent() {}

  /**
   * Returns a fresh builder on each call; its setters may be called in any order before build.
   */
  public static PickStationComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PickStationComponent.Builder {
    private SjComponent sjComponent;

    private Context context;

    private Fragment fragment;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Null is rejected here, at the setter, so the failure points at the caller that passed it
      // rather than at build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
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
    public PickStationComponent build() {
      // Each check throws if its setter was never called, so the implementation never receives a
      // missing parent, context or fragment.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new PickStationComponentImpl(sjComponent, context, fragment);
    }
  }

  private static final class PickStationComponentImpl implements PickStationComponent {
    private final SjComponent sjComponent;

    private final Fragment fragment;

    /**
     * Self-reference handed to each SwitchingProvider so it can read sjComponent and fragment from
     * this instance.
     */
    private final PickStationComponentImpl pickStationComponentImpl = this;

    private Provider<StationSuggestionRepository> stationSuggestionRepositoryProvider;

    private Provider<NewFragmentScopedLocationManager> newFragmentScopedLocationManagerProvider;

    private PickStationComponentImpl(SjComponent sjComponentParam, Context contextParam,
        Fragment fragmentParam) {
      this.sjComponent = sjComponentParam;
      this.fragment = fragmentParam;
      initialize(sjComponentParam, contextParam, fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam, final Context contextParam,
        final Fragment fragmentParam) {
      // Id 0 builds the suggestion repository and id 1 the location manager; DoubleCheck caches
      // the first result, so every fragment injected by this component shares one instance of
      // each.
      this.stationSuggestionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StationSuggestionRepository>(pickStationComponentImpl, 0));
      this.newFragmentScopedLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NewFragmentScopedLocationManager>(pickStationComponentImpl, 1));
    }

    @Override
    public void inject(PickStationFragment pickStationFragment) {
      injectPickStationFragment(pickStationFragment);
    }

    @Override
    public void inject(PickStationAdapter pickStationAdapter) {
    }

    /**
     * Fields are set in a fixed order; values from the parent go through
     * checkNotNullFromComponent, which throws if the parent returns null, while the two local
     * values come from the cached providers.
     */
    private PickStationFragment injectPickStationFragment(PickStationFragment instance) {
      PickStationFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PickStationFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      PickStationFragment_MembersInjector.injectStationSuggestionRepository(instance, stationSuggestionRepositoryProvider.get());
      PickStationFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PickStationFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      PickStationFragment_MembersInjector.injectLocationManager(instance, newFragmentScopedLocationManagerProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PickStationComponentImpl pickStationComponentImpl;

      private final int id;

      SwitchingProvider(PickStationComponentImpl pickStationComponentImpl, int id) {
        this.pickStationComponentImpl = pickStationComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The unchecked cast holds only while each id is paired with its matching type in
        // initialize; an unknown id throws AssertionError.
        switch (id) {
          case 0: // se.sj.android.repositories.StationSuggestionRepository 
          // Travel data and preferences are read from the parent on first use, not when the
          // component is built.
          return (T) new StationSuggestionRepository(Preconditions.checkNotNullFromComponent(pickStationComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(pickStationComponentImpl.sjComponent.getPreferences()));

          case 1: // se.sj.android.util.NewFragmentScopedLocationManager 
          return (T) new NewFragmentScopedLocationManager(pickStationComponentImpl.fragment);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
