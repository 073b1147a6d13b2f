/*
 * Parses one header line into an OkHttp cookie, resolved against the logged call's request URL;
 * unparseable lines yield null.
 */
package se.sj.android.api

import okhttp3.Cookie

internal class CallLoggingInterceptorWriteResponseClosure1x5x1(private val call: LoggedHttpCall) : (String) -> Cookie? {
    override fun invoke(line: String): Cookie? {
        return Cookie.parse(call.request.url, line)
    }
}
