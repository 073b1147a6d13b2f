/*
 * Builds the dependency graph for the planned-disturbance overview screen from an outer
 * SjComponent and a DisturbanceParameter, then fills a fragment's fields from that graph. A caller
 * gets a Builder, supplies both inputs, and calls build() to make the component; inject() then
 * gives the fragment a presenter and an analytics object. The presenter comes from a provider
 * wrapped in DoubleCheck, so one component instance hands the same presenter to every injection.
 * The model behind that presenter is made only when the presenter is first created.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter;
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPlannedDisturbancesOverviewComponent {
  private DaggerPlannedDisturbancesOverviewComponent() {
  }

  public static PlannedDisturbancesOverviewComponent.Builder builder() {
    return new Builder();
  }

  // Both setters throw NullPointerException at once if given null; build() instead rejects a
  // setter that was never called, throwing IllegalStateException that names the missing type.
  private static final class Builder implements PlannedDisturbancesOverviewComponent.Builder {
    private SjComponent sjComponent;

    private DisturbanceParameter parameter;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder parameter(DisturbanceParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PlannedDisturbancesOverviewComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, DisturbanceParameter.class);
      return new PlannedDisturbancesOverviewComponentImpl(sjComponent, parameter);
    }
  }

  private static final class PlannedDisturbancesOverviewComponentImpl implements PlannedDisturbancesOverviewComponent {
    private final DisturbanceParameter parameter;

    private final SjComponent sjComponent;

    /**
     * Holds this so the provider made in initialize() can call back into the component; field
     * initializers run before the constructor body, so the value is already set when initialize()
     * reads it.
     */
    private final PlannedDisturbancesOverviewComponentImpl plannedDisturbancesOverviewComponentImpl = this;

    private Provider<PlannedDisturbanceSplashOverviewPresenterImpl> plannedDisturbanceSplashOverviewPresenterImplProvider;

    private PlannedDisturbancesOverviewComponentImpl(SjComponent sjComponentParam,
        DisturbanceParameter parameterParam) {
      this.sjComponent = sjComponentParam;
      this.parameter = parameterParam;
      initialize(sjComponentParam, parameterParam);
    }

    /**
     * Makes a new model on each call, taking the text repository from the outer component and
     * throwing NullPointerException if that returns null; behind the cached provider it runs once,
     * when the presenter is first made.
     */
    private PlannedDisturbancesModelImpl plannedDisturbancesModelImpl() {
      return new PlannedDisturbancesModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getDisturbanceTextRepository()), parameter);
    }

    private void initialize(final SjComponent sjComponentParam,
        final DisturbanceParameter parameterParam) {
      // DoubleCheck keeps the first object the switching provider returns, so later get() calls
      // reuse that presenter instead of building another.
      this.plannedDisturbanceSplashOverviewPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PlannedDisturbanceSplashOverviewPresenterImpl>(plannedDisturbancesOverviewComponentImpl, 0));
    }

    @Override
    public void inject(PlannedDisturbanceSplashOverviewFragment fragment) {
      injectPlannedDisturbanceSplashOverviewFragment(fragment);
    }

    private PlannedDisturbanceSplashOverviewFragment injectPlannedDisturbanceSplashOverviewFragment(
        PlannedDisturbanceSplashOverviewFragment instance) {
      // Values are assigned through the injector's static methods, not through its providers;
      // analytics is fetched from the outer component again on every injection.
      PlannedDisturbanceSplashOverviewFragment_MembersInjector.injectPresenter(instance, plannedDisturbanceSplashOverviewPresenterImplProvider.get());
      PlannedDisturbanceSplashOverviewFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Builds the object chosen by id: id 0 makes a presenter over a fresh model, and any other id
     * throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PlannedDisturbancesOverviewComponentImpl plannedDisturbancesOverviewComponentImpl;

      private final int id;

      SwitchingProvider(PlannedDisturbancesOverviewComponentImpl plannedDisturbancesOverviewComponentImpl,
          int id) {
        this.plannedDisturbancesOverviewComponentImpl = plannedDisturbancesOverviewComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase2.planneddisturbance.splash.overview.PlannedDisturbanceSplashOverviewPresenterImpl 
          return (T) new PlannedDisturbanceSplashOverviewPresenterImpl(plannedDisturbancesOverviewComponentImpl.plannedDisturbancesModelImpl());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
