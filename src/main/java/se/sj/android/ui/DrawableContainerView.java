/*
 * A plain View that hosts extra Drawables through a DrawableContainerHelper. Each View drawable
 * hook first runs the framework behaviour and then relays the same event to the registered
 * children. Register, unregister and hasDrawables pass straight to the helper. Drawing the
 * children is left to subclasses or callers.
 */
package se.sj.android.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * This class provides a means of containing and interacting with and within {@link Drawable Drawables}
 *
 */
public class DrawableContainerView extends View implements IDrawableContainerHelper {

    /**
     * Built on this view, so the view is the children's callback and its drawable state is what
     * they receive. Being a field initializer, it exists only after the View superclass
     * constructor has returned.
     */
    protected final DrawableContainerHelper drawableContainerHelper = new DrawableContainerHelper(this);

    public DrawableContainerView(Context context) {
        super(context);
    }

    public DrawableContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawableContainerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // The framework ignores invalidate and schedule requests from drawables this method
        // rejects, so registered children must be accepted here for their redraws to reach the
        // view.
        return super.verifyDrawable(who) || drawableContainerHelper.verifyDrawable(who);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs after super, so the view's own drawables are updated before the registered
        // children.
        drawableContainerHelper.drawableStateChanged();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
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
