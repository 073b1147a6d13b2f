/*
 * Dagger component that injects CarriagesContainerView with an analytics instance taken from an
 * SjComponent it depends on. The builder must receive that parent before build. The component then
 * hands a SwitchingProvider to the members injector, wrapped in a Lazy, so the parent is queried
 * only when the view first uses analytics.
 */
package se.sj.android.purchase.journey.seatmap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCarriagesContainerViewComponent {
  private DaggerCarriagesContainerViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null immediately, so a missing parent shows up here rather than at injection.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public CarriagesContainerViewComponent build() {
      // Fails the build if sjComponent was never set.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CarriagesContainerViewComponentImpl(sjComponent);
    }
  }

  private static final class CarriagesContainerViewComponentImpl implements CarriagesContainerViewComponent {
    private final SjComponent sjComponent;

    /**
     * Self-reference handed to each SwitchingProvider so it can reach the parent component.
     */
    private final CarriagesContainerViewComponentImpl carriagesContainerViewComponentImpl = this;

    private Provider<SJAnalytics> getAnalyticsProvider;

    private CarriagesContainerViewComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam) {
      this.getAnalyticsProvider = new SwitchingProvider<>(carriagesContainerViewComponentImpl, 0);
    }

    @Override
    public void inject(CarriagesContainerView carriagesContainerView) {
      injectCarriagesContainerView(carriagesContainerView);
    }

    private CarriagesContainerView injectCarriagesContainerView(CarriagesContainerView instance) {
      // Each inject call creates a new Lazy, so two views do not share a memoized instance from
      // this component, though the parent may return the same object.
      CarriagesContainerView_MembersInjector.injectAnalytics(instance, DoubleCheck.lazy(getAnalyticsProvider));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CarriagesContainerViewComponentImpl carriagesContainerViewComponentImpl;

      private final int id;

      SwitchingProvider(CarriagesContainerViewComponentImpl carriagesContainerViewComponentImpl,
          int id) {
        this.carriagesContainerViewComponentImpl = carriagesContainerViewComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 is the only binding; any other id is a wiring error and throws.
        switch (id) {
          case 0: // se.sj.android.analytics.SJAnalytics 
          return (T) Preconditions.checkNotNullFromComponent(carriagesContainerViewComponentImpl.sjComponent.getAnalytics());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
