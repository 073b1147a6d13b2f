/*
 * Builds the journey info card's component from a required SjComponent and uses it to fill a
 * JourneyInfoCardFragment's travel data. Calling build without first supplying sjComponent fails
 * the builder requirement check. Each inject call asks the parent component for travel data again
 * and rejects a null result.
 */
package se.sj.android.purchase.journey.timetable;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

public final class DaggerJourneyInfoCardComponent {
  private DaggerJourneyInfoCardComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null argument is rejected here, before build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public JourneyInfoCardComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new JourneyInfoCardComponentImpl(sjComponent);
    }
  }

  private static final class JourneyInfoCardComponentImpl implements JourneyInfoCardComponent {
    private final JourneyInfoCardComponentImpl journeyInfoCardComponentImpl = this;

    private final SjComponent sjComponent;

    private JourneyInfoCardComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(JourneyInfoCardFragment journeyInfoCardFragment) {
      injectJourneyInfoCardFragment(journeyInfoCardFragment);
    }

    private JourneyInfoCardFragment injectJourneyInfoCardFragment(
        JourneyInfoCardFragment instance) {
      // Travel data comes from the parent component on every call and is not kept by this
      // component.
      JourneyInfoCardFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      return instance;
    }
  }
}
