/*
 * Adds a fixed User-Agent header, built once from the app's version, application id and device
 * details, to each outgoing OkHttp request that lacks one.
 */
package se.sj.android.api

import android.os.Build
import com.melsanor.apputils.common.util.asciify
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptorImpl(
    versionName: String,
    applicationId: String,
    versionCode: Int
) : UserAgentInterceptor {

    companion object {
        private const val ARG_USER_AGENT = "User-Agent"
    }

    /**
     * This is computed once at construction, because the app version and device values stay the
     * same for the life of the process.
     */
    private val userAgent: String =
        "SJ/$versionName ($applicationId $versionCode) okhttp/4.12.0 Android/${Build.VERSION.RELEASE} (${Build.VERSION.RELEASE} ${Build.MODEL})".asciify("-")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(
            if (request.header(ARG_USER_AGENT) == null) {
                request.newBuilder().header(ARG_USER_AGENT, userAgent).build()
            } else {
                request
            }
        )
    }
}
