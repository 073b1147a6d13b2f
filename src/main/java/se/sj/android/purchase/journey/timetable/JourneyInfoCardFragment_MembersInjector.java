/*
 * Sets the travelData field on a JourneyInfoCardFragment. injectMembers takes the value from a
 * Provider, while the static injectTravelData takes it directly and is the path the component
 * uses.
 */
package se.sj.android.purchase.journey.timetable;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.sj.android.api.TravelData;

public final class JourneyInfoCardFragment_MembersInjector implements MembersInjector<JourneyInfoCardFragment> {
  private final Provider<TravelData> travelDataProvider;

  public JourneyInfoCardFragment_MembersInjector(Provider<TravelData> travelDataProvider) {
    this.travelDataProvider = travelDataProvider;
  }

  public static MembersInjector<JourneyInfoCardFragment> create(
      Provider<TravelData> travelDataProvider) {
    return new JourneyInfoCardFragment_MembersInjector(travelDataProvider);
  }

  @Override
  public void injectMembers(JourneyInfoCardFragment instance) {
    // The provider is queried again on each injection.
    injectTravelData(instance, travelDataProvider.get());
  }

  public static void injectTravelData(JourneyInfoCardFragment instance, TravelData travelData) {
    // Writes the field directly, so travelData in the fragment must stay visible to this package.
    instance.travelData = travelData;
  }
}
