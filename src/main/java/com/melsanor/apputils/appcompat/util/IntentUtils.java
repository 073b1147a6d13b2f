/*
 * Opens URLs in a Chrome Custom Tab with a colorPrimary toolbar and a visible page title, and
 * turns a URI's query string into a name-to-value map. The two shorter launch overloads build the
 * default builder and discard the success flag.
 */
package com.melsanor.apputils.appcompat.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.appcompat.R;
import com.melsanor.apputils.appcompat.ui.ThemeUtils;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class IntentUtils extends com.melsanor.apputils.common.intent.IntentUtils {

  public static final String ACTION_PERMISSION_GRANTED = "com.melsanor.apputils.intent.action.PERMISSION_GRANTED";
  public static final String ACTION_PERMISSION_DENIED = "com.melsanor.apputils.intent.action.PERMISSION_DENIED";
  public static final String SCHEME_PERMISSION = "permission";

  public static void launchCustomTabsIntent(Context context, String url) {
    launchCustomTabsIntent(context, Uri.parse(url));
  }

  public static void launchCustomTabsIntent(Context context, Uri uri) {
    launchCustomTabsIntent(context, uri, createCustomTabsIntentBuilder(context));
  }

  public static CustomTabsIntent.Builder createCustomTabsIntentBuilder(Context context) {
    return new CustomTabsIntent.Builder()
        .setToolbarColor(ThemeUtils.getColor(context, R.attr.colorPrimary))
        .setShowTitle(true);
  }

  /**
   * Returns false only when no activity can handle the intent; that case is logged rather than
   * thrown.
   */
  public static boolean launchCustomTabsIntent(Context context, Uri uri, CustomTabsIntent.Builder builder) {
    try {
      builder.build().launchUrl(findActivity(context), uri);
    } catch (ActivityNotFoundException e) {
      Timber.e(e, "Couldn't find activity");
      return false;
    }
    return true;
  }

  /**
   * For a repeated name only its first value is kept, e.g. ?a=1&a=2 maps a to 1.
   */
  public static Map<String, String> queryAsMap(Uri uri) {
    final Set<String> names = uri.getQueryParameterNames();
    final Map<String, String> result;
    if (names.isEmpty()) {
      // With no parameters the shared immutable empty map is returned, so callers must not put
      // into it; otherwise the result is a mutable ArrayMap.
      result = Collections.emptyMap();
    } else {
      result = new ArrayMap<>(names.size());
      for(String name : names) {
        result.put(name, uri.getQueryParameter(name));
      }
    }
    return result;
  }
}
