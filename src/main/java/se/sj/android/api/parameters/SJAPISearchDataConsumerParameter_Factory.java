/*
 * Supplies SJAPISearchDataConsumerParameter instances for dependency injection. The constructor,
 * or the equivalent static create, stores eight providers. Each get() asks every provider for a
 * value, in constructor order, and hands the results to newInstance, which calls the parameter's
 * constructor directly. Because get() pulls again on each call, whether instances share values
 * depends on the providers' own scoping.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableSet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SJAPISearchDataConsumerParameter_Factory implements Factory<SJAPISearchDataConsumerParameter> {
  private final Provider<BasicObjectParameter> consumerCategoryProvider;

  private final Provider<String> loyaltyIdProvider;

  private final Provider<SJAPICustomerParameter> personCustomerProvider;

  private final Provider<String> discountCodeIdProvider;

  private final Provider<String> discountInstanceProvider;

  private final Provider<String> discountSecurityProvider;

  private final Provider<String> selectedAgeProvider;

  private final Provider<ImmutableSet<String>> claimsProvider;

  /**
   * Arguments are positional and five of them are Provider<String>. Swapping loyaltyId,
   * discountCodeId, discountInstance, discountSecurity or selectedAge at a call site would still
   * compile and would silently mix up the values.
   */
  public SJAPISearchDataConsumerParameter_Factory(Provider<BasicObjectParameter> consumerCategoryProvider, Provider<String> loyaltyIdProvider, Provider<SJAPICustomerParameter> personCustomerProvider, Provider<String> discountCodeIdProvider, Provider<String> discountInstanceProvider, Provider<String> discountSecurityProvider, Provider<String> selectedAgeProvider, Provider<ImmutableSet<String>> claimsProvider) {
    this.consumerCategoryProvider = consumerCategoryProvider;
    this.loyaltyIdProvider = loyaltyIdProvider;
    this.personCustomerProvider = personCustomerProvider;
    this.discountCodeIdProvider = discountCodeIdProvider;
    this.discountInstanceProvider = discountInstanceProvider;
    this.discountSecurityProvider = discountSecurityProvider;
    this.selectedAgeProvider = selectedAgeProvider;
    this.claimsProvider = claimsProvider;
  }

  @Override
  public SJAPISearchDataConsumerParameter get() {
    // Each provider's get() runs here, once per call, in the argument order newInstance expects.
    // An exception from any provider ends the call before the parameter is built.
    return newInstance(consumerCategoryProvider.get(), loyaltyIdProvider.get(), personCustomerProvider.get(), discountCodeIdProvider.get(), discountInstanceProvider.get(), discountSecurityProvider.get(), selectedAgeProvider.get(), claimsProvider.get());
  }

  public static SJAPISearchDataConsumerParameter_Factory create(Provider<BasicObjectParameter> consumerCategoryProvider, Provider<String> loyaltyIdProvider, Provider<SJAPICustomerParameter> personCustomerProvider, Provider<String> discountCodeIdProvider, Provider<String> discountInstanceProvider, Provider<String> discountSecurityProvider, Provider<String> selectedAgeProvider, Provider<ImmutableSet<String>> claimsProvider) {
    return new SJAPISearchDataConsumerParameter_Factory(consumerCategoryProvider, loyaltyIdProvider, personCustomerProvider, discountCodeIdProvider, discountInstanceProvider, discountSecurityProvider, selectedAgeProvider, claimsProvider);
  }

  /**
   * Builds the parameter from already resolved values without touching any provider, so it can
   * also be called with values obtained elsewhere.
   */
  public static SJAPISearchDataConsumerParameter newInstance(BasicObjectParameter consumerCategory, String loyaltyId, SJAPICustomerParameter personCustomer, String discountCodeId, String discountInstance, String discountSecurity, String selectedAge, ImmutableSet<String> claims) {
    return new SJAPISearchDataConsumerParameter(consumerCategory, loyaltyId, personCustomer, discountCodeId, discountInstance, discountSecurity, selectedAge, claims);
  }
}
