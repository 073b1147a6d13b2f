/*
 * Creates YearCardComponent instances that inject a YearCardFragment from a parent SjComponent.
 * The fragment receives the discounts repository, account manager, logged-in notification
 * repository and preferences. The builder needs the parent before build(), which checks for it.
 * Every inject call looks the four values up on the parent again and writes them through
 * YearCardFragment_MembersInjector.
 */
package se.sj.android.account;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerYearCardComponent {
  private DaggerYearCardComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class YearCardComponentImpl implements YearCardComponent {
    private final YearCardComponentImpl yearCardComponentImpl = this;

    private final SjComponent sjComponent;

    private YearCardComponentImpl(SjComponent sjComponent) {

      this.sjComponent = sjComponent;
    }

    @Override
    public void inject(YearCardFragment fragment) {
      injectYearCardFragment(fragment);
    }

    /**
     * The four fields are set in this order, each after a null check on the parent's result. If a
     * getter returns null, injection throws at that point and the remaining fields stay unset.
     */
    private YearCardFragment injectYearCardFragment(YearCardFragment instance) {
      YearCardFragment_MembersInjector.injectDiscountRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDiscountsRepository()));
      YearCardFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      YearCardFragment_MembersInjector.injectLoggedInNotificationRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getLoggedInNotificationRepository()));
      YearCardFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null parent is rejected here, at the moment it is supplied.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public YearCardComponent build() {
      // build() throws if the builder never received an SjComponent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new YearCardComponentImpl(sjComponent);
    }
  }
}
