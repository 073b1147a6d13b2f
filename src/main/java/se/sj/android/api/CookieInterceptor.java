/*
 * An OkHttp interceptor that can also report the current load balancer cookie value, or null if
 * none is stored.
 */
package se.sj.android.api;

import androidx.annotation.Nullable;

import okhttp3.Interceptor;

public interface CookieInterceptor extends Interceptor {
    @Nullable
    String getLoadBalancerCookie();
}
