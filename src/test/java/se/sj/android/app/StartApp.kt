package se.sj.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (see README): boots Robolectric on the app's manifest, which creates SjApp,
 * opens the launcher and writes a PNG of each screen that it shows into target/start/.
 *
 *     mvn -o -q test -Dtest=StartApp [-Dsj.tab=traffic | -Dsj.link=sj://tabs/purchase/select?from=..&to=.. | -Dsj.activity=<class>]
 *
 * Its name matches none of surefire's test patterns: a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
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
            ShadowLooper.idleMainLooper()
            println("screen: ${screen.javaClass.name} -> ${writePng(screen, ++shown)}")
            next = shadowOf(app).nextStartedActivity
        }
    }

    companion object {
        /** Draws the activity's window into target/start/NN-Name.png and returns the file. */
        fun writePng(activity: Activity, index: Int): File {
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // target/test-classes -> target/start
            val target = File(StartApp::class.java.protectionDomain.codeSource.location.toURI()).parentFile
            val dir = File(target, "start").apply { mkdirs() }
            val file = File(dir, "%02d-%s.png".format(index, activity.javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.absoluteFile
        }
    }
}
