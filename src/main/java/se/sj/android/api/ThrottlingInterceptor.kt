/*
 * Limits requests whose URL starts with baseUrl to a pool of calls permits and passes all other
 * requests straight through. Each throttled request takes a permit before it proceeds and gets it
 * back delay after it finishes, so a permit is reused only after that much time has passed since
 * its previous call ended.
 */
package se.sj.android.api

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ThrottlingInterceptor(val baseUrl: String, val calls: Int, val delay: Long, val timeUnit: TimeUnit) : Interceptor {
    init {
        Timber.d("Setting throttling interceptor to %d calls in %d %s", calls, delay, timeUnit)
    }

    private val semaphore = Semaphore(calls)
    private val subject = PublishSubject.create<Unit>()

    init {
        // Each finished call gives its permit back after the configured delay
        subject.delay(delay, timeUnit).subscribe {
            semaphore.release()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response =
            chain.request().let { request ->
                if (request.url.toString().startsWith(baseUrl)) {
                    interceptAndThrottle(chain)
                } else {
                    chain.proceed(request)
                }
            }

    private fun interceptAndThrottle(chain: Interceptor.Chain): Response {
        // Blocks the calling OkHttp thread until a permit is free.
        semaphore.acquire()
        return try {
            chain.proceed(chain.request())
        } finally {
            // Runs in finally, so failed calls also schedule the return of their permit.
            subject.onNext(Unit)
        }
    }

}
