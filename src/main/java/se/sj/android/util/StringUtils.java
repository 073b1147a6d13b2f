package se.sj.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import timber.log.Timber;

/**
 * The app's string helpers on top of {@link com.melsanor.apputils.common.util.StringUtils}.
 */
public class StringUtils extends com.melsanor.apputils.common.util.StringUtils {

    public static boolean isNullOrEmpty(@Nullable CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    @Nullable
    public static String toString(@Nullable CharSequence s) {
        return s == null ? null : s.toString();
    }

    /**
     * Joins the parts that are neither null nor empty, so no delimiter is doubled or left at an
     * end; with no such part the result is empty.
     */
    @NonNull
    public static String join(@NonNull CharSequence delimiter, @Nullable CharSequence... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (CharSequence part : parts) {
                if (TextUtils.isEmpty(part)) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(delimiter);
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /**
     * The text of the string resource with its placeholder, the part in square brackets, shown
     * without the brackets as a link that starts the intent. Without brackets the whole text is the
     * link. The view needs a LinkMovementMethod for the link to react.
     */
    @NonNull
    public static SpannableStringBuilder makePlaceholderClickable(@NonNull Context context, @StringRes int resId,
                                                                  @NonNull final Intent intent) {
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getText(resId));
        int start = TextUtils.indexOf(builder, '[');
        int end = start < 0 ? -1 : TextUtils.indexOf(builder, ']', start);
        if (start < 0 || end < 0) {
            start = 0;
            end = builder.length();
        } else {
            builder.delete(end, end + 1);
            builder.delete(start, start + 1);
            end--;
        }
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    widget.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Timber.w(e, "No activity for %s", intent);
                }
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
