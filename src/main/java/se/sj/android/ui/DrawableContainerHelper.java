/*
 * Keeps a set of child Drawables for a host View or Drawable and relays the host's state, hotspot
 * and jump-to-current-state events to each of them. Registering a child attaches a callback that
 * routes the child's invalidation and scheduling to the host, then pushes the host's current state
 * into the child. Unregistering removes the child and detaches that callback only if it is still
 * the one attached. The host's state is read through a StateGetter at each call, so children
 * receive the state that is current at that moment.
 */
package se.sj.android.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.Objects;
import java.util.Set;

/**
 * This class provides a means of containing and interacting with and within {@link Drawable Drawables}
 *
 */
public class DrawableContainerHelper implements IDrawableContainerHelper {

    /**
     * Used as a set: the keys are the children and the values are always null, so registering the
     * same drawable twice leaves a single entry.
     */
    protected final ArrayMap<Drawable, Void> drawables = new ArrayMap<>();
    private final StateGetter mStateGetter;
    private final Drawable.Callback mCallback;

    public DrawableContainerHelper(final StateGetter stateGetter, final Drawable.Callback callback) {
        mStateGetter = stateGetter;
        mCallback = callback;
    }

    /**
     * A View is itself a Drawable.Callback, so children's invalidations go straight to the view,
     * which still filters them through verifyDrawable. A null parent throws NullPointerException
     * here.
     */
    public DrawableContainerHelper(final View parent) {
        this(
                Objects.requireNonNull(parent)::getDrawableState,
                parent);
    }

    /**
     * Children of a Drawable host are relayed to the host's own invalidateSelf and scheduling
     * methods, which pass the request on to the host's callback.
     */
    public DrawableContainerHelper(final Drawable parent) {
        this(
                Objects.requireNonNull(parent)::getState,
                new Drawable.Callback() {
                    @Override
                    public void invalidateDrawable(Drawable who) {
                        parent.invalidateSelf();
                    }

                    @Override
                    public void scheduleDrawable(Drawable who, @NonNull Runnable what, long when) {
                        parent.scheduleSelf(what, when);
                    }

                    @Override
                    public void unscheduleDrawable(Drawable who, @NonNull Runnable what) {
                        parent.unscheduleSelf(what);
                    }
                });
    }

    @NonNull
    public Set<Drawable> getDrawables() {
        return drawables.keySet();
    }

    public boolean verifyDrawable(Drawable who) {
        return drawables.containsKey(who);
    }

    public void drawableStateChanged() {
        for (int i = 0; i < drawables.size(); i++) {
            Drawable drawable = drawables.keyAt(i);
            // Non-stateful children are skipped, and a child is redrawn only when setState reports
            // that its appearance changed.
            if ((drawable.isStateful())
                    && (drawable.setState(mStateGetter.getDrawableState()))) {
                drawable.invalidateSelf();
            }
        }
    }

    public void jumpDrawablesToCurrentState() {
        for (int i = 0; i < drawables.size(); i++) {
            drawables.keyAt(i).jumpToCurrentState();
        }
    }

    public void drawableHotspotChanged(float x, float y) {
        for (int i = 0; i < drawables.size(); i++) {
            drawables.keyAt(i).setHotspot(x, y);
        }
    }

    @Override
    public <T extends Drawable> T registerDrawable(@Nullable T drawable) {
        if (drawable != null) {
            drawables.put(drawable, null);
            // The callback is attached before the state is set so that the invalidation below
            // reaches the host.
            drawable.setCallback(mCallback);

            // Unlike drawableStateChanged, this pushes state even to non-stateful children.
            if (drawable.setState(mStateGetter.getDrawableState())) {
                drawable.invalidateSelf();
            }
        }

        return drawable;
    }

    @Override
    public <T extends Drawable> T unregisterDrawable(@Nullable T drawable) {
        if (drawable != null) {
            drawables.remove(drawable);

            // A child that has since been given another callback keeps it; only this helper's own
            // callback is cleared.
            if (drawable.getCallback() == mCallback) {
                drawable.setCallback(null);
            }
        }

        return drawable;
    }

    @Override
    public boolean hasDrawables() {
        return !drawables.isEmpty();
    }

    interface StateGetter {
        int[] getDrawableState();
    }
}
