/*
 * Static helpers for Android UI code: dp and sp conversion through the display metrics, centered
 * toasts, showing and hiding the soft keyboard, and assorted view and drawable tweaks. Each
 * Context overload resolves Resources and defers to the Resources form; the Offset variants round
 * the float result, and the Size variants also clamp it to at least 1. The one piece of shared
 * state is the static values buffer, which getTranslationY refills on each call after checking the
 * thread. The layout transition helpers walk a view hierarchy recursively and give each nested
 * ViewGroup its own copy of the transition.
 */
package com.melsanor.apputils.common.ui;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsanor.apputils.common.R;
import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Convenience class mainly consisting of utility method for Android UI code.
 */
@SuppressWarnings({"UnusedDeclaration", "SameReturnValue", "WeakerAccess"})
public class UiUtils {

    // =========================================================================
    // Enums, Interfaces and Inner Classes
    // =========================================================================

    @SuppressWarnings({"WeakerAccess", "UnusedDeclaration"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastDuration {}

    // =========================================================================
    // Fields
    // =========================================================================

    /**
     * Reusable object not thread safe.
     */
    private static final float[] values = new float[9];

    // =========================================================================
    // Static Methods
    // =========================================================================

    // -- Unit Conversion

    /**
     * Converts from device-independent pixels to raw pixels.
     */
    @SuppressWarnings("unused")
    public static int dp2pxOffset(Context context, float dp) {
        // Only resolves the Resources from the context, so the result is identical to the
        // Resources overload.
        return dp2pxOffset(context.getResources(), dp);
    }

    /**
     * Converts from device-independent pixels to pixels.
     */
    public static int dp2pxOffset(Resources resources, float dp) {
        // Rounds to the nearest int, so small values can vanish: 0.5 dp at density 0.75 gives
        // 0.375 px, which rounds to 0, while 1 dp at density 0.75 gives 0.75, which rounds to 1.
        return Math.round(dp2px(resources, dp));
    }

    /**
     * Converts from device-independent pixels to raw pixels.
     * Always returns at least 1 raw pixels.
     */
    public static int dp2pxSize(Context context, float dp) {
        return dp2pxSize(context.getResources(), dp);
    }

    /**
     * Converts from device-independent pixels to pixels.
     * Always returns at least 1 raw pixels.
     */
    public static int dp2pxSize(Resources resources, float dp) {
        // The clamp keeps a size from collapsing: 0.4 dp at density 1 rounds to 0 and is raised to
        // 1, and any negative input also yields 1.
        return Math.max(1, dp2pxOffset(resources, dp));
    }

    /**
     * Converts from device-independent pixels to raw pixels.
     */
    public static float dp2px(Context context, float dp) {
        return dp2px(context.getResources(), dp);
    }

    /**
     * Converts from device-independent pixels to pixels.
     */
    public static float dp2px(Resources resources, float dp) {
        // For COMPLEX_UNIT_DIP the value is multiplied by the display density, e.g. 16 dp at
        // density 3.0 gives 48.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    // --

    /**
     * Converts from scaleable pixels to raw pixels.
     */
    @SuppressWarnings("unused")
    public static int sp2pxOffset(Context context, float sp) {
        return sp2pxOffset(context.getResources(), sp);
    }

    /**
     * Converts from scaleable pixels to pixels.
     */
    public static int sp2pxOffset(Resources resources, float sp) {
        // Same rounding as dp2pxOffset, so a result of 0 or a negative value is possible.
        return Math.round(sp2px(resources, sp));
    }

    /**
     * Converts from scaleable pixels to raw pixels.
     * Always returns at least 1 raw pixels.
     */
    public static int sp2pxSize(Context context, float sp) {
        return sp2pxSize(context.getResources(), sp);
    }

    /**
     * Converts from scaleable pixels to pixels.
     * Always returns at least 1 raw pixels.
     */
    public static int sp2pxSize(Resources resources, float sp) {
        // Clamped to 1 for the same reason as dp2pxSize.
        return Math.max(1, sp2pxOffset(resources, sp));
    }

    /**
     * Converts from scaleable pixels to raw pixels.
     */
    public static float sp2px(Context context, float sp) {
        return sp2px(context.getResources(), sp);
    }

    /**
     * Converts from scaleable pixels to pixels.
     */
    public static float sp2px(Resources resources, float sp) {
        // COMPLEX_UNIT_SP uses the scaled density, which follows the user's font size setting, so
        // the result can differ from dp2px for the same number.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }


    // -- Toast

    /**
     * Show a toast that is horizontally and vertically centered.
     */
    public static void showCenteredToast(Context context, int resId, @ToastDuration int duration) {
        // getText keeps any styling spans of the string resource, which are then passed on to the
        // toast.
        CharSequence text = context.getText(resId);
        showCenteredToast(context, text, duration);
    }

    /**
     * Show a toast that is horizontally and vertically centered.
     */
    public static void showCenteredToast(Context context, CharSequence text, @ToastDuration int duration) {
        Toast toast = Toast.makeText(context, text, duration);

        // Centered message view
        View toastView = toast.getView() != null ? toast.getView().findViewById(android.R.id.message) : null;
        // toastView is null when the toast has no view; the instanceof test then fails and the
        // toast is shown with its default text gravity.
        if (toastView instanceof TextView) {
            TextView textView = (TextView)toastView;
            textView.setGravity(Gravity.CENTER);
        }

        // Show toast
        toast.show();
    }

    // -- Soft Input Method

    public static boolean hideSoftInputMethod(Activity activity) {
        // Short-circuits to false for a null activity or window, so the input method manager is
        // never called without a decor view to take the window token from.
        return activity != null
                && activity.getWindow() != null
                && hideSoftInputMethod(activity, activity.getWindow().getDecorView());
    }

    public static boolean hideSoftInputMethod(Dialog dialog) {
        // Uses the dialog's own context and its window's decor view, since the dialog has a window
        // separate from the activity's.
        return dialog != null
                && dialog.getWindow() != null
                && hideSoftInputMethod(dialog.getContext(), dialog.getWindow().getDecorView());
    }

    public static boolean hideSoftInputMethod(Context context, View view) {
        if (context == null || view == null)
            return false;
        // The window token comes from the view; a view that is not attached has no token to pass.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The boolean from the input method manager is returned unchanged.
        return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean showSoftInputMethod(View v) {
        // Uses the view's own context, so callers need only the view.
        return v != null && showSoftInputMethod(v.getContext(), v);
    }

    public static boolean showSoftInputMethod(Context context, View v) {
        if (v == null || context == null)
            return false;
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit rather than a forced show.
        return imManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    // -- Layout

    /**
     * Tints the image view with the given color.
     */
    public static void tintImageView(ImageView imageView, int color) {
        if (imageView != null) {
            // SRC_IN keeps the image's alpha and replaces its color, so transparent areas stay
            // transparent and opaque areas take the given color.
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * @return The translationY value of the provided matrix. Must be called on the main thread,
     * since a shared buffer is used.
     */
    public static float getTranslationY(Matrix matrix) {
        // Checked before touching values, because that single static array is reused by every
        // call.
        ThreadUtils.ensureMainThread();
        matrix.getValues(values);
        // The buffer holds the 3x3 matrix in row order, and MTRANS_Y is the index of its vertical
        // translation.
        return values[Matrix.MTRANS_Y];
    }

    public static void setTextWatcher(EditText editText, TextWatcher textWatcher) {
        if (editText != null) {
            // The tag holds the watcher installed by the previous call, so removing it first keeps
            // at most one watcher set by this method on the field.
            TextWatcher current = (TextWatcher)editText.getTag(R.id.tag_text_watcher);
            if (current != null)
                editText.removeTextChangedListener(current);
            if (textWatcher != null)
                editText.addTextChangedListener(textWatcher);
            // Storing null as well clears the tag, so the next call has nothing to remove.
            editText.setTag(R.id.tag_text_watcher, textWatcher);
        }
    }

    public static Bitmap renderDrawable(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, such as ColorDrawable, report -1 and are rejected
        // here instead of creating an empty bitmap.
        if (w <= 0 || h <= 0)
            throw new IllegalArgumentException("Drawable must have > 0 dimensions");

        // ARGB_8888 uses 4 bytes per pixel, so a 48 by 48 drawable takes 9216 bytes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the bounds of the passed drawable, and they stay changed after the method
        // returns.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return bitmap;

    }

    public static void setInputMaxLength(EditText input, int maxLength) {
        // The else belongs to the inner if. setFilters replaces the whole array, so a maxLength of
        // 0 or less removes every filter, not only an earlier length limit.
        if (input != null)
            if (maxLength <= 0)
                input.setFilters(new InputFilter[] {});
            else
                input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Returns a mutated Drawable. On API 16 and below, a ColorDrawable is copied instead of mutated.
     */
    @SuppressWarnings("deprecation")
    public static Drawable mutate(Drawable background) {
        if (background == null)
            return null;

        // On these versions the copy carries only the color, so other state of the original is not
        // carried over.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN && background instanceof ColorDrawable) {
            return new ColorDrawable(((ColorDrawable)background).getColor());
        }

        // mutate gives the drawable its own state, so later changes to it do not reach other
        // drawables loaded from the same resource.
        return background.mutate();
    }

    /**
     * @return <code>true</code> is min width or min height is different.
     */
    public static boolean isDifferentSize(Drawable d1, Drawable d2) {
        boolean isDifferentSize = false;

        if (d1 != null && d2 != null) {
            // Compares minimum sizes, e.g. 24 by 24 against 24 by 32 gives true.
            isDifferentSize = d1.getMinimumWidth() != d2.getMinimumWidth()
                    || d1.getMinimumHeight() != d2.getMinimumHeight();
        } else {
            // With one or both null this is a reference comparison: both null gives false, exactly
            // one null gives true.
            isDifferentSize = d1 != d2;
        }

        return isDifferentSize;
    }

    /**
     * Enables transitions for layout and then recursively calls it self for all children.
     */
    public static void enableLayoutTransitions(ViewGroup v) {
        LayoutTransition lt = new LayoutTransition();
        // Below API 16 the transition keeps its default settings; on 16 and above CHANGING is
        // enabled too, which is off by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lt.enableTransitionType(LayoutTransition.APPEARING);
            lt.enableTransitionType(LayoutTransition.DISAPPEARING);
            lt.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
            lt.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
            lt.enableTransitionType(LayoutTransition.CHANGING);
        }
        enableLayoutTransitions(v, lt);
    }

    public static void enableLayoutTransitions(ViewGroup viewGroup, LayoutTransition layoutTransition) {
        viewGroup.setLayoutTransition(layoutTransition);
        // Only ViewGroup children recurse, each with a fresh copy rather than the same transition
        // object; plain views are skipped.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup)
                enableLayoutTransitions((ViewGroup)child, copyLayoutTransition(layoutTransition));
        }
    }

    public static LayoutTransition copyLayoutTransition(LayoutTransition layoutTransition) {
        LayoutTransition lt = new LayoutTransition();

        // Only copied on API 16+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Enabled state, durations and interpolators are copied for each of the five
            // transition types; below API 16 the copy is a default transition.
            copyLayoutTransitionEnabled(layoutTransition, lt, LayoutTransition.APPEARING);
            copyLayoutTransitionEnabled(layoutTransition, lt, LayoutTransition.DISAPPEARING);
            copyLayoutTransitionEnabled(layoutTransition, lt, LayoutTransition.CHANGE_APPEARING);
            copyLayoutTransitionEnabled(layoutTransition, lt, LayoutTransition.CHANGE_DISAPPEARING);
            copyLayoutTransitionEnabled(layoutTransition, lt, LayoutTransition.CHANGING);

            copyLayoutTransitionDuration(layoutTransition, lt, LayoutTransition.APPEARING);
            copyLayoutTransitionDuration(layoutTransition, lt, LayoutTransition.DISAPPEARING);
            copyLayoutTransitionDuration(layoutTransition, lt, LayoutTransition.CHANGE_APPEARING);
            copyLayoutTransitionDuration(layoutTransition, lt, LayoutTransition.CHANGE_DISAPPEARING);
            copyLayoutTransitionDuration(layoutTransition, lt, LayoutTransition.CHANGING);

            copyLayoutTransitionInterpolator(layoutTransition, lt, LayoutTransition.APPEARING);
            copyLayoutTransitionInterpolator(layoutTransition, lt, LayoutTransition.DISAPPEARING);
            copyLayoutTransitionInterpolator(layoutTransition, lt, LayoutTransition.CHANGE_APPEARING);
            copyLayoutTransitionInterpolator(layoutTransition, lt, LayoutTransition.CHANGE_DISAPPEARING);
            copyLayoutTransitionInterpolator(layoutTransition, lt, LayoutTransition.CHANGING);
        }

        return lt;
    }

    private static void copyLayoutTransitionEnabled(LayoutTransition layoutTransition, LayoutTransition lt, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Both branches are needed so a type disabled in the source is also disabled in the
            // copy, where most types start enabled.
            if (layoutTransition.isTransitionTypeEnabled(type))
                lt.enableTransitionType(type);
            else
                lt.disableTransitionType(type);
        }
    }

    private static void copyLayoutTransitionDuration(LayoutTransition layoutTransition, LayoutTransition lt, int type) {
        // Duration is copied per type, since each transition type keeps its own value.
        lt.setDuration(type, layoutTransition.getDuration(type));
    }

    private static void copyLayoutTransitionInterpolator(LayoutTransition layoutTransition, LayoutTransition lt, int type) {
        // The interpolator object itself is set on the copy, so source and copy refer to the same
        // interpolator.
        lt.setInterpolator(type, layoutTransition.getInterpolator(type));
    }

    /**
     * Set a background for a view without affecting the padding.
     */
    public static void setBackgroundWithoutAffectingPadding(View view, Drawable drawable) {
        // Padding is read before the background changes, because a background with its own padding
        // can replace the view's padding.
        int t = view.getPaddingTop();
        int b = view.getPaddingBottom();
        int l = view.getPaddingLeft();
        int r = view.getPaddingRight();

        view.setBackgroundDrawable(drawable);
        // Restores the saved padding in left, top, right, bottom order.
        view.setPadding(l, t, r, b);
    }

    /**
     * Removes a view from its parent.
     *
     * @param child May be <code>null</code>
     */
    public static void removeView(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            // Only a ViewGroup parent can remove the view; a detached view or one whose parent is
            // not a ViewGroup is left as is.
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(child);
            }
        }
    }

    public static void drawIfVisible(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            Rect bounds = drawable.getBounds();
            // quickReject is true when the bounds lie entirely outside the canvas clip, so the
            // draw is skipped; partly visible drawables are still drawn.
            if (!canvas.quickReject(bounds.left, bounds.top, bounds.right, bounds.bottom, Canvas.EdgeType.BW)) {
                drawable.draw(canvas);
            }
        }
    }

}
