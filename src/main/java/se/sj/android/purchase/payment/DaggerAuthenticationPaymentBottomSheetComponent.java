/*
 * Builds the AuthenticationPaymentBottomSheetComponent. A caller gets a Builder, hands it an
 * SjComponent and calls build, which returns a private implementation holding that SjComponent.
 * Its inject method reads preferences, current environment, remote config, analytics and product
 * flavor from SjComponent. It writes them into the fragment through
 * PaymentBottomSheetFragment_MembersInjector. Nothing is cached, so each inject call asks
 * SjComponent again.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerAuthenticationPaymentBottomSheetComponent {
  private DaggerAuthenticationPaymentBottomSheetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad argument fails here rather than
     * at build or inject.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public AuthenticationPaymentBottomSheetComponent build() {
      // Fails with an IllegalStateException when sjComponent was never set, because inject reads
      // every value from it.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new AuthenticationPaymentBottomSheetComponentImpl(sjComponent);
    }
  }

  private static final class AuthenticationPaymentBottomSheetComponentImpl implements AuthenticationPaymentBottomSheetComponent {
    private final SjComponent sjComponent;

    private final AuthenticationPaymentBottomSheetComponentImpl authenticationPaymentBottomSheetComponentImpl = this;

    private AuthenticationPaymentBottomSheetComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(AuthenticationPaymentBottomSheetFragment authenticationPaymentBottomSheetFragment) {
      injectAuthenticationPaymentBottomSheetFragment(authenticationPaymentBottomSheetFragment);
    }

    /**
     * Each getter result passes checkNotNullFromComponent, which throws if SjComponent returns
     * null, so no null is stored from here. A throw part-way leaves the earlier fields already
     * set.
     */
    private AuthenticationPaymentBottomSheetFragment injectAuthenticationPaymentBottomSheetFragment(AuthenticationPaymentBottomSheetFragment instance) {
      PaymentBottomSheetFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PaymentBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      PaymentBottomSheetFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      PaymentBottomSheetFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PaymentBottomSheetFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getProductFlavor()));
      return instance;
    }
  }
}
