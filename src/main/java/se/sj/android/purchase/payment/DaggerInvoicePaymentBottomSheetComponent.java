/*
 * Produces the InvoicePaymentBottomSheetComponent: the Builder takes the one required SjComponent,
 * and build returns a private implementation. Its inject sets preferences, current environment,
 * remote config, analytics and product flavor on an InvoicePaymentBottomSheetFragment. It uses the
 * setters of PaymentBottomSheetFragment_MembersInjector and reads the values from SjComponent on
 * each call rather than storing them.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerInvoicePaymentBottomSheetComponent {
  private DaggerInvoicePaymentBottomSheetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException for a null argument and returns the same Builder so calls can
     * chain.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public InvoicePaymentBottomSheetComponent build() {
      // Throws IllegalStateException when no SjComponent was set, so a component without its
      // dependency cannot be created.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new InvoicePaymentBottomSheetComponentImpl(sjComponent);
    }
  }

  private static final class InvoicePaymentBottomSheetComponentImpl implements InvoicePaymentBottomSheetComponent {
    private final SjComponent sjComponent;

    private final InvoicePaymentBottomSheetComponentImpl invoicePaymentBottomSheetComponentImpl = this;

    private InvoicePaymentBottomSheetComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(InvoicePaymentBottomSheetFragment invoicePaymentBottomSheetFragment) {
      injectInvoicePaymentBottomSheetFragment(invoicePaymentBottomSheetFragment);
    }

    /**
     * Returns the same fragment it received. Each dependency must be non-null, or
     * checkNotNullFromComponent throws before that field is written.
     */
    private InvoicePaymentBottomSheetFragment injectInvoicePaymentBottomSheetFragment(InvoicePaymentBottomSheetFragment instance) {
      PaymentBottomSheetFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PaymentBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      PaymentBottomSheetFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      PaymentBottomSheetFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PaymentBottomSheetFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getProductFlavor()));
      return instance;
    }
  }
}
