/*
 * Builds the component that fills a PurchaseSplashFragment's fields. A caller gets a Builder, must
 * hand it an SjComponent, then calls build. Calling inject on the result pulls each dependency
 * from that SjComponent and passes it to the fragment's members injector. Nothing is cached, so
 * every inject call asks the SjComponent again.
 */
package se.sj.android.purchase.splash;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerPurchaseSplashComponent {

  private DaggerPurchaseSplashComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so build only has to check whether this setter was ever called.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public PurchaseSplashComponent build() {
      // Throws if sjComponent was never set, before any component instance exists.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PurchaseSplashComponentImpl(sjComponent);
    }
  }

  private static final class PurchaseSplashComponentImpl implements PurchaseSplashComponent {

    private final PurchaseSplashComponentImpl purchaseSplashComponentImpl = this;

    private final SjComponent sjComponent;

    private PurchaseSplashComponentImpl(SjComponent sjComponent) {

      this.sjComponent = sjComponent;
    }

    @Override
    public void inject(PurchaseSplashFragment purchaseSplashFragment) {
      injectPurchaseSplashFragment(purchaseSplashFragment);
    }

    /**
     * Sets the fragment's dependencies in a fixed order. Each one comes from an SjComponent getter
     * wrapped in checkNotNullFromComponent, which throws if the getter returns null, so the
     * fragment is never left with a null one. Returns the same instance it was given.
     */
    private PurchaseSplashFragment injectPurchaseSplashFragment(
        PurchaseSplashFragment instance) {
      PurchaseSplashFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      PurchaseSplashFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      PurchaseSplashFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      PurchaseSplashFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      PurchaseSplashFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
      PurchaseSplashFragment_MembersInjector.injectPropositionsRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPropositionRepository()));
      PurchaseSplashFragment_MembersInjector.injectFeedbackIntentCreator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getFeedbackIntentCreator()));
      PurchaseSplashFragment_MembersInjector.injectFileProviderAccess(instance, Preconditions.checkNotNullFromComponent(sjComponent.getFileAccessProviderAccess()));
      PurchaseSplashFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      PurchaseSplashFragment_MembersInjector.injectTravelPassRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelPassRepository()));
      return instance;
    }
  }
}
