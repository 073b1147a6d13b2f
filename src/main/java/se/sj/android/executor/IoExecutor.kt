/*
 * Runs each non-null command on RxJava's shared IO scheduler; a null command is silently ignored.
 */
package se.sj.android.executor

import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IoExecutor @Inject constructor() : ThreadExecutor {
    override fun execute(command: Runnable?) {
        command?.let { Schedulers.io().scheduleDirect(it) }
    }
}
