package se.sj.android.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference

/**
 * Base of the app-wide singletons that the application graph creates once. Creating a second
 * instance of the same class while the first one is still in use is a bug, reported through
 * [CommonErrorUtils.throwIfDebug].
 */
abstract class BaseSingleton {

    init {
        val previous = synchronized(instances) { instances.put(javaClass, WeakReference(this)) }
        if (previous?.get() != null) {
            CommonErrorUtils.throwIfDebug(IllegalStateException("A second instance of the singleton ${javaClass.name} was created"))
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * Keeps a subscription for the singleton's lifetime, that is the application's.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private companion object {
        private val instances = HashMap<Class<*>, WeakReference<BaseSingleton>>()
    }
}
