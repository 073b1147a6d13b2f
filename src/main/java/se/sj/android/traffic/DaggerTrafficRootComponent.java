/*
 * Builds a component that injects a TrafficRootFragment with remote config, analytics and
 * navigator taken directly from an SjComponent. It keeps no providers or cached objects, so each
 * inject call reads all three from the parent again.
 */
package se.sj.android.traffic;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerTrafficRootComponent {
  private DaggerTrafficRootComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public TrafficRootComponent build() {
      // Fails if sjComponent was never supplied; the setter already rejects null.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new TrafficRootComponentImpl(sjComponent);
    }
  }

  private static final class TrafficRootComponentImpl implements TrafficRootComponent {
    private final SjComponent sjComponent;

    private final TrafficRootComponentImpl trafficRootComponentImpl = this;

    private TrafficRootComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(TrafficRootFragment fragment) {
      injectTrafficRootFragment(fragment);
    }

    private TrafficRootFragment injectTrafficRootFragment(TrafficRootFragment instance) {
      // Each value is null-checked as it leaves SjComponent, so a parent that returns null fails
      // here instead of when the fragment uses the field.
      TrafficRootFragment_MembersInjector.injectMRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      TrafficRootFragment_MembersInjector.injectMAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      TrafficRootFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }
  }
}
