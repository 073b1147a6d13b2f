/*
 * Hands out two injected event streams, one for whether the application is active and one for
 * trim-memory levels.
 */
package se.sj.android.util;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class EventManagerImpl implements ApplicationEventHandler {
  private final Observable<Boolean> mApplicationActiveObservable;
  private final Observable<Integer> mTrimMemoryObservable;

  @Inject
  EventManagerImpl(@Named("ApplicationActiveObservable") Observable<Boolean> applicationActiveObservable,
                   @Named("TrimMemoryObservable") Observable<Integer> trimMemoryObservable) {
    mApplicationActiveObservable = applicationActiveObservable;
    mTrimMemoryObservable = trimMemoryObservable;
  }

  @Override
  public Observable<Boolean> observeApplicationActive() {
    return mApplicationActiveObservable;
  }

  @Override
  public Observable<Integer> observeTrimMemory() {
    return mTrimMemoryObservable;
  }
}
