/*
 * Assembles the dependencies for the planned disturbance info screen. A caller gets a Builder,
 * supplies an SjComponent and a DisturbanceParameter, then calls build(). The resulting component
 * injects a PlannedDisturbanceInfoFragment with a presenter and an analytics object. The presenter
 * comes from a SwitchingProvider wrapped in DoubleCheck: it is created on the first injection and
 * reused for every later one through the same component. The model is built during that single
 * creation, from the SjComponent's disturbance text repository and the parameter.
 */
package se.sj.android.purchase2.planneddisturbance.info.info;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter;
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class DaggerPlannedDisturbanceInfoComponent {
  private DaggerPlannedDisturbanceInfoComponent() {
  }

  public static PlannedDisturbanceInfoComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements PlannedDisturbanceInfoComponent.Builder {
    private SjComponent sjComponent;

    private DisturbanceParameter parameter;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Null is rejected here at the setter, while a value that was never set is caught later in
      // build().
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder parameter(DisturbanceParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PlannedDisturbanceInfoComponent build() {
      // Both setters must have run before build(). If either value is unset, this throws an
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, DisturbanceParameter.class);
      return new PlannedDisturbanceInfoComponentImpl(sjComponent, parameter);
    }
  }

  private static final class PlannedDisturbanceInfoComponentImpl implements PlannedDisturbanceInfoComponent {
    private final DisturbanceParameter parameter;

    private final SjComponent sjComponent;

    private final PlannedDisturbanceInfoComponentImpl plannedDisturbanceInfoComponentImpl = this;

    private Provider<PlannedDisturbanceInfoPresenterImpl> plannedDisturbanceInfoPresenterImplProvider;

    private PlannedDisturbanceInfoComponentImpl(SjComponent sjComponentParam,
        DisturbanceParameter parameterParam) {

      this.sjComponent = sjComponentParam;
      this.parameter = parameterParam;
      initialize(sjComponentParam, parameterParam);

    }

    /**
     * Not cached: each call builds a new model and asks sjComponent for the repository again. A
     * null repository fails here rather than inside the model.
     */
    private PlannedDisturbancesModelImpl plannedDisturbancesModelImpl() {
      return new PlannedDisturbancesModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getDisturbanceTextRepository()), parameter);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final DisturbanceParameter parameterParam) {
      // DoubleCheck keeps the first value, so there is one presenter per component. Without it,
      // every injection would build a new presenter and a new model.
      this.plannedDisturbanceInfoPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PlannedDisturbanceInfoPresenterImpl>(plannedDisturbanceInfoComponentImpl, 0));
    }

    @Override
    public void inject(PlannedDisturbanceInfoFragment fragment) {
      injectPlannedDisturbanceInfoFragment(fragment);
    }

    private PlannedDisturbanceInfoFragment injectPlannedDisturbanceInfoFragment(
        PlannedDisturbanceInfoFragment instance) {
      // The presenter comes from the memoized provider, while analytics is fetched from
      // sjComponent and null-checked on every injection.
      PlannedDisturbanceInfoFragment_MembersInjector.injectPresenter(instance, plannedDisturbanceInfoPresenterImplProvider.get());
      PlannedDisturbanceInfoFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PlannedDisturbanceInfoComponentImpl plannedDisturbanceInfoComponentImpl;

      private final int id;

      SwitchingProvider(PlannedDisturbanceInfoComponentImpl plannedDisturbanceInfoComponentImpl,
          int id) {
        this.plannedDisturbanceInfoComponentImpl = plannedDisturbanceInfoComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is mapped to a binding. Any other id fails with an AssertionError carrying
        // that id.
        switch (id) {
          case 0: // se.sj.android.purchase2.planneddisturbance.info.info.PlannedDisturbanceInfoPresenterImpl 
          return (T) new PlannedDisturbanceInfoPresenterImpl(plannedDisturbanceInfoComponentImpl.plannedDisturbancesModelImpl(), plannedDisturbanceInfoComponentImpl.parameter);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
