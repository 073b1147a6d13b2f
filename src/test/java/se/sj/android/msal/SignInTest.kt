package se.sj.android.msal

import android.app.Activity
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.app.AppHost
import se.sj.android.sjComponent
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/** The app's AuthManager, on the Local environment, signs in through the sign-in stand-in and out again. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {
    private lateinit var server: SignInServer

    @Before
    fun start() {
        AndroidKeyStoreProvider.install()
        server = SignInServer.start(SignInServer.LOCAL_PORT)
    }

    @After
    fun stop() = server.close()

    @Test
    fun `AuthManager reaches the logged-in and the logged-out states`() {
        val authManager = AppHost.start().sjComponent.getAuthManager()
        assertFalse(onMainLooper { authManager.awaitLoggedInStatus() })

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val login = Thread { runBlocking { result = authManager.login(host) } }.apply { start() }
        val authorization = waitFor { shadowOf(host).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(authorization.component!!.className) as Class<Activity>, authorization)
            .setup().get()
        val webView = page.findViewById<WebView>(page.resources.getIdentifier("common_auth_webview", "id", page.packageName))
        // The sign-in page answers at once with a redirect to the app; the WebView hands it to MSAL.
        val redirect = (URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect))
        waitFor { result.takeIf { !login.isAlive } }

        val success = result as LoginResult.Success
        assertTrue(onMainLooper { authManager.awaitLoggedInStatus() })
        assertEquals(success.accessToken, onMainLooper { authManager.getToken() })

        // The work that the sign-in starts (syncs that read the new token) ends first, as before a user's
        // logout: a token read that runs while the account is removed can put it back in MSAL's cache.
        repeat(60) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        onMainLooper { authManager.logOut() }
        assertFalse(onMainLooper { authManager.awaitLoggedInStatus() })
    }

    private var result: LoginResult? = null

    /** Runs [block] off the main thread while the main looper runs MSAL's callbacks. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        var value: Result<T>? = null
        Thread { value = runCatching { runBlocking { block() } } }.start()
        return waitFor { value }.getOrThrow()
    }

    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(400) {
            value()?.let { return it }
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        throw AssertionError("timed out")
    }
}
