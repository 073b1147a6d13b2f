package com.melsanor.apputils.appcompat.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.TintableBackgroundView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melsanor.apputils.appcompat.R;

/**
 * Appcompat-specific view tinting and color helpers, extending the common UiUtils.
 */
public class UiUtils extends com.melsanor.apputils.common.ui.UiUtils{

    /**
     * Updates the loading circle color of a SwipeRefreshLayout to match the current theme.
     */
    public static void updateSwipeRefreshAppearance(SwipeRefreshLayout swipeRefreshLayout){
        swipeRefreshLayout.setColorSchemeColors(ThemeUtils.getColor(swipeRefreshLayout.getContext(), R.attr.colorAccent));
    }

    /**
     * Tints the view's background using the given tint color
     */
    public static void tintBackground(View view, int tintColor){
        tintBackground(view, ColorStateList.valueOf(tintColor));
    }

    /**
     * Tints the view's background using the given tint color list
     */
    public static void tintBackground(View view, ColorStateList tintColor){
        if (view != null) {
            // AppCompat views handle background tinting themselves. Any other view has its current
            // background tinted and put back.
            if (view instanceof TintableBackgroundView){
                TintableBackgroundView tintableBackgroundView = (TintableBackgroundView) view;
                tintableBackgroundView.setSupportBackgroundTintList(tintColor);
                tintableBackgroundView.setSupportBackgroundTintMode(PorterDuff.Mode.SRC_IN);
            }else{
                view.setBackgroundDrawable(tintDrawable(view.getBackground(), tintColor));
            }
        }
    }

    /**
     * Tints all menu items with their appropriate item color, based on the toolbar's item color theme
     */
    public static void tintMenuItemsWithToolbarItemColor(Menu menu, Toolbar toolbar){
        if (toolbar != null){
            tintMenuItems(menu, ThemeUtils.getColorStateList(toolbar.getContext(), R.attr.colorControlNormal));
        }
    }

    /**
     * Tints the MenuItem's icon using the given tint color list
     */
    public static void tintMenuItem(MenuItem menuItem, ColorStateList tint){
        if (menuItem != null){
            // A menu item without an icon stays without one, because tintDrawable returns null for
            // a null drawable.
            menuItem.setIcon(UiUtils.tintDrawable(menuItem.getIcon(), tint));
        }
    }

    /**
     * Tints all menu item icons using the given tint color list
     */
    public static void tintMenuItems(Menu menu, ColorStateList tint){
        // Assumes menu is not null; only the items are checked for null.
        for (int i = 0; i < menu.size(); i++){
            UiUtils.tintMenuItem(menu.getItem(i), tint);
        }
    }

    public static Drawable tintDrawable(Drawable start, int tintColor) {
        return tintDrawable(start, ColorStateList.valueOf(tintColor));
    }

    /**
     * Returns null for a null input. Otherwise it returns a wrapped, mutated copy, so other users
     * of the same drawable state are not tinted. SRC_IN replaces the drawable's colors with the
     * tint and keeps its alpha shape.
     */
    public static Drawable tintDrawable(Drawable start, ColorStateList tint){
        Drawable drawable = null;
        if (start != null){
            drawable = DrawableCompat.wrap(mutate(start));
            DrawableCompat.setTintList(drawable, tint);
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }

    public static void tintCompoundDrawablesWithTextColor(TextView textView){
        if(textView != null){
            tintCompoundDrawables(textView, textView.getTextColors());
        }
    }

    /**
     * Tints all of the TextView's 4 compound drawables using the given tint color list.
     */
    public static void tintCompoundDrawables(TextView textView, ColorStateList tint){
        if(textView != null){
            // The array is in left, top, right, bottom order. It is changed in place and all four
            // drawables are set back together, so null slots stay empty.
            Drawable[] drawables = textView.getCompoundDrawables();
            for(int i=0;i<drawables.length;i++){
                drawables[i] = UiUtils.tintDrawable(drawables[i], tint);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    /**
     * Sets the TextView's left-sided compound drawable.
     */
    public static void setCompoundDrawableLeft(TextView textView, @DrawableRes int drawableRes){
        // A resource id of 0 clears the left drawable rather than trying to load it. The null
        // TextView check happens in the Drawable overload.
        if (drawableRes == 0) {
            setCompoundDrawableLeft(textView, null);
        }else if (textView != null){
            setCompoundDrawableLeft(textView, ContextCompat.getDrawable(textView.getContext(), drawableRes));
        }
    }

    /**
     * Sets the TextView's left-sided compound drawable.
     */
    public static void setCompoundDrawableLeft(TextView textView, Drawable drawable){
        if (textView != null){
            // The other three compound drawables are read first and passed back unchanged, so only
            // the left one is replaced.
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
        }
    }

    /**
     * Sets the TextView's top compound drawable.
     */
    public static void setCompoundDrawableTop(TextView textView, @DrawableRes int drawableRes) {
        if (textView != null) {
            // Unlike the left variant, a resource id of 0 is passed straight to the loader and is
            // not treated as a request to clear.
            setCompoundDrawableTop(textView, ContextCompat.getDrawable(textView.getContext(), drawableRes));
        }
    }

    /**
     * Sets the TextView's top compound drawable.
     */
    public static void setCompoundDrawableTop(TextView textView, Drawable drawable) {
        if (textView != null) {
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], drawable, compoundDrawables[2], compoundDrawables[3]);
        }
    }

    /**
     * Sets the TextView's right compound drawable.
     */
    public static void setCompoundDrawableRight(TextView textView, @DrawableRes int drawableRes){
        if (textView != null){
            setCompoundDrawableRight(textView, ContextCompat.getDrawable(textView.getContext(), drawableRes));
        }
    }

    /**
     * Sets the TextView's right compound drawable.
     */
    public static void setCompoundDrawableRight(TextView textView, Drawable drawable){
        if (textView != null){
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
        }
    }

    /**
     * Sets the textView's bottom compound drawable
     */
    public static void setCompoundDrawableBottom(TextView textView, @DrawableRes int drawableRes) {
        if (textView != null) {
            setCompoundDrawableBottom(textView, ContextCompat.getDrawable(textView.getContext(), drawableRes));
        }
    }

    /**
     * Sets the textView's bottom compound drawable
     */
    public static void setCompoundDrawableBottom(TextView textView, Drawable drawable) {
        if (textView != null) {
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], drawable);
        }
    }


    /**
     * Sets the state of a CompoundButton (i.e Checkbox) without invoking any animations.
     */
    public static void setCheckedWithoutAnimation(CompoundButton compoundButton, boolean checked){
        compoundButton.setChecked(checked);
        // Jumping to the current state skips the transition animation that setChecked would
        // otherwise start on the button drawable.
        compoundButton.jumpDrawablesToCurrentState();
    }

    /**
     * Sets the state of a CompoundButton (i.e Checkbox) without triggering any
     * listeners. This also ensures that no animations are being invoked.
     */
    public static void setCheckedStateWithListener(CompoundButton compoundButton, boolean checked, CompoundButton.OnCheckedChangeListener listener){
        // Set without listener and then add the listener back so that it doesn't get notified
        compoundButton.setOnCheckedChangeListener(null);
        // The listener is detached while the state changes, so it is not called for this change.
        // It is attached again afterward, and passing null leaves no listener.
        setCheckedWithoutAnimation(compoundButton, checked);
        compoundButton.setOnCheckedChangeListener(listener);
    }


    /**
     * Multiplies the alpha with a given multiplicand and returns the color with the
     * multiplied alpha.
     */
    public static int multiplyAlpha(@ColorInt int color, float multiplicand){
        // The alpha is scaled and then rounded. For example, alpha 200 times 0.5 gives 100. A
        // multiplicand above 1 can produce a value over 255, which the alpha setter does not
        // accept.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color)*multiplicand));
    }

    /**
     * Each thread gets its own scratch HSV array, so no array is allocated per call and threads do
     * not share one.
     */
    private static final ThreadLocal<float[]> sTempHSV = new ThreadLocal<float[]>() {
        @Override
        protected float[] initialValue() {
            return new float[3];
        }
    };

    /**
     * Multiplies the luminosity (aka value) with a given multiplicand.
     */
    public static int multiplyLuminosity(@ColorInt int color, float multiplicand) {
        float[] hsv = sTempHSV.get();
        int alpha = Color.alpha(color);
        Color.colorToHSV(color, hsv);
        // Only the value channel is scaled. For example, 0.8 times 0.5 gives 0.4, while hue and
        // saturation stay unchanged.
        hsv[2] = hsv[2] * multiplicand;
        // HSVToColor produces an opaque color, so the original alpha is put back afterward.
        return ColorUtils.setAlphaComponent(Color.HSVToColor(hsv), alpha);
    }
}
