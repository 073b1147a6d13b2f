/*
 * Dagger factory for RuleWarningModelImpl. It holds providers for TravelData and
 * RuleWarningMatcher, and on each get it takes one value from each and builds a new model through
 * newInstance.
 */
package se.sj.android.purchase.journey.options;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TravelData;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RuleWarningModelImpl_Factory implements Factory<RuleWarningModelImpl> {
  private final Provider<TravelData> travelDataProvider;

  private final Provider<RuleWarningMatcher> settingsProvider;

  public RuleWarningModelImpl_Factory(Provider<TravelData> travelDataProvider,
      Provider<RuleWarningMatcher> settingsProvider) {
    this.travelDataProvider = travelDataProvider;
    this.settingsProvider = settingsProvider;
  }

  // No instance is kept, so each call constructs a separate model.
  @Override
  public RuleWarningModelImpl get() {
    return newInstance(travelDataProvider.get(), settingsProvider.get());
  }

  public static RuleWarningModelImpl_Factory create(Provider<TravelData> travelDataProvider,
      Provider<RuleWarningMatcher> settingsProvider) {
    return new RuleWarningModelImpl_Factory(travelDataProvider, settingsProvider);
  }

  public static RuleWarningModelImpl newInstance(TravelData travelData,
      RuleWarningMatcher settings) {
    return new RuleWarningModelImpl(travelData, settings);
  }
}
