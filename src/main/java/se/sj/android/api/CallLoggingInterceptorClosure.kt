package se.sj.android.api

import okhttp3.Request

/** Predicate filtering the requests; accepts every request. */
internal object CallLoggingInterceptorClosure : (Request) -> Boolean {
    /**
     * Returning true means no request is ever filtered out of call logging.
     */
    override fun invoke(request: Request): Boolean = true
}
