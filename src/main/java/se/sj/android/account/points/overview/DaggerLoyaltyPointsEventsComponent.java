/*
 * Builds the object graph that fills a LoyaltyPointsEventsFragment, taking every outside
 * dependency from an SjComponent. After builder(), sjComponent must be set before build is called.
 * The resulting component creates one DoubleCheck-cached LoyaltyPointsEventsModelImpl on first
 * use, from the SjComponent's AccountManager, CustomerApiService and
 * LoggedInNotificationRepository. Each inject call makes a new presenter around that shared model
 * plus the SjComponent's Preferences, then writes the presenter and the repository into the
 * fragment with the static setters of LoyaltyPointsEventsFragment_MembersInjector.
 */
package se.sj.android.account.points.overview;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.account.points.events.LoyaltyPointsEventsFragment;
import se.sj.android.account.points.events.LoyaltyPointsEventsFragment_MembersInjector;
import se.sj.android.account.points.events.LoyaltyPointsEventsModelImpl;
import se.sj.android.account.points.events.LoyaltyPointsEventsPresenterImpl;
import se.sj.android.dagger.SjComponent;

public final class DaggerLoyaltyPointsEventsComponent {
  private DaggerLoyaltyPointsEventsComponent() {}

  public static LoyaltyPointsEventsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoyaltyPointsEventsComponent.Builder {
    private SjComponent sjComponent;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public LoyaltyPointsEventsComponent build() {
      // This throws IllegalStateException if sjComponent was never supplied; the setter above has
      // already rejected null values.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new LoyaltyPointsEventsComponentImpl(sjComponent);
    }
  }

  private static final class LoyaltyPointsEventsComponentImpl implements LoyaltyPointsEventsComponent {
    private final SjComponent sjComponent;

    private final LoyaltyPointsEventsComponentImpl loyaltyPointsEventsComponentImpl = this;

    private Provider<LoyaltyPointsEventsModelImpl> loyaltyPointsEventsModelImplProvider;

    private LoyaltyPointsEventsComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam) {
      // DoubleCheck makes the model a single instance per component, built lazily on the first
      // inject call and reused after that.
      this.loyaltyPointsEventsModelImplProvider =
          DoubleCheck.provider(
              new SwitchingProvider<LoyaltyPointsEventsModelImpl>(
                  loyaltyPointsEventsComponentImpl, 0));
    }

    @Override
    public void inject(LoyaltyPointsEventsFragment loyaltyPointsEventsFragment) {
      injectLoyaltyPointsEventsFragment(loyaltyPointsEventsFragment);
    }

    private LoyaltyPointsEventsPresenterImpl loyaltyPointsEventsPresenterImpl() {
      // The model comes from the cached provider, while Preferences is read from SjComponent on
      // every call. A null Preferences throws here.
      return new LoyaltyPointsEventsPresenterImpl(
          loyaltyPointsEventsModelImplProvider.get(),
          Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
    }

    private LoyaltyPointsEventsFragment injectLoyaltyPointsEventsFragment(
        LoyaltyPointsEventsFragment instance) {
      // The presenter is written first and the repository second, the same order injectMembers
      // uses. Both fields are set before inject returns.
      LoyaltyPointsEventsFragment_MembersInjector.injectPresenter(
          instance, loyaltyPointsEventsPresenterImpl());
      // The fragment takes the repository from the same SjComponent getter the model uses, so both
      // hold whatever object that getter returns.
      LoyaltyPointsEventsFragment_MembersInjector.injectLoggedInNotificationRepository(
          instance,
          Preconditions.checkNotNullFromComponent(
              sjComponent.getLoggedInNotificationRepository()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final LoyaltyPointsEventsComponentImpl loyaltyPointsEventsComponentImpl;

      private final int id;

      SwitchingProvider(LoyaltyPointsEventsComponentImpl loyaltyPointsEventsComponentImpl, int id) {
        this.loyaltyPointsEventsComponentImpl = loyaltyPointsEventsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // initialize only hands out id 0; any other id throws AssertionError.
        switch (id) {
          case 0: // se.sj.android.account.points.events.LoyaltyPointsEventsModelImpl
          // The arguments follow the model constructor's order. Each getter result is
          // null-checked, so a null from SjComponent fails when the model is first built rather
          // than later.
          return (T) new LoyaltyPointsEventsModelImpl(
              Preconditions.checkNotNullFromComponent(
                  loyaltyPointsEventsComponentImpl.sjComponent.getAccountManager()),
              Preconditions.checkNotNullFromComponent(
                  loyaltyPointsEventsComponentImpl.sjComponent.getCustomerApiService()),
              Preconditions.checkNotNullFromComponent(
                  loyaltyPointsEventsComponentImpl.sjComponent
                      .getLoggedInNotificationRepository()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
