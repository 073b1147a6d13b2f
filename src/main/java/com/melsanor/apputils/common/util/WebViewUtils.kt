/*
 * Turns a URL that a WebView wants to load into an intent and launches it in another app. A false
 * result tells the caller nothing was launched, because the URI was malformed or no app matched
 * it.
 */
package com.melsanor.apputils.common.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebView
import com.melsanor.apputils.common.BonAppUtilsErrorReporting
import java.net.URISyntaxException
import kotlin.jvm.JvmStatic
import timber.log.Timber

/**
 * WebView-related utilities.
 */
object WebViewUtils {
	/**
	 * Opens [url] as a browsable intent, returning whether an activity was started.
	 */
	@JvmStatic
	fun defaultShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
		// Handle intent URIs
		return try {
			val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
			// The browsable category and the null component make only activities that accept links
			// match, and stop the URI from naming a specific component.
			intent.addCategory(Intent.CATEGORY_BROWSABLE)
			intent.component = null
			val selector = intent.selector
			// The selector is resolved in place of the intent when present, so it gets the same
			// restriction.
			if (selector != null) {
				selector.addCategory(Intent.CATEGORY_BROWSABLE)
				selector.component = null
			}
			// This key is the value of Browser.EXTRA_APPLICATION_ID and identifies this package as
			// the intent's source.
			intent.putExtra("com.android.browser.application_id", view.context.packageName)
			try {
				view.context.startActivity(intent)
				true
			} catch (e: ActivityNotFoundException) {
				// No application handled the intent
				Timber.w(e, "No application can handle %s", url)
				BonAppUtilsErrorReporting.reportCaughtThrowable(e)
				false
			}

		} catch (ex: URISyntaxException) {
			Timber.w(ex, "Bad URI %s", url)
			false
		}
	}
}
