/*
 * Builds the onboarding component from a parent SjComponent. The builder takes the parent and
 * build wraps it; inject then copies preferences and analytics out of the parent into an
 * OnboardingActivity.
 */
package se.sj.android.onboarding;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerOnboardingComponent {
  private DaggerOnboardingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  private static final class OnboardingComponentImpl implements OnboardingComponent {
    private final OnboardingComponentImpl onboardingComponentImpl = this;

    private final SjComponent sjComponent;

    private OnboardingComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(OnboardingActivity target) {
      injectOnboardingActivity(target);
    }

    /**
     * Reads both values from the parent on each call. A null from either getter fails
     * checkNotNullFromComponent before the field is set.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      OnboardingActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * Rejects null at once, so a bad parent shows up here and not at injection.
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public OnboardingComponent build() {
      // Throws if sjComponent was never called, because every injection reads from the parent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new OnboardingComponentImpl(sjComponent);
    }
  }
}
