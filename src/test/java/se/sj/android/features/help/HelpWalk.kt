package se.sj.android.features.help

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.app.AppHost

/** Walks the help screens as a user does, from the launcher's Help tab, with the app pointed at the backend stand-in. */
object HelpWalk {
    fun helpTab(): ActivityController<SjNavigationDrawer> {
        val app = AppHost.start()
        AppHost.pointHelpAtThisMachine(app)
        return Robolectric.buildActivity(SjNavigationDrawer::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().also {
            it.get().findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_customer_service
        }
    }

    /**
     * Opens [question]'s answer from the Help tab; once the answer has come, whether at once or later, and its page is handed
     * to the WebView, the WebView tells the screen that the page is done, as a device's WebView does.
     */
    fun answer(main: Activity, question: String): Activity {
        tap(main, question)
        return next(main).also {
            val body = it.findViewById<WebView>(R.id.answerBody)
            val page = waitFor { shadowOf(body).lastLoadDataWithBaseURL }
            shadowOf(body).webViewClient.onPageFinished(body, page.baseUrl)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Opens the screen that [from] started, as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun next(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Taps the shown view under [root] that reads [text] (or the clickable row that holds it), once it shows. */
    fun tap(activity: Activity, text: String, root: View = activity.window.decorView) {
        var view: View? = waitFor { views(root).firstOrNull { it.isShown && it is TextView && it.text.toString() == text } }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty())

    fun texts(view: View): List<String> = views(view).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() }

    /** Whether [view] is drawn wholly below [bar], not under it. */
    fun below(view: View, bar: View): Boolean {
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        return top(view) >= top(bar) + bar.height
    }

    fun <T : Any> waitFor(value: () -> T?): T {
        repeat(600) { ShadowLooper.idleMainLooper(); value()?.let { return it }; Thread.sleep(50) }
        throw AssertionError("timed out")
    }
}
