/*
 * Contract shared by the container view, view group and drawable for adding, removing and checking
 * child drawables.
 */
package se.sj.android.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public interface IDrawableContainerHelper {
    <T extends Drawable> T registerDrawable(@Nullable T drawable);

    <T extends Drawable> T unregisterDrawable(@Nullable T drawable);

    boolean hasDrawables();
}
