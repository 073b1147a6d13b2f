/*
 * Sets the travelData field on a FilterBottomSheet. injectMembers takes the value from a Provider,
 * while the static injectTravelData takes it directly and is the path the component uses.
 */
package se.sj.android.purchase.journey.timetable;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.sj.android.api.TravelData;

public final class FilterBottomSheet_MembersInjector implements MembersInjector<FilterBottomSheet> {
  private final Provider<TravelData> travelDataProvider;

  public FilterBottomSheet_MembersInjector(Provider<TravelData> travelDataProvider) {
    this.travelDataProvider = travelDataProvider;
  }

  public static MembersInjector<FilterBottomSheet> create(
      Provider<TravelData> travelDataProvider) {
    return new FilterBottomSheet_MembersInjector(travelDataProvider);
  }

  @Override
  public void injectMembers(FilterBottomSheet instance) {
    // The provider is queried on every injection.
    injectTravelData(instance, travelDataProvider.get());
  }

  public static void injectTravelData(FilterBottomSheet instance, TravelData travelData) {
    // Writes the field directly, so travelData in FilterBottomSheet must stay visible to this
    // package.
    instance.travelData = travelData;
  }
}
