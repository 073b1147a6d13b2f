package se.sj.android.api

import io.reactivex.Single
import okhttp3.Interceptor
import se.sj.android.api.objects.TokenSessionType

/**
 * Adds the session of the API to its calls and keeps that session alive.
 */
interface SJApiInterceptor : Interceptor {
    /** The current session, fetching a new one first when there is none. */
    fun getToken(): Single<TokenSessionType>

    /** Forgets the current session, so that the next call starts a new one. */
    fun clearAccessTokens()
}
