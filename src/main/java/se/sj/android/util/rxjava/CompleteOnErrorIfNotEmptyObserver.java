/*
 * Forwards every signal to the wrapped observer, but turns an error into completion once at least
 * one value has passed. The inherited AtomicBoolean is set by onNext and read by onError; when it
 * is set, the error goes to RxJavaPlugins as undeliverable and downstream completes instead.
 */
package se.sj.android.util.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The boolean state records whether any value has been emitted.
 */
public class CompleteOnErrorIfNotEmptyObserver<T> extends AtomicBoolean implements Observer<T>
{
	private final Observer<? super T> mObserver;

	public CompleteOnErrorIfNotEmptyObserver(Observer<? super T> observer)
	{
		mObserver = observer;
	}

	@Override
	public void onSubscribe(Disposable d)
	{
		mObserver.onSubscribe(d);
	}

	@Override
	public void onNext(T value)
	{
		set(true);
		mObserver.onNext(value);
	}

	@Override
	public void onError(Throwable e)
	{
		if (get())
		{
			RxJavaPlugins.onError(new UndeliverableException(e));
			mObserver.onComplete();
		}
		else
		{
			mObserver.onError(e);
		}
	}

	@Override
	public void onComplete()
	{
		mObserver.onComplete();
	}
}
