/*
 * Keeps HTTP cookies for OkHttp calls in a java.net.CookieManager. Before each request, intercept
 * merges the cookies the manager holds for the URL with any Cookie header already on the request
 * into one header. After the call, it stores the response headers back into the manager. After
 * each store it looks up the "X-STBE" cookie for that URL and writes a Crashlytics log line only
 * when the value differs from the last one seen. getLoadBalancerCookie reads the same cookie, but
 * for the configured SJ API URL. Both the storing path and the public getter are synchronized on
 * this instance, and that lock guards mLastLoadBalancerCookie.
 */
package se.sj.android.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

@Singleton
public class CookieInterceptorImpl implements CookieInterceptor {

    private static final String HEADER_COOKIE = "Cookie";
    /**
     * Splits a header such as "a=1 ; b=2" into "a=1" and "b=2", dropping the spaces around each
     * semicolon.
     */
    private static final Pattern COOKIES_SPLITTER = Pattern.compile("\\s*;\\s*");
    private static final Pattern COOKIE_SPLITTER = Pattern.compile("=");

    private final CookieManager mCookieManager;
    private final Environment mEnvironment;
    /**
     * Holds the last X-STBE value that was logged, so an unchanged value is not logged again on
     * every response.
     */
    private String mLastLoadBalancerCookie;

    @Inject
    CookieInterceptorImpl(CookieManager cookieManager, Environment environment) {
        mCookieManager = cookieManager;
        mEnvironment = environment;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(addCookies(chain.request()));
        // Only a non-null response has its cookies stored.
        if (response != null) {
            putCookies(response);
        }
        return response;
    }

    private Request addCookies(Request request) throws IOException {
        Map<String, String> cookies = new ArrayMap<>(10);
        // Only the "Cookie" entry of the map the manager returns is read; any other keys are
        // ignored.
        Map<String, List<String>> cookieMap = mCookieManager.get(request.url().uri(), request.headers().toMultimap());
        for (Map.Entry<String, List<String>> entry : cookieMap.entrySet()) {
            if (entry.getKey().equals(HEADER_COOKIE)) {
                for (String value : entry.getValue()) {
                    parseCookies(value, cookies);
                }
            }
        }
        // Cookies already set on the request take precedence over stored ones
        String existingHeader = request.header(HEADER_COOKIE);
        // Later puts overwrite earlier ones in the map. For example, stored "a=1; b=2" followed by
        // request header "b=3" gives a=1 and b=3. The merged header is then written in the map's
        // iteration order.
        parseCookies(existingHeader, cookies);
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // If no cookies were found from either source, the original request is sent unchanged
        // rather than with an empty Cookie header.
        if (builder.length() == 0) {
            return request;
        }
        return request.newBuilder().header(HEADER_COOKIE, builder.toString()).build();
    }

    private void parseCookies(String cookieString, Map<String, String> outCookies) {
        if (TextUtils.isEmpty(cookieString)) {
            return;
        }
        for (String cookie : COOKIES_SPLITTER.split(cookieString)) {
            parseCookie(cookie, outCookies);
        }
    }

    private void parseCookie(String cookie, Map<String, String> outCookies) {
        // The limit of 2 keeps any '=' inside the value: "t=x=y" gives key "t" and value "x=y". A
        // piece without '=', such as "flag", is logged and dropped.
        String[] parts = COOKIE_SPLITTER.split(cookie, 2);
        if (parts != null && parts.length == 2) {
            outCookies.put(parts[0], parts[1]);
        } else {
            Timber.w("Invalid cookie %s", cookie);
        }
    }

    @Nullable
    @Override
    public synchronized String getLoadBalancerCookie() {
        // This looks up the cookie for the SJ API base URL from Environment, not for the URL of
        // the last request.
        return getLoadBalancerCookie(mEnvironment.getSjApiUrl().uri());
    }

    private String getLoadBalancerCookie(URI uri) {
        for (HttpCookie c : mCookieManager.getCookieStore().get(uri)) {
            // The match on "X-STBE" is case-sensitive, and the first matching cookie wins.
            if (TextUtils.equals(c.getName(), "X-STBE")) {
                return c.getValue();
            }
        }
        return null;
    }

    private synchronized void putCookies(Response response) throws IOException {
        Map<String, List<String>> headers = response.headers().toMultimap();
        URI uri = response.request().url().uri();
        mCookieManager.put(uri, headers);
        String loadBalancerCookie = getLoadBalancerCookie(uri);
        // TextUtils.equals treats two nulls as equal, so a change from a value to no cookie, or
        // back, is also logged. In that case the message shows "null".
        if (!TextUtils.equals(loadBalancerCookie, mLastLoadBalancerCookie)) {
            FirebaseCrashlytics.getInstance().log(String.format("Load balancer cookie: %s=%s", "X-STBE", loadBalancerCookie));
            mLastLoadBalancerCookie = loadBalancerCookie;
        }
    }
}
