// Dagger factory of PaymentSuccessModule.provideFragment, as the generator writes it.
package se.sj.android.purchase.journey.book;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * get delegates to the static provideFragment. That method asks the module for its fragment and
 * throws a NullPointerException if the module returns null.
 */
public final class PaymentSuccessModule_ProvideFragmentFactory implements Factory<PaymentSuccessFragment> {
  private final PaymentSuccessModule module;

  public PaymentSuccessModule_ProvideFragmentFactory(PaymentSuccessModule module) {
    this.module = module;
  }

  @Override
  public PaymentSuccessFragment get() {
    return provideFragment(module);
  }

  public static PaymentSuccessModule_ProvideFragmentFactory create(PaymentSuccessModule module) {
    return new PaymentSuccessModule_ProvideFragmentFactory(module);
  }

  /**
   * Static, so a component can get the fragment from the module without creating a factory.
   */
  public static PaymentSuccessFragment provideFragment(PaymentSuccessModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}
