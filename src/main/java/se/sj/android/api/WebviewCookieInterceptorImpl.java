package se.sj.android.api;

import android.util.AndroidRuntimeException;
import android.util.Pair;
import android.webkit.CookieManager;

import com.melsanor.apputils.common.BonAppUtilsErrorReporting;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An OkHttp Interceptor will store all returned cookies in a WebView-compatible manner in Android's cookie storage.
 */
@Singleton
public class WebviewCookieInterceptorImpl implements WebviewCookieInterceptor {

    /**
     * The maximum number of cookies that will be kept in {@link WebviewCookieInterceptorImpl#mPendingCookies}.
     */
    private static final int MAX_PENDING_COOKIES = 100;

    /**
     * Oldest pending cookie first; applied in insertion order so a later Set-Cookie for the same
     * name wins over an earlier one.
     */
    private final LinkedList<Pair<String, String>> mPendingCookies = new LinkedList<>();

    @Inject WebviewCookieInterceptorImpl() {
    }

    /**
     * Passes every cookie set by the response on to Android's cookie storage.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response == null) {
            // Passed through unchanged; there are no headers to read on a null response.
            return null;
        }

        // Save cookies to Android system in a Webview-compatible manner.
        List<String> cookieList = response.headers("Set-Cookie");
        if ((cookieList != null) && !cookieList.isEmpty()) {
            // The cookie is stored against the final request's URL, which after redirects may
            // differ from the one the chain started with.
            String url = response.request().url().toString();
            for (String cookie : cookieList) {
                setCookie(url, cookie);
            }
        }

        return response;
    }

    /**
     * Attempts to update the cookie manager from pending storage or immediate use.
     * If no cookie manager can be obtained, the cookie is kept as pending until a later call succeeds.
     * @param url Url that set the cookie
     * @param cookie Cookie to be set
     */
    private synchronized void setCookie(String url, String cookie) {
        CookieManager cookieManager;

        // Attempt to update the cookie manager from pending storage or immediate use, if a cookie manager is currently available
        // Some implementation will cause errors when requesting the CookieManager does not attempt to create a new one.
        try {
            // Can throw while the platform WebView is missing or being updated; that case falls
            // into the pending path below.
            cookieManager = CookieManager.getInstance();
        } catch (AndroidRuntimeException | IllegalArgumentException e) {
            // Will need to wait until a cookie manager exists
            mPendingCookies.add(new Pair<>(url, cookie));
            // To avoid the pending cookies growing out of bound, let's get rid of the oldest ones
            while (mPendingCookies.size() > MAX_PENDING_COOKIES) {
                // Capped at 100: the 101st failed cookie drops the oldest one, so a long outage
                // loses early cookies rather than memory.
                mPendingCookies.removeFirst();
            }
            BonAppUtilsErrorReporting.reportCaughtThrowable(e);
            // The rest will be done on next cookie set
            return;
        }

        // Pending cookies go in before the current one so the newest value for a name is written
        // last.
        applyPendingCookies(cookieManager);
        cookieManager.setCookie(url, cookie);
    }

    /**
     * Only called from the synchronized setCookie, which guards the unsynchronized list.
     */
    private void applyPendingCookies(CookieManager cookieManager) {
        if (mPendingCookies.isEmpty()) {
            return;
        }

        Iterator<Pair<String, String>> iterator = mPendingCookies.iterator();
        while (iterator.hasNext()) {
            Pair<String, String> pendingCookie = iterator.next();
            cookieManager.setCookie(pendingCookie.first, pendingCookie.second);
            // Removed one by one so a throw mid-way leaves only the unapplied cookies pending.
            iterator.remove();
        }
    }
}
