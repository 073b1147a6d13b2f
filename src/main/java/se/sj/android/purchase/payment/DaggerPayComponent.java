/*
 * Builds the PayComponent and fills a PayFragment with thirteen objects taken from SjComponent,
 * including API services, repositories, the database, Moshi, analytics and the API interceptor.
 * Control runs builder(), sjComponent(...), build(), then inject. inject calls the static setters
 * of PayFragment_MembersInjector one after another. The component holds only the SjComponent, so
 * every inject call asks it again for each object.
 */
package se.sj.android.purchase.payment;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerPayComponent {
  private DaggerPayComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException; build uses the last non-null value given.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public PayComponent build() {
      // Throws IllegalStateException when sjComponent was never provided.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PayComponentImpl(sjComponent);
    }
  }

  private static final class PayComponentImpl implements PayComponent {
    private final SjComponent sjComponent;

    private final PayComponentImpl payComponentImpl = this;

    private PayComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(PayFragment payFragment) {
      injectPayFragment(payFragment);
    }

    /**
     * Thirteen getters are read from SjComponent in this order, each through
     * checkNotNullFromComponent, which throws on null. When that happens, fields set earlier in
     * the list stay set and later ones are left untouched.
     */
    private PayFragment injectPayFragment(PayFragment instance) {
      PayFragment_MembersInjector.injectMBarcodesRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getBarcodesRepository()));
      PayFragment_MembersInjector.injectOrdersService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getOrdersApiService()));
      PayFragment_MembersInjector.injectPaymentService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPaymentApiService()));
      PayFragment_MembersInjector.injectMoshi(instance, Preconditions.checkNotNullFromComponent(sjComponent.getMoshi()));
      PayFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PayFragment_MembersInjector.injectInterceptor(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSjApiInterceptor()));
      PayFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      PayFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PayFragment_MembersInjector.injectServletsService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getServletsApiService()));
      PayFragment_MembersInjector.injectMDatabase(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDatabase()));
      PayFragment_MembersInjector.injectMOrderRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getOrderRepository()));
      PayFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      PayFragment_MembersInjector.injectFileProviderAccess(instance, Preconditions.checkNotNullFromComponent(sjComponent.getFileAccessProviderAccess()));
      return instance;
    }
  }
}
