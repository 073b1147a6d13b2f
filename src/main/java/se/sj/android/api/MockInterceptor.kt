package se.sj.android.api

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Replaces the body of successful responses to the calls it chooses with mocked data, for testing
 * features the servers cannot show yet.
 */
interface MockInterceptor : Interceptor {
    fun shouldIntercept(url: HttpUrl): Boolean

    /** The mocked body made from the server's [body]. */
    fun addMockData(body: ResponseBody): String

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful || !shouldIntercept(request.url)) {
            return response
        }
        val body = response.body ?: return response
        val contentType = body.contentType()
        val mockedBody = body.use { addMockData(it) }
        return response.newBuilder()
            .body(mockedBody.toResponseBody(contentType))
            .build()
    }
}
