package se.sj.android.api;

import okhttp3.Interceptor;

/**
 * Marker type so a user-agent interceptor can be bound and injected distinctly from other OkHttp
 * interceptors.
 */
public interface UserAgentInterceptor extends Interceptor {
}
