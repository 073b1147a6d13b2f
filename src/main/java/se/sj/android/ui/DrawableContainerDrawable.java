/*
 * A Drawable that hosts other Drawables through a DrawableContainerHelper built on itself, so the
 * children's invalidate and schedule requests are forwarded to this drawable's invalidateSelf,
 * scheduleSelf and unscheduleSelf. State, hotspot and jump-to-state calls on this drawable are
 * relayed to every registered child. Drawing the children is left to subclasses.
 */
package se.sj.android.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * This class provides a means of containing and interacting with and within {@link Drawable Drawables}
 *
 */
public abstract class DrawableContainerDrawable extends Drawable implements IDrawableContainerHelper {

    private final DrawableContainerHelper mDrawableContainerHelper = new DrawableContainerHelper(this);

    @Override
    public <T extends Drawable> T registerDrawable(@Nullable T drawable) {
        return mDrawableContainerHelper.registerDrawable(drawable);
    }

    @Override
    public <T extends Drawable> T unregisterDrawable(@Nullable T drawable) {
        return mDrawableContainerHelper.unregisterDrawable(drawable);
    }

    @Override
    public boolean isStateful() {
        // The container counts as stateful if any registered child is stateful, so state changes
        // still reach it when only the children react to state.
        for (int i = 0; i < mDrawableContainerHelper.drawables.size(); i++) {
            Drawable drawable = mDrawableContainerHelper.drawables.keyAt(i);
            if (drawable.isStateful()) {
                return true;
            }
        }


        return super.isStateful();
    }

    @Override
    public void setHotspot(float x, float y) {
        super.setHotspot(x, y);
        mDrawableContainerHelper.drawableHotspotChanged(x, y);
    }

    @Override
    public void jumpToCurrentState() {
        super.jumpToCurrentState();
        mDrawableContainerHelper.jumpDrawablesToCurrentState();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        mDrawableContainerHelper.drawableStateChanged();

        // Reports a change on every state update, whether or not any child's state actually
        // changed.
        return true;
    }

    @Override
    public boolean hasDrawables() {
        return mDrawableContainerHelper.hasDrawables();
    }
}
