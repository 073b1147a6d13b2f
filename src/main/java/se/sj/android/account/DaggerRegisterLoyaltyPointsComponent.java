/*
 * Creates RegisterLoyaltyPointsComponent instances that inject a RegisterLoyaltyPointsFragment
 * from a parent SjComponent. The fragment receives the account manager, the customer API service
 * and the current environment. The builder must be given the parent before build(), which checks
 * for it. Each inject call fetches the three values from the parent again and writes them through
 * RegisterLoyaltyPointsFragment_MembersInjector.
 */
package se.sj.android.account;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerRegisterLoyaltyPointsComponent {
  private DaggerRegisterLoyaltyPointsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class RegisterLoyaltyPointsComponentImpl implements RegisterLoyaltyPointsComponent {
    private final RegisterLoyaltyPointsComponentImpl registerLoyaltyPointsComponentImpl = this;

    private final SjComponent sjComponent;

    private RegisterLoyaltyPointsComponentImpl(SjComponent sjComponent) {

      this.sjComponent = sjComponent;
    }

    @Override
    public void inject(RegisterLoyaltyPointsFragment fragment) {
      injectRegisterLoyaltyPointsFragment(fragment);
    }

    /**
     * Each parent getter is called once per injection, and its result is checked for null before
     * it is assigned. The order is the account manager, then the service, then the environment. A
     * null result throws and leaves the later fields unset.
     */
    private RegisterLoyaltyPointsFragment injectRegisterLoyaltyPointsFragment(RegisterLoyaltyPointsFragment instance) {
      RegisterLoyaltyPointsFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      RegisterLoyaltyPointsFragment_MembersInjector.injectService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCustomerApiService()));
      RegisterLoyaltyPointsFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      return instance;
    }
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null parent is rejected immediately rather than at build() or injection time.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public RegisterLoyaltyPointsComponent build() {
      // build() throws if sjComponent() was never called.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new RegisterLoyaltyPointsComponentImpl(sjComponent);
    }
  }
}
