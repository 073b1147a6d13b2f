/*
 * Dependency-injection factory for EventManagerImpl. It holds providers for both named observables
 * and pulls a value from each one whenever get() is called. The static create() wraps the
 * providers, and newInstance() calls the package-private constructor directly.
 */
package se.sj.android.util;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class EventManagerImpl_Factory implements Factory<EventManagerImpl> {
  private final Provider<Observable<Boolean>> applicationActiveObservableProvider;

  private final Provider<Observable<Integer>> trimMemoryObservableProvider;

  public EventManagerImpl_Factory(
      Provider<Observable<Boolean>> applicationActiveObservableProvider,
      Provider<Observable<Integer>> trimMemoryObservableProvider) {
    this.applicationActiveObservableProvider = applicationActiveObservableProvider;
    this.trimMemoryObservableProvider = trimMemoryObservableProvider;
  }

  @Override
  public EventManagerImpl get() {
    // The providers are queried on every call, so each get() builds a new EventManagerImpl; any
    // single-instance scoping has to come from whatever wraps this factory.
    return newInstance(
        applicationActiveObservableProvider.get(), trimMemoryObservableProvider.get());
  }

  public static EventManagerImpl_Factory create(
      Provider<Observable<Boolean>> applicationActiveObservableProvider,
      Provider<Observable<Integer>> trimMemoryObservableProvider) {
    return new EventManagerImpl_Factory(
        applicationActiveObservableProvider, trimMemoryObservableProvider);
  }

  /**
   * Builds an instance from ready observables without any providers.
   */
  public static EventManagerImpl newInstance(
      Observable<Boolean> applicationActiveObservable,
      Observable<Integer> trimMemoryObservable) {
    return new EventManagerImpl(applicationActiveObservable, trimMemoryObservable);
  }
}
