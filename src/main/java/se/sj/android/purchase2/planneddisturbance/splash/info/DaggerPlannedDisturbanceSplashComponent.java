/*
 * Builds the Dagger object graph for the planned-disturbance splash screen and fills a
 * PlannedDisturbanceInfoSplashFragment's presenter and analytics fields. A caller gets a Builder,
 * supplies an SjComponent and a DisturbanceParameter, and calls build(). inject() then sets one
 * cached presenter and SjComponent's analytics on the fragment. Unlike the overview graph, the
 * splash presenter receives only the model. The parameter reaches it indirectly, through the
 * PlannedDisturbancesModelImpl built from it.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter;
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl;

public final class DaggerPlannedDisturbanceSplashComponent {
  private DaggerPlannedDisturbanceSplashComponent() {}

  public static PlannedDisturbanceSplashComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Setters reject null immediately. build() fails if either value was never set, because the
   * model needs both.
   */
  private static final class Builder implements PlannedDisturbanceSplashComponent.Builder {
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
    public PlannedDisturbanceSplashComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, DisturbanceParameter.class);
      return new PlannedDisturbanceSplashComponentImpl(sjComponent, parameter);
    }
  }

  private static final class PlannedDisturbanceSplashComponentImpl implements PlannedDisturbanceSplashComponent {
    private final PlannedDisturbanceSplashComponentImpl plannedDisturbanceSplashComponentImpl = this;

    /**
     * DoubleCheck makes presenter creation happen once per component. Later inject() calls reuse
     * that same presenter.
     */
    private Provider<PlannedDisturbanceSplashPresenterImpl> plannedDisturbanceSplashPresenterImplProvider;

    private final SjComponent sjComponent;

    private final DisturbanceParameter parameter;

    private PlannedDisturbanceSplashComponentImpl(SjComponent sjComponentParam,
        DisturbanceParameter parameterParam) {
      this.sjComponent = sjComponentParam;
      this.parameter = parameterParam;
      // Fields are assigned first, since the provider set up in initialize reads them when get()
      // is first called.
      initialize(sjComponentParam, parameterParam);
    }

    /**
     * Builds a new model from the repository and the parameter, throwing if SjComponent returns a
     * null repository. It is reached only through the cached provider, so it runs once per
     * component.
     */
    private PlannedDisturbancesModelImpl plannedDisturbancesModelImpl() {
      return new PlannedDisturbancesModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getDisturbanceTextRepository()), parameter);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final DisturbanceParameter parameterParam) {
      this.plannedDisturbanceSplashPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<PlannedDisturbanceSplashPresenterImpl>(plannedDisturbanceSplashComponentImpl, 0));
    }

    @Override
    public void inject(PlannedDisturbanceInfoSplashFragment plannedDisturbanceInfoSplashFragment) {
      injectPlannedDisturbanceInfoSplashFragment(plannedDisturbanceInfoSplashFragment);
    }

    private PlannedDisturbanceInfoSplashFragment injectPlannedDisturbanceInfoSplashFragment(
        PlannedDisturbanceInfoSplashFragment instance) {
      // Shared presenter from the cached provider. Two fragments injected by one component get the
      // same instance.
      PlannedDisturbanceInfoSplashFragment_MembersInjector.injectPresenter(instance, plannedDisturbanceSplashPresenterImplProvider.get());
      // Looked up from SjComponent on every injection, with a null result rejected.
      PlannedDisturbanceInfoSplashFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final PlannedDisturbanceSplashComponentImpl plannedDisturbanceSplashComponentImpl;

      private final int id;

      SwitchingProvider(PlannedDisturbanceSplashComponentImpl plannedDisturbanceSplashComponentImpl,
          int id) {
        this.plannedDisturbanceSplashComponentImpl = plannedDisturbanceSplashComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0, set in initialize, maps to a binding. Any other id raises an AssertionError.
        switch (id) {
          case 0: // se.sj.android.purchase2.planneddisturbance.splash.info.PlannedDisturbanceSplashPresenterImpl 
          return (T) new PlannedDisturbanceSplashPresenterImpl(plannedDisturbanceSplashComponentImpl.plannedDisturbancesModelImpl());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
