package se.sj.android.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/**
 * The start command (see README): with the sign-in and backend stand-ins running on this machine and
 * the app pointed at them (the Local environment), boots Robolectric on the app's manifest, which creates SjApp,
 * opens the launcher and writes a PNG of each screen that it shows into target/start/.
 *
 *     mvn -o -q test -Dtest=StartApp [-Dsj.tab=traffic | -Dsj.link=sj://tabs/purchase/select?from=..&to=.. | -Dsj.activity=<class>]
 *
 * Its name matches none of surefire's test patterns: a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use {
            AppHost.useAndroidUrlConnections()
            BackendServer.start().use { show(AppHost.start().also(AppHost::pointHelpAtThisMachine)) }
        }
    }

    private fun show(app: Application) {
        println("application: ${app.javaClass.name}")
        val link = System.getProperty("sj.link") ?: System.getProperty("sj.tab")?.let { "sj://tabs/$it" }
        val activity = System.getProperty("sj.activity")
        val intent = when {
            activity != null -> Intent().setClassName(app, activity)
            link != null -> Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        }
        var next: Intent? = intent
        var shown = 0
        // Follows the activities that each screen starts by itself (onboarding, a deep link's target).
        while (next != null && shown < 5) {
            val target = next.component?.className
                ?: app.packageManager.resolveActivity(next, 0)!!.activityInfo.let { it.targetActivity ?: it.name }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(target) as Class<out Activity>
            val screen = Robolectric.buildActivity(cls, next).setup().get()
            // The screen's first data arrives from background threads (the stand-ins' answers).
            repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
            println("screen: ${screen.javaClass.name} -> ${writePng(screen, ++shown)}")
            // The system's own screens (the notification permission request) are not the app's to show.
            next = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component != null || app.packageManager.resolveActivity(it, 0) != null }
        }
    }

    companion object {
        /** Draws the activity's window into target/start/NN-Name.png and returns the file. */
        fun writePng(activity: Activity, index: Int): File {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // target/test-classes (which holds robolectric.properties) -> target/start
            val target = File(StartApp::class.java.classLoader!!.getResource("robolectric.properties")!!.toURI()).parentFile.parentFile
            val dir = File(target, "start").apply { mkdirs() }
            val file = File(dir, "%02d-%s.png".format(index, activity.javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absoluteFile
        }
    }
}
