/*
 * Creates LoyaltyCardComponent instances that inject a LoyaltyCardFragment with the account
 * manager, customers repository and analytics from a parent SjComponent. The builder stores the
 * parent, and build() refuses to proceed without it. Each inject call fetches the three
 * dependencies from the parent again and writes them through LoyaltyCardFragment_MembersInjector.
 */
package se.sj.android.account;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerLoyaltyCardComponent {
  private DaggerLoyaltyCardComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class LoyaltyCardComponentImpl implements LoyaltyCardComponent {
    private final LoyaltyCardComponentImpl loyaltyCardComponentImpl = this;

    private final SjComponent sjComponent;

    private LoyaltyCardComponentImpl(SjComponent sjComponent) {

      this.sjComponent = sjComponent;
    }

    @Override
    public void inject(LoyaltyCardFragment fragment) {
      injectLoyaltyCardFragment(fragment);
    }

    /**
     * The fields are set in this order, and each value is checked for null before it is assigned.
     * A null from the parent stops injection partway, leaving earlier fields set and later ones
     * unset.
     */
    private LoyaltyCardFragment injectLoyaltyCardFragment(LoyaltyCardFragment instance) {
      LoyaltyCardFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      LoyaltyCardFragment_MembersInjector.injectCustomersRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCustomersRepository()));
      LoyaltyCardFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null parent is rejected here, before build() is reached.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public LoyaltyCardComponent build() {
      // build() throws if the builder never received an SjComponent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new LoyaltyCardComponentImpl(sjComponent);
    }
  }
}
