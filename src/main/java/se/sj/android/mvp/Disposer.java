/*
 * Contract for registering RxJava disposables and disposing one or all of them.
 */
package se.sj.android.mvp;

import io.reactivex.disposables.Disposable;

public interface Disposer {
	Disposable addDisposable(Disposable disposable);

	Disposable dispose(Disposable disposable);

	void disposeAll();
}
