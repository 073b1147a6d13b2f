/*
 * Wires JourneyNotificationService to dependencies exposed by an SjComponent. The Builder must
 * receive a non-null SjComponent before build. The built component's inject then copies
 * preferences, navigator and the order repository from SjComponent into the service through
 * JourneyNotificationService_MembersInjector's static setters.
 */
package se.sj.android.intravelmode;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerJourneyNotificationServiceComponent {
  private DaggerJourneyNotificationServiceComponent() {
  }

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

    public JourneyNotificationServiceComponent build() {
      // Throws if sjComponent was not set. The setter already refuses null, so only a skipped
      // setter call reaches this check.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new JourneyNotificationServiceComponentImpl(sjComponent);
    }
  }

  private static final class JourneyNotificationServiceComponentImpl implements JourneyNotificationServiceComponent {
    private final SjComponent sjComponent;

    private final JourneyNotificationServiceComponentImpl journeyNotificationServiceComponentImpl = this;

    private JourneyNotificationServiceComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(JourneyNotificationService service) {
      injectJourneyNotificationService(service);
    }

    private JourneyNotificationService injectJourneyNotificationService(
        JourneyNotificationService instance) {
      // Each getter is called anew on every inject, and a null result from SjComponent stops
      // injection with an exception. Fields set before the failing one stay set, because the three
      // writes happen in order.
      JourneyNotificationService_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      JourneyNotificationService_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      JourneyNotificationService_MembersInjector.injectOrderRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getOrderRepository()));
      return instance;
    }
  }
}
