/*
 * Wires a RegisterForLoyaltyFragment from a parent SjComponent. A caller must pass a non-null
 * SjComponent to the Builder before build(); otherwise build() throws. build() wraps it in the
 * private implementation. That implementation's inject asks SjComponent for the account manager,
 * customer API service and terms data, and writes each one into the fragment through the members
 * injector's static setters. The parent is asked again on every inject call.
 */
package se.sj.android.account.registerforloyalty;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
})
public final class DaggerRegisterForLoyaltyComponent {
  private DaggerRegisterForLoyaltyComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null is rejected here, at the call, rather than later in build().
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public RegisterForLoyaltyComponent build() {
      // This throws if sjComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new RegisterForLoyaltyComponentImpl(sjComponent);
    }
  }

  private static final class RegisterForLoyaltyComponentImpl implements RegisterForLoyaltyComponent {
    private final SjComponent sjComponent;

    private final RegisterForLoyaltyComponentImpl registerForLoyaltyComponentImpl = this;

    private RegisterForLoyaltyComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(RegisterForLoyaltyFragment registerForLoyaltyFragment) {
      injectRegisterForLoyaltyFragment(registerForLoyaltyFragment);
    }

    private RegisterForLoyaltyFragment injectRegisterForLoyaltyFragment(
        RegisterForLoyaltyFragment instance) {
      // checkNotNullFromComponent throws if the parent component hands back null, so the fragment
      // never receives a null dependency.
      RegisterForLoyaltyFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      RegisterForLoyaltyFragment_MembersInjector.injectCustomerApiService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCustomerApiService()));
      RegisterForLoyaltyFragment_MembersInjector.injectTermsData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTermsData()));
      return instance;
    }
  }
}
