/*
 * Builds the object graph that fills a LoyaltyPointsOverviewFragment. A caller gets a Builder from
 * builder(), must pass an SjComponent, then calls build, which creates a
 * LoyaltyPointsComponentImpl. That instance sets up one DoubleCheck-wrapped provider for
 * LoyaltyPointsOverviewModelImpl, whose only dependency is the AccountManager taken from the
 * SjComponent. inject then makes a fresh presenter around that shared model and writes it into the
 * fragment through LoyaltyPointsOverviewFragment_MembersInjector.
 */
package se.sj.android.account.points.overview;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerLoyaltyPointsComponent {
  private DaggerLoyaltyPointsComponent() {}

  public static LoyaltyPointsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoyaltyPointsComponent.Builder {
    private SjComponent sjComponent;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // A null argument is rejected here with a NullPointerException, so build only has to check
      // that this setter was called.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public LoyaltyPointsComponent build() {
      // This throws IllegalStateException if sjComponent was never set, for example when build
      // follows builder() directly.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new LoyaltyPointsComponentImpl(sjComponent);
    }
  }

  private static final class LoyaltyPointsComponentImpl implements LoyaltyPointsComponent {
    private final SjComponent sjComponent;

    private final LoyaltyPointsComponentImpl loyaltyPointsComponentImpl = this;

    private Provider<LoyaltyPointsOverviewModelImpl> loyaltyPointsOverviewModelImplProvider;

    private LoyaltyPointsComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam) {
      // DoubleCheck keeps the first model it builds, so every fragment injected by one component
      // instance shares a single LoyaltyPointsOverviewModelImpl. Separate component instances each
      // get their own.
      this.loyaltyPointsOverviewModelImplProvider =
          DoubleCheck.provider(
              new SwitchingProvider<LoyaltyPointsOverviewModelImpl>(
                  loyaltyPointsComponentImpl, 0));
    }

    @Override
    public void inject(LoyaltyPointsOverviewFragment loyaltyPointsOverviewFragment) {
      injectLoyaltyPointsOverviewFragment(loyaltyPointsOverviewFragment);
    }

    private LoyaltyPointsOverviewPresenterImpl loyaltyPointsOverviewPresenterImpl() {
      // A new presenter is made on every call; only the model behind it is shared.
      return new LoyaltyPointsOverviewPresenterImpl(loyaltyPointsOverviewModelImplProvider.get());
    }

    private LoyaltyPointsOverviewFragment injectLoyaltyPointsOverviewFragment(
        LoyaltyPointsOverviewFragment instance) {
      LoyaltyPointsOverviewFragment_MembersInjector.injectPresenter(
          instance, loyaltyPointsOverviewPresenterImpl());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final LoyaltyPointsComponentImpl loyaltyPointsComponentImpl;

      private final int id;

      SwitchingProvider(LoyaltyPointsComponentImpl loyaltyPointsComponentImpl, int id) {
        this.loyaltyPointsComponentImpl = loyaltyPointsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // The id picks the binding to build. initialize only hands out 0, and any other id ends in
        // the AssertionError below.
        switch (id) {
          case 0: // se.sj.android.account.points.overview.LoyaltyPointsOverviewModelImpl
          return (T) new LoyaltyPointsOverviewModelImpl(
              Preconditions.checkNotNullFromComponent(
                  loyaltyPointsComponentImpl.sjComponent.getAccountManager()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
