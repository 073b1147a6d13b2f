/*
 * Wires ArrivalNotificationService to dependencies exposed by an SjComponent. A caller obtains a
 * Builder, supplies the SjComponent and calls build. The resulting component's inject writes
 * preferences and navigator into the service through ArrivalNotificationService_MembersInjector.
 */
package se.sj.android.intravelmode;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerArrivalNotificationServiceComponent {
  private DaggerArrivalNotificationServiceComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null component is rejected here immediately, so the failure happens when the value is
      // set rather than later during injection.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public ArrivalNotificationServiceComponent build() {
      // Throws if sjComponent was never set, so build cannot produce a component without its
      // parent.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new ArrivalNotificationServiceComponentImpl(sjComponent);
    }
  }

  private static final class ArrivalNotificationServiceComponentImpl implements ArrivalNotificationServiceComponent {
    private final SjComponent sjComponent;

    private final ArrivalNotificationServiceComponentImpl arrivalNotificationServiceComponentImpl = this;

    private ArrivalNotificationServiceComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(ArrivalNotificationService service) {
      injectArrivalNotificationService(service);
    }

    private ArrivalNotificationService injectArrivalNotificationService(
        ArrivalNotificationService instance) {
      // checkNotNullFromComponent throws if SjComponent returns null for a dependency, so the
      // service never receives a null preferences or navigator.
      ArrivalNotificationService_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      ArrivalNotificationService_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }
  }
}
