/*
 * An abstract ViewGroup with the same drawable hosting as the plain view variant. A
 * DrawableContainerHelper holds the extra Drawables, and each drawable hook calls the ViewGroup
 * behaviour before relaying the event to those children. Register, unregister and hasDrawables
 * delegate to the helper, and laying out child views is left to subclasses.
 */
package se.sj.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * This class provides a means of containing and interacting with and within {@link Drawable Drawables}
 *
 */
public abstract class DrawableContainerViewGroup extends ViewGroup implements IDrawableContainerHelper {

    /**
     * Built on this group, so it is the children's callback and the source of their drawable
     * state. The field exists only once the superclass constructor has returned.
     */
    protected final DrawableContainerHelper drawableContainerHelper = new DrawableContainerHelper(this);

    public DrawableContainerViewGroup(Context context) {
        super(context);
    }

    public DrawableContainerViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableContainerViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawableContainerViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Invalidation from a drawable is honoured only if verifyDrawable accepts it, so the
        // helper's children are accepted alongside the group's own drawables.
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        drawableContainerHelper.drawableStateChanged();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        // The group's own drawables and child views jump first, then the registered drawables skip
        // any running state animation.
        drawableContainerHelper.jumpDrawablesToCurrentState();
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        drawableContainerHelper.drawableHotspotChanged(x, y);
    }

    @Override
    public <T extends Drawable> T registerDrawable(@Nullable T drawable) {
        return drawableContainerHelper.registerDrawable(drawable);
    }

    @Override
    public <T extends Drawable> T unregisterDrawable(@Nullable T drawable) {
        return drawableContainerHelper.unregisterDrawable(drawable);
    }

    @Override
    public boolean hasDrawables() {
        return drawableContainerHelper.hasDrawables();
    }
}
