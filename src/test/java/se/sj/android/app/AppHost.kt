package se.sj.android.app

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import com.squareup.okhttp.OkHttpClient
import com.squareup.okhttp.OkUrlFactory
import java.net.URL
import java.nio.file.Files
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.sj.android.core.ComponentProvider
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.overview.OverviewFragment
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
     * Points the help feature's FAQ at the backend stand-in: its base URLs live in HelpConfig, one
     * for the app, whose URL fields are settable; the overview screen's injection hands it out.
     */
    fun pointHelpAtThisMachine(app: Application) {
        val help = (app as ComponentProvider).provideComponent(HelpComponent::class.java)
        OverviewFragment().also { help.overviewComponentBuilder().parameter("").build().inject(it) }.configuration.apply {
            faqUrlEng = "https://127.0.0.1/faq/en/".toHttpUrl()
            faqUrlSwe = "https://127.0.0.1/faq/sv/".toHttpUrl()
        }
    }

    /**
     * Has URL connections made as Android makes them, by OkHttp 2, which takes PATCH: the JVM's own
     * refuse it, and the app's Ktor clients patch searches and bookings. Once per JVM, before start().
     */
    fun useAndroidUrlConnections() = URL.setURLStreamHandlerFactory(OkUrlFactory(OkHttpClient()))
}
