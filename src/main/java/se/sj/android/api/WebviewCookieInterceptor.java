/*
 * Marks an OkHttp Interceptor type that is meant for webview cookie handling.
 */
package se.sj.android.api;

import okhttp3.Interceptor;

public interface WebviewCookieInterceptor extends Interceptor {
}
