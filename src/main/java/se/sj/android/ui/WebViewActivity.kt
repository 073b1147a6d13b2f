/*
 * Shows a WebViewDocument in a WebView inside a themable activity. Callers use Builder or
 * createIntent to put the document and an optional theme into intent extras. onCreate reads both
 * extras and routes load progress to setWebViewProgress. It also routes link clicks to the
 * document's URL handler, then loads the document. The optional menu item finishes with RESULT_OK,
 * and the lifecycle callbacks are forwarded to the WebView.
 */
package se.sj.android.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.annotation.StyleRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.util.IntentBuilder
import com.melsanor.apputils.appcompat.util.webview.SimpleWebChromeClient
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.google.android.material.appbar.AppBarLayout

import kotlin.jvm.JvmStatic

import se.sj.android.BaseActivity
import se.sj.android.R

import timber.log.Timber

class WebViewActivity : BaseActivity() {

    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val appBar: AppBarLayout by findView(R.id.app_bar)
    private val webView: WebView by findView(R.id.web_view)

    private val overlay: View by findView(R.id.overlay)
    private val progressBar: ProgressBar by findView(R.id.progress_bar)

    private lateinit var document: WebViewDocument
    private var showProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Supply a custom theme for the activity before onCreate is called.
        val theme = intent.getIntExtra(EXTRA_THEME, -1)
        // -1 marks "no theme given", and setTheme must run before super.onCreate so the theme
        // takes effect for the window.
        if (theme != -1) {
            setTheme(theme)
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)

        // The document extra is required: Builder.verify checks it, and a missing extra throws
        // here.
        document = intent.getParcelableExtra(EXTRA_DOCUMENT)!!
        showProgress = document.showProgress

        commonInitToolbar(toolbar, appBar)
        title = document.title

        // With showProgress true this hides the WebView behind the overlay until progress reaches
        // 100; with it false the page is shown at once.
        setWebViewProgress(0)

        with(webView) {
            settings.displayZoomControls = false
            webChromeClient = object : SimpleWebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    Timber.d("Progress %d", newProgress)
                    setWebViewProgress(newProgress)
                }
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // 1. Let the document handle the URL.
                    // 2. If document.handleUrls is false, let the OS handle the URL.
                    // 3. Otherwise, return false to load the URL in the WebView directly.
                    var override = document.overrideLoading(this@WebViewActivity, url)
                    // Example: with no handler and handleUrls false, the URL goes to an external
                    // activity and true is returned, so the WebView does not load it; with
                    // handleUrls true, false is returned and the WebView loads it.
                    if (!override && !document.handleUrls) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: RuntimeException) {
                            Timber.e(e, "Failed to launch activity")
                        }
                        override = true
                    }
                    return override
                }
            }
        }

        document.load(webView)
        document.applySettings(webView)
    }

    override fun getAnalyticsViewName(): String? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps repeated calls from adding duplicate done items.
        menu.clear()
        // With a null doneLabel no item is added, but the menu is still shown.
        document.doneLabel?.let { label ->
            val doneItem = menu.add(label)
            doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            doneItem.setOnMenuItemClickListener {
                // Fire ok when documents are dismissed
                setResult(Activity.RESULT_OK)
                finish()
                true
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // pauseTimers and resumeTimers act on all WebViews in the process, not just this one.
        webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        webView.pauseTimers()
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.destroy()
    }

    /**
     * Example: showProgress true and progress 40 fade the WebView to alpha 0 and show the overlay
     * and bar at 40; at 100 the WebView fades back in and both are hidden.
     */
    private fun setWebViewProgress(progress: Int) {
        ThreadUtils.defer {
            val done = !showProgress || progress == 100
            webView.animate().alpha(if (done) 1f else 0f)
            overlay.visibility = if (done) View.GONE else View.VISIBLE
            progressBar.visibility = if (done) View.GONE else View.VISIBLE
            progressBar.setProgress(progress, true)
        }
    }

    /**
     * verify demands only the document, so a missing theme falls back to the activity's own.
     */
    class Builder : IntentBuilder {

        constructor(activity: Activity) : super(activity, WebViewActivity::class.java)
        constructor(fragment: Fragment) : super(fragment, WebViewActivity::class.java)

        fun setDocument(document: WebViewDocument) = apply { intent.putExtra(EXTRA_DOCUMENT, document) }
        fun setTheme(@StyleRes themeRes: Int) = apply { intent.putExtra(EXTRA_THEME, themeRes) }

        override fun verify() {
            super.verify()
            verifyNotNull(EXTRA_DOCUMENT)
        }
    }

    /**
     * Parcelable so it can travel inside the document's intent extra; returning true means the URL
     * was consumed.
     */
    interface UrlHandler : Parcelable {
        fun handleUrl(activity: WebViewActivity, url: String): Boolean
    }

    companion object {
        private const val EXTRA_THEME = "se.sj.android.intent.extra.THEME"
        private const val EXTRA_DOCUMENT = "se.sj.android.extra.DOCUMENT"

        @JvmStatic
        fun createIntent(context: Context, document: WebViewDocument): Intent {
            // Uses the app's default WebView theme.
            return createIntent(context, R.style.Theme_SJ2_Webview, document)
        }

        @JvmStatic
        fun createIntent(context: Context, theme: Int, document: WebViewDocument): Intent {
            return Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_DOCUMENT, document)
                .putExtra(EXTRA_THEME, theme)
        }
    }
}
