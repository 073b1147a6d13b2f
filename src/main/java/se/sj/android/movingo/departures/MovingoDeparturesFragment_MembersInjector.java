/*
 * Fills the injectable fields of a MovingoDeparturesFragment: presenter, location suggestions
 * repository and navigator. An instance holds one provider per field, and injectMembers asks each
 * provider for a value and writes it. The static inject methods do the writes on their own and
 * need no instance, so callers that already hold the values can use them directly, as the
 * departures component does.
 */
package se.sj.android.movingo.departures;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.Navigator;
import se.sj.android.repositories.LocationSuggestionsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MovingoDeparturesFragment_MembersInjector implements MembersInjector<MovingoDeparturesFragment> {
  // Providers are queried at injection time, not at construction, so each injectMembers call may
  // receive new objects, depending on how each provider is scoped.
  private final Provider<MovingoDeparturesPresenter> presenterProvider;

  private final Provider<LocationSuggestionsRepository> locationSuggestionRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  public MovingoDeparturesFragment_MembersInjector(
      Provider<MovingoDeparturesPresenter> presenterProvider,
      Provider<LocationSuggestionsRepository> locationSuggestionRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.presenterProvider = presenterProvider;
    this.locationSuggestionRepositoryProvider = locationSuggestionRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MovingoDeparturesFragment> create(
      Provider<MovingoDeparturesPresenter> presenterProvider,
      Provider<LocationSuggestionsRepository> locationSuggestionRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new MovingoDeparturesFragment_MembersInjector(presenterProvider, locationSuggestionRepositoryProvider, navigatorProvider);
  }

  // Fields are written in a fixed order; if a provider throws, the later fields keep their
  // previous values.
  @Override
  public void injectMembers(MovingoDeparturesFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLocationSuggestionRepository(instance, locationSuggestionRepositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  // The annotation records the fully qualified field this method writes. The assignment accesses
  // the fragment field directly, so that field must be visible from this package.
  @InjectedFieldSignature("se.sj.android.movingo.departures.MovingoDeparturesFragment.presenter")
  public static void injectPresenter(MovingoDeparturesFragment instance,
      MovingoDeparturesPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.movingo.departures.MovingoDeparturesFragment.locationSuggestionRepository")
  public static void injectLocationSuggestionRepository(MovingoDeparturesFragment instance,
      LocationSuggestionsRepository locationSuggestionRepository) {
    instance.locationSuggestionRepository = locationSuggestionRepository;
  }

  @InjectedFieldSignature("se.sj.android.movingo.departures.MovingoDeparturesFragment.navigator")
  public static void injectNavigator(MovingoDeparturesFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
