/*
 * Loads the app's fonts from asset paths that the current theme supplies through attributes. Each
 * font getter passes one attribute id to getTypeface, which reads the path string with the
 * inherited getString and loads it from the context's assets.
 */
package se.sj.android.util;

import android.content.Context;
import android.graphics.Typeface;

import se.sj.android.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ThemeUtils extends com.melsanor.apputils.appcompat.ui.ThemeUtils {

    public static Typeface getTypeface(Context appContext, int attr) {
        // The attribute has to resolve to a path string for an asset font.
        final String path = ThemeUtils.getString(appContext, attr);
        return TypefaceUtils.load(appContext.getAssets(), path);
    }

    public static Typeface getRegularFont(Context context) {
        return getTypeface(context, R.attr.fontPathRegular);
    }

    public static Typeface getRegularMonoFont(Context context) {
        return getTypeface(context, R.attr.fontPathMonoRegular);
    }

    public static Typeface getMediumFont(Context context) {
        return getTypeface(context, R.attr.fontPathMedium);
    }

    public static Typeface getBoldFont(Context context) {
        return getTypeface(context, R.attr.fontPathBold);
    }

    public static Typeface getItalicFont(Context context) {
        return getTypeface(context, R.attr.fontPathItalic);
    }
}
