/*
 * Creates the CreditCardPaymentBottomSheetComponent: builder() returns a Builder, sjComponent
 * stores the required dependency, and build wraps it in a private implementation. inject then
 * fetches preferences, current environment, remote config, analytics and product flavor from
 * SjComponent and sets them on a CreditCardPaymentBottomSheetFragment. It uses the same
 * PaymentBottomSheetFragment_MembersInjector setters as the authentication sheet.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

/**
 * The private constructor leaves this class usable only through builder(); nothing here creates an
 * instance of it.
 */
public final class DaggerCreditCardPaymentBottomSheetComponent {
  private DaggerCreditCardPaymentBottomSheetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    /**
     * Calling build without sjComponent throws IllegalStateException; each build returns a new,
     * separate implementation.
     */
    public CreditCardPaymentBottomSheetComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CreditCardPaymentBottomSheetComponentImpl(sjComponent);
    }
  }

  private static final class CreditCardPaymentBottomSheetComponentImpl implements CreditCardPaymentBottomSheetComponent {
    private final SjComponent sjComponent;

    private final CreditCardPaymentBottomSheetComponentImpl creditCardPaymentBottomSheetComponentImpl = this;

    private CreditCardPaymentBottomSheetComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(CreditCardPaymentBottomSheetFragment creditCardPaymentBottomSheetFragment) {
      injectCreditCardPaymentBottomSheetFragment(creditCardPaymentBottomSheetFragment);
    }

    /**
     * Each value is checked with checkNotNullFromComponent, which throws on a null from
     * SjComponent. Values are fetched per call and not held by the component.
     */
    private CreditCardPaymentBottomSheetFragment injectCreditCardPaymentBottomSheetFragment(CreditCardPaymentBottomSheetFragment instance) {
      PaymentBottomSheetFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PaymentBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      PaymentBottomSheetFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      PaymentBottomSheetFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PaymentBottomSheetFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getProductFlavor()));
      return instance;
    }
  }
}
