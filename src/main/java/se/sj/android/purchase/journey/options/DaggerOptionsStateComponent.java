/*
 * Builds a component that depends only on SjComponent and injects an OptionsState with analytics
 * and preferences. It holds no scoped providers, so each injection asks SjComponent for both
 * objects again.
 */
package se.sj.android.purchase.journey.options;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

final class DaggerOptionsStateComponent {
  private DaggerOptionsStateComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // Null is rejected here, and build() rejects a setter that was never called.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public OptionsStateComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new OptionsStateComponentImpl(sjComponent);
    }
  }

  private static final class OptionsStateComponentImpl implements OptionsStateComponent {
    private final SjComponent sjComponent;

    private final OptionsStateComponentImpl optionsStateComponentImpl = this;

    private OptionsStateComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(OptionsState optionsState) {
      injectOptionsState(optionsState);
    }

    private OptionsState injectOptionsState(OptionsState instance) {
      // Both values are taken from SjComponent at injection time, and a null return throws.
      OptionsState_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      OptionsState_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }
  }
}
