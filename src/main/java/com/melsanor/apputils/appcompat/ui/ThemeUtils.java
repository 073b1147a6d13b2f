/*
 * Resolves attributes of a Context's theme into concrete values such as colors, dimensions,
 * strings, booleans, color lists, drawables and resource ids. Every getter first calls
 * resolveAttribute, then either uses the inline data held in the TypedValue or loads the resource
 * it references by id. The tinting helpers resolve a color this way and pass it to UiUtils, and
 * getTheme layers a style over a copy of the context's theme. No state is shared; each call fills
 * a fresh TypedValue.
 */
package com.melsanor.apputils.appcompat.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.ImageView;

public class ThemeUtils{

    public static int getColor(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        // A resourceId of 0 means the theme holds an inline color literal, whose ARGB value sits
        // in data; a missing attribute also lands here and yields 0.
        if(resolvedValue.resourceId == 0){
            return resolvedValue.data;
        }else{
            return ContextCompat.getColor(context, resolvedValue.resourceId);
        }
    }

    public static int getDimensionPixelSize(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        if(resolvedValue.type == TypedValue.TYPE_DIMENSION) { // defined in the theme e.g. 10dip.
            return TypedValue.complexToDimensionPixelSize(resolvedValue.data, context.getResources().getDisplayMetrics());
        } else { // reference to actual dimension.
            // A missing attribute leaves resourceId at 0, which Resources rejects with
            // NotFoundException.
            return context.getResources().getDimensionPixelSize(resolvedValue.resourceId);
        }
    }

    public static int getDimensionPixelOffset(Context context, int attrID) {
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        if(resolvedValue.type == TypedValue.TYPE_DIMENSION) { // defined in the theme e.g. 10dip.
            // Offset truncates while size rounds and turns a nonzero result below one pixel into
            // one: 1.5px gives offset 1 and size 2, and 0.3px gives 0 and 1.
            return TypedValue.complexToDimensionPixelOffset(resolvedValue.data, context.getResources().getDisplayMetrics());
        } else { // reference to actual dimension.
            return context.getResources().getDimensionPixelOffset(resolvedValue.resourceId);
        }

    }

    private static TypedValue resolveAttribute(Context context, int attrID){
        TypedValue resolvedValue = new TypedValue();
        // Passing true follows attribute and resource references to their final value; the
        // returned success flag is ignored, so an unresolved attribute leaves the TypedValue at
        // its defaults (TYPE_NULL, resourceId 0, data 0).
        context.getTheme().resolveAttribute(attrID, resolvedValue, true);
        return resolvedValue;
    }

    public static String getString(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        // Inline string values arrive in string; otherwise the text is loaded by resource id.
        if(resolvedValue.string!=null){
            return resolvedValue.string.toString();
        }else{
            return context.getResources().getString(resolvedValue.resourceId);
        }
    }

    public static boolean getBoolean(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        // Any nonzero data counts as true.
        if(resolvedValue.type==TypedValue.TYPE_INT_BOOLEAN){
            return resolvedValue.data != 0;
        }else{
            return context.getResources().getBoolean(resolvedValue.resourceId);
        }
    }

    public static ColorStateList getColorStateList(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        if(resolvedValue.resourceId == 0){
            // Wraps the inline color into a list that reports that one color for every state.
            return ColorStateList.valueOf(resolvedValue.data);
        }else{
            return ContextCompat.getColorStateList(context, resolvedValue.resourceId);
        }
    }

    public static Drawable getDrawable(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        // Only an inline color literal becomes a ColorDrawable; a reference to a color resource
        // still goes through ContextCompat.getDrawable.
        if((resolvedValue.resourceId == 0)&&(resolvedValue.type>=TypedValue.TYPE_FIRST_COLOR_INT)&&(resolvedValue.type<=TypedValue.TYPE_LAST_COLOR_INT)){
            return new ColorDrawable(resolvedValue.data);
        }else{
            return ContextCompat.getDrawable(context, resolvedValue.resourceId);
        }
    }


    public static int getResourceId(Context context, int attrID){
        TypedValue resolvedValue = resolveAttribute(context, attrID);
        // Returns 0 when the attribute is missing or holds an inline value.
        return resolvedValue.resourceId;
    }

    public static void tintImageView(ImageView imageView, int tintColorAttr){
        if (imageView != null){
            UiUtils.tintImageView(imageView, ThemeUtils.getColor(imageView.getContext(), tintColorAttr));
        }
    }

    public static Resources.Theme getTheme(Context context, int styleId){
        Resources.Theme theme = context.getResources().newTheme();
        // Copying the context's theme first lets styleId override it (force true) without changing
        // the context's own theme.
        theme.setTo(context.getTheme());
        theme.applyStyle(styleId, true);
        return theme;
    }

    public static Drawable getAttrTintedDrawable(Context context, int drawableRes, int attrTintColor){
        return getTintedDrawable(context, drawableRes, ThemeUtils.getColor(context, attrTintColor));
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintColor){
        return UiUtils.tintDrawable(ContextCompat.getDrawable(context, drawableRes), tintColor);
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, ColorStateList colorStateList){
        return UiUtils.tintDrawable(ContextCompat.getDrawable(context, drawableRes), colorStateList);
    }
}
