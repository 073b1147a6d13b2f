/*
 * Assembles GenericPaymentBottomSheetComponent around a caller-supplied SjComponent and uses it to
 * fill a GenericPaymentBottomSheetFragment's fields. The Builder must receive sjComponent before
 * build. The resulting implementation keeps only that reference. On each inject call it copies
 * preferences, environment, remote config, analytics and flavor through
 * PaymentBottomSheetFragment_MembersInjector.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerGenericPaymentBottomSheetComponent {
  private DaggerGenericPaymentBottomSheetComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Null is rejected with a NullPointerException at once; calling this twice keeps the last
     * value.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public GenericPaymentBottomSheetComponent build() {
      // Without a prior sjComponent call this throws IllegalStateException instead of returning a
      // component.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new GenericPaymentBottomSheetComponentImpl(sjComponent);
    }
  }

  private static final class GenericPaymentBottomSheetComponentImpl implements GenericPaymentBottomSheetComponent {
    private final SjComponent sjComponent;

    private final GenericPaymentBottomSheetComponentImpl genericPaymentBottomSheetComponentImpl = this;

    private GenericPaymentBottomSheetComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(GenericPaymentBottomSheetFragment genericPaymentBottomSheetFragment) {
      injectGenericPaymentBottomSheetFragment(genericPaymentBottomSheetFragment);
    }

    /**
     * The five setters run in a fixed order. If SjComponent returns null for one,
     * checkNotNullFromComponent throws and the later fields stay unset.
     */
    private GenericPaymentBottomSheetFragment injectGenericPaymentBottomSheetFragment(GenericPaymentBottomSheetFragment instance) {
      PaymentBottomSheetFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PaymentBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      PaymentBottomSheetFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      PaymentBottomSheetFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PaymentBottomSheetFragment_MembersInjector.injectFlavor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getProductFlavor()));
      return instance;
    }
  }
}
