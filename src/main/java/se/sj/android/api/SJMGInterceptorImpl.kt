package se.sj.android.api

import com.microsoft.identity.client.exception.MsalException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import se.sj.android.msal.AuthTokenManager

/**
 * Calls to the SJMG host get the app's identification and subscription key headers, and the
 * signed-in user's access token when there is one.
 */
@Singleton
class SJMGInterceptorImpl @Inject constructor(
    private val environment: Environment,
    private val authTokenManager: AuthTokenManager,
) : SJMGInterceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.host != environment.sjmgEnvironment.sjmgUrl.host) {
            return chain.proceed(request)
        }
        val builder = setupRequest(request, environment.sjmgEnvironment.apimKey).newBuilder()
        // Interceptors run off the main thread, so waiting for the token here is allowed. A token
        // that MSAL can't give (its account removed by a log-out meanwhile) fails the call as
        // OkHttp's interceptors fail one, with an IOException.
        val token = try {
            runBlocking { authTokenManager.getToken() }
        } catch (e: MsalException) {
            throw IOException(e)
        }
        if (token != null) {
            builder.header("Authorization", "Bearer $token")
        }
        return chain.proceed(builder.build())
    }

    companion object {
        private const val APP_KEY = "YOUR_APP_KEY"
        private const val DEVICE_TYPE = "Android"
        private const val API_VERSION = "157"

        /**
         * [request] with the headers every SJMG call needs.
         */
        @JvmStatic
        fun setupRequest(request: Request, apimKey: String): Request = request.newBuilder()
            .header("appKey", APP_KEY)
            .header("deviceType", DEVICE_TYPE)
            .header("version", API_VERSION)
            .header("Ocp-Apim-Subscription-Key", apimKey)
            .build()
    }
}
