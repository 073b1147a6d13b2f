package se.sj.android.app

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.OkUrlFactory
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import se.sj.android.core.ComponentProvider
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.overview.OverviewFragment
import se.sj.android.sjComponent
import se.sj.stubs.gms.PushRegistrationService

/**
 * Starts the app as a device would, for tests that run with `@LazyApplication(LazyApplication.LazyLoad.ON)`:
 * gives the device's Android id, which Robolectric leaves unset (AndroidModule provides it and
 * refuses null), writes the engineering setting that points the app at this machine (the Local
 * environment), and then has Robolectric create SjApp from the manifest.
 */
object AppHost {
    fun start(): Application {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("se.sj.android-dataDir").resolve("shared_prefs")
        Files.createDirectories(prefs)
        Files.writeString(
            prefs.resolve("se.sj.android_preferences.xml"),
            "<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n" +
                "    <string name=\"Preferences:ApiEnvironment\">Local</string>\n</map>\n",
        )
        return RuntimeEnvironment.getApplication().also(::installPlayServices)
    }

    /**
     * Gives the device Play services' push registration, of which Firebase Messaging asks the push
     * token that the app registers with the traffic API at its start (the app retries until it is there).
     */
    private fun installPlayServices(app: Application) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = PushRegistrationService.PACKAGE
            @Suppress("DEPRECATION")
            versionCode = PushRegistrationService.VERSION
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply { packageName = PushRegistrationService.PACKAGE }
        })
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(PushRegistrationService.ACTION).setPackage(PushRegistrationService.PACKAGE),
            ComponentName(PushRegistrationService.PACKAGE, PushRegistrationService::class.java.name),
            Robolectric.setupService(PushRegistrationService::class.java).onBind(null),
        )
    }

    /**
     * Points the help feature's FAQ and chat page at the backend stand-in: their URLs live in HelpConfig, one
     * for the app, whose URL fields are settable; the overview screen's injection hands it out.
     */
    fun pointHelpAtThisMachine(app: Application) {
        val help = (app as ComponentProvider).provideComponent(HelpComponent::class.java)
        OverviewFragment().also { help.overviewComponentBuilder().parameter("").build().inject(it) }.configuration.apply {
            faqUrlEng = "https://127.0.0.1/faq/en/".toHttpUrl()
            faqUrlSwe = "https://127.0.0.1/faq/sv/".toHttpUrl()
            prodChatUrl = "https://127.0.0.1/help-chat/chattiapp-prod.html".toHttpUrl()
            devChatUrl = "https://127.0.0.1/help-chat/chattiapp-dev.html".toHttpUrl()
        }
    }

    /**
     * Signs [user] in as a user does, through MSAL's sign-in page: the sign-in stand-in's page redirects at once and
     * the WebView hands the redirect to MSAL. Runs the main looper until the sign-in has ended.
     */
    fun signIn(app: Application, user: String? = null) {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val login = Thread { runBlocking { app.sjComponent.getAuthManager().login(host, user) } }.apply { start() }
        passSignInPage(host)
        idleUntil { true.takeIf { !login.isAlive } }
    }

    /** Passes the sign-in service's page that MSAL opens from [host] (for a sign-in or a sign-up): it redirects at once. */
    fun passSignInPage(host: Activity) {
        val authorization = idleUntil { shadowOf(host).nextStartedActivity }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(authorization.component!!.className) as Class<Activity>, authorization).setup().get()
        val webView = page.findViewById<WebView>(page.resources.getIdentifier("common_auth_webview", "id", page.packageName))
        val redirect = (URL(idleUntil { shadowOf(webView).lastLoadedUrl }).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
    }

    private fun <T : Any> idleUntil(value: () -> T?): T {
        repeat(400) { value()?.let { return it }; Thread.sleep(20); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS) }
        throw AssertionError("timed out")
    }

    /** The Aztec code that [activity] draws, decoded; null while none is there. */
    fun aztec(activity: Activity): String? {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        return try { MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.AZTEC), DecodeHintType.TRY_HARDER to true)).text } catch (e: NotFoundException) { null }
    }

    /**
     * Has URL connections made as Android makes them, by OkHttp 2, which takes PATCH: the JVM's own
     * refuse it, and the app's Ktor clients patch searches and bookings. Once per JVM, before start().
     */
    fun useAndroidUrlConnections() = URL.setURLStreamHandlerFactory(OkUrlFactory(OkHttpClient()))
}
