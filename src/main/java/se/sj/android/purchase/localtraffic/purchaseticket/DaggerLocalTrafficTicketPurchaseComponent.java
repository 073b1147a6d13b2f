/*
 * Builds the dependencies for the local traffic ticket purchase screen with Dagger. A Builder
 * collects a parent SjComponent and a PurchaseParameter, and build() turns them into a component
 * whose inject method fills a LocalTrafficTicketPurchaseFragment. Injection creates a model from
 * nine SjComponent getters plus the parameter, passes that model to a new presenter, and then
 * writes the presenter, remote config, analytics and preferences into the fragment through the
 * members injector. Nothing is cached, so every inject call creates a fresh presenter and a fresh
 * model.
 */
package se.sj.android.purchase.localtraffic.purchaseticket;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase.PurchaseParameter;

public final class DaggerLocalTrafficTicketPurchaseComponent {
  /**
   * The private constructor leaves builder() as the only way to obtain a component.
   */
  private DaggerLocalTrafficTicketPurchaseComponent() {
  }

  /**
   * Each call returns a new, empty Builder, and both sjComponent and parameter must be set on it
   * before build() is called.
   */
  public static LocalTrafficTicketPurchaseComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Keeps the two builder inputs for its whole lifetime and asks the parent SjComponent for every
   * other dependency each time one is needed.
   */
  private static final class LocalTrafficTicketPurchaseComponentImpl implements LocalTrafficTicketPurchaseComponent {
    private final LocalTrafficTicketPurchaseComponentImpl localTrafficTicketPurchaseComponentImpl
        =this;

    /**
     * The same PurchaseParameter instance goes to both the model and the presenter, so the two
     * always work on one parameter object.
     */
    private final PurchaseParameter parameter;

    private final SjComponent sjComponent;

    private LocalTrafficTicketPurchaseComponentImpl(SjComponent sjComponentParam,
        PurchaseParameter parameterParam) {
      this.parameter = parameterParam;
      this.sjComponent = sjComponentParam;
    }

    /**
     * Every SjComponent getter is wrapped in checkNotNullFromComponent, which throws a
     * NullPointerException if the parent returns null, so a missing dependency fails here rather
     * than later inside the model.
     */
    private LocalTrafficTicketPurchaseModelImpl localTrafficTicketPurchaseModelImpl() {
      return new LocalTrafficTicketPurchaseModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(sjComponent.getBarcodesRepository()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelsApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(sjComponent.getServletsApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()), parameter);
    }

    /**
     * Calls localTrafficTicketPurchaseModelImpl() on every invocation, so each presenter owns its
     * own model.
     */
    private LocalTrafficTicketPurchasePresenterImpl localTrafficTicketPurchasePresenterImpl() {
      return new LocalTrafficTicketPurchasePresenterImpl(parameter, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(sjComponent.getTermsData()), localTrafficTicketPurchaseModelImpl());
    }

    @Override
    public void inject(LocalTrafficTicketPurchaseFragment target) {
      injectLocalTrafficTicketPurchaseFragment(target);
    }

    /**
     * Fields are set in the order presenter, remote config, analytics, preferences. If a later
     * getter returns null, the exception is thrown after the earlier fields are already assigned.
     */
    private LocalTrafficTicketPurchaseFragment injectLocalTrafficTicketPurchaseFragment(
        LocalTrafficTicketPurchaseFragment instance) {
      LocalTrafficTicketPurchaseFragment_MembersInjector.injectPresenter(instance, localTrafficTicketPurchasePresenterImpl());
      LocalTrafficTicketPurchaseFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      LocalTrafficTicketPurchaseFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      LocalTrafficTicketPurchaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }
  }

  /**
   * Mutable and not reusable in any guarded way: calling a setter again simply overwrites the
   * previous value.
   */
  private static final class Builder implements LocalTrafficTicketPurchaseComponent.Builder {
    private PurchaseParameter parameter;

    private SjComponent sjComponent;

    @Override
    public Builder sjComponent(SjComponent sjComponentParam) {
      // A null argument is rejected at once with a NullPointerException instead of waiting for
      // build().
      this.sjComponent = Preconditions.checkNotNull(sjComponentParam);
      return this;
    }

    @Override
    public Builder parameter(PurchaseParameter parameterParam) {
      this.parameter = Preconditions.checkNotNull(parameterParam);
      return this;
    }

    @Override
    public LocalTrafficTicketPurchaseComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called,
      // so a component never holds a null input.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, PurchaseParameter.class);
      return new LocalTrafficTicketPurchaseComponentImpl(sjComponent, parameter);
    }
  }
}
