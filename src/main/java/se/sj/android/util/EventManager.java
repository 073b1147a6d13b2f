package se.sj.android.util;

import io.reactivex.Observable;

/**
 * Contract for app-wide lifecycle signals; both streams are plain RxJava Observables, so
 * subscribers own disposal.
 */
public interface EventManager {

    /**
     * Observable that emits true when the application must be considered active.
     */
    Observable<Boolean> observeApplicationActive();

    /** Matches {@link android.app.Activity#onTrimMemory(int)} */
    Observable<Integer> observeTrimMemory();

}
