/*
 * Creates AccountComponent instances that fill an AccountFragment's accountManager from a parent
 * SjComponent. The builder must receive the SjComponent before build() is called. Each inject call
 * then asks the parent for the manager again and hands it to AccountFragment_MembersInjector.
 */
package se.sj.android.account;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerAccountComponent {
  private DaggerAccountComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null parent is rejected here, so the mistake surfaces when the builder is set up rather
      // than at injection time.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public AccountComponent build() {
      // build() throws if sjComponent() was never called on this builder.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new AccountComponentImpl(sjComponent);
    }
  }

  private static final class AccountComponentImpl implements AccountComponent {
    private final AccountComponentImpl accountComponentImpl = this;

    private final SjComponent sjComponent;

    private AccountComponentImpl(SjComponent sjComponent) {

      this.sjComponent = sjComponent;
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      // This throws if the parent returns null for the account manager, so the fragment never
      // receives a null there.
      AccountFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      return instance;
    }
  }
}
