/*
 * Creates the InvoiceReferencePaymentBottomSheetComponent from an SjComponent and uses it to fill
 * an InvoiceReferencePaymentBottomSheetFragment. The call order is builder(), sjComponent(...),
 * build(), then inject on the result. inject copies preferences, current environment, remote
 * config, analytics and product flavor into the fragment via
 * PaymentBottomSheetFragment_MembersInjector, asking SjComponent anew each time.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerInvoiceReferencePaymentBottomSheetComponent {
  private DaggerInvoiceReferencePaymentBottomSheetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * A null SjComponent fails here with a NullPointerException rather than later during inject.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public InvoiceReferencePaymentBottomSheetComponent build() {
      // Throws IllegalStateException if sjComponent was skipped; each successful call builds a
      // separate implementation that shares the same SjComponent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new InvoiceReferencePaymentBottomSheetComponentImpl(sjComponent);
    }
  }

  private static final class InvoiceReferencePaymentBottomSheetComponentImpl implements InvoiceReferencePaymentBottomSheetComponent {
    private final SjComponent sjComponent;

    private final InvoiceReferencePaymentBottomSheetComponentImpl invoiceReferencePaymentBottomSheetComponentImpl = this;

    private InvoiceReferencePaymentBottomSheetComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    /**
     * Delegates to the private helper and discards the fragment it returns.
     */
    @Override
    public void inject(InvoiceReferencePaymentBottomSheetFragment invoiceReferencePaymentBottomSheetFragment) {
      injectInvoiceReferencePaymentBottomSheetFragment(invoiceReferencePaymentBottomSheetFragment);
    }

    /**
     * checkNotNullFromComponent throws on any null getter result, so a failure stops injection
     * part-way with the earlier fields already assigned.
     */
    private InvoiceReferencePaymentBottomSheetFragment injectInvoiceReferencePaymentBottomSheetFragment(InvoiceReferencePaymentBottomSheetFragment instance) {
      PaymentBottomSheetFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PaymentBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      PaymentBottomSheetFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      PaymentBottomSheetFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PaymentBottomSheetFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getProductFlavor()));
      return instance;
    }
  }
}
