/*
 * Builds the Dagger object graph for the planned-disturbance info overview screen and fills a
 * PlannedDisturbanceInfoOverviewFragment's presenter and analytics fields. A caller gets a Builder
 * from builder(), supplies an SjComponent and a DisturbanceParameter, and calls build(). Then
 * inject() hands the fragment one cached presenter plus the analytics object that SjComponent
 * returns. The presenter is made on first use by a SwitchingProvider. It receives a new
 * PlannedDisturbancesModelImpl, built from SjComponent's disturbance text repository and the same
 * parameter, along with that parameter.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter;
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl;

public final class DaggerPlannedDisturbanceInfoOverviewComponent {
  private DaggerPlannedDisturbanceInfoOverviewComponent() {}

  public static PlannedDisturbanceInfoOverviewComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the two required inputs until build(). Each setter rejects null at once, and build()
   * fails if either setter was never called, so a half-configured component is never created.
   */
  private static final class Builder implements PlannedDisturbanceInfoOverviewComponent.Builder {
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
    public PlannedDisturbanceInfoOverviewComponent build() {
      // Both checks must pass before construction, because the component reads sjComponent and
      // parameter later and lazily, with no further null checks on the fields themselves.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, DisturbanceParameter.class);
      return new PlannedDisturbanceInfoOverviewComponentImpl(sjComponent, parameter);
    }
  }

  private static final class PlannedDisturbanceInfoOverviewComponentImpl implements PlannedDisturbanceInfoOverviewComponent {
    /**
     * Self reference passed to SwitchingProvider, so the provider can reach the component's
     * private factory method and its parameter field.
     */
    private final PlannedDisturbanceInfoOverviewComponentImpl plannedDisturbanceInfoOverviewComponentImpl = this;

    /**
     * Wrapped by DoubleCheck, so the presenter is created once per component and shared by every
     * inject() call on it.
     */
    private Provider<PlannedDisturbanceInfoOverviewPresenterImpl> plannedDisturbanceInfoOverviewPresenterImplProvider;

    private final SjComponent sjComponent;

    private final DisturbanceParameter parameter;

    private PlannedDisturbanceInfoOverviewComponentImpl(SjComponent sjComponentParam,
        DisturbanceParameter parameterParam) {
      this.sjComponent = sjComponentParam;
      this.parameter = parameterParam;
      // Runs after both fields are assigned. The provider created in initialize reads them only on
      // its first get(), so they must already hold their values by then.
      initialize(sjComponentParam, parameterParam);
    }

    /**
     * Makes a new model on each call. It is called only from SwitchingProvider case 0, which
     * DoubleCheck runs once, so in practice each component has one model. It throws if SjComponent
     * returns a null repository.
     */
    private PlannedDisturbancesModelImpl plannedDisturbancesModelImpl() {
      return new PlannedDisturbancesModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getDisturbanceTextRepository()), parameter);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final DisturbanceParameter parameterParam) {
      this.plannedDisturbanceInfoOverviewPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PlannedDisturbanceInfoOverviewPresenterImpl>(plannedDisturbanceInfoOverviewComponentImpl, 0));
    }

    @Override
    public void inject(PlannedDisturbanceInfoOverviewFragment plannedDisturbanceInfoOverviewFragment) {
      injectPlannedDisturbanceInfoOverviewFragment(plannedDisturbanceInfoOverviewFragment);
    }

    private PlannedDisturbanceInfoOverviewFragment injectPlannedDisturbanceInfoOverviewFragment(
        PlannedDisturbanceInfoOverviewFragment instance) {
      // The presenter comes from the cached provider. Injecting two fragments with the same
      // component therefore gives both the same presenter instance.
      PlannedDisturbanceInfoOverviewFragment_MembersInjector.injectPresenter(instance, plannedDisturbanceInfoOverviewPresenterImplProvider.get());
      // Analytics is not cached here. SjComponent is asked again on every injection, and a null
      // result throws rather than leaving the field null.
      PlannedDisturbanceInfoOverviewFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PlannedDisturbanceInfoOverviewComponentImpl plannedDisturbanceInfoOverviewComponentImpl;

      private final int id;

      SwitchingProvider(PlannedDisturbanceInfoOverviewComponentImpl plannedDisturbanceInfoOverviewComponentImpl,
          int id) {
        this.plannedDisturbanceInfoOverviewComponentImpl = plannedDisturbanceInfoOverviewComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the binding to build. Only 0 exists, and it was fixed in initialize.
        switch (id) {
          case 0: // se.sj.android.purchase2.planneddisturbance.info.overview.PlannedDisturbanceInfoOverviewPresenterImpl 
          return (T) new PlannedDisturbanceInfoOverviewPresenterImpl(plannedDisturbanceInfoOverviewComponentImpl.plannedDisturbancesModelImpl(), plannedDisturbanceInfoOverviewComponentImpl.parameter);

          // Any other id means the provider was built with a number that has no binding, so it
          // fails loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
