/*
 * Animatable Rect property over a view's padding. Setting applies the rect's four sides with
 * setPadding, and getting reads the four current paddings into a Rect.
 */
package se.sj.android.util.animation;

import android.graphics.Rect;
import android.view.View;

import io.reactivex.functions.Function;

/**
 * {@link Rect} property for a view's padding.
 */
public class PaddingProperty extends LambdaProperty<View, Rect> {
    public PaddingProperty() {
        super(
            Rect.class,
            "padding",
            (view, rect) -> view.setPadding(rect.left, rect.top, rect.right, rect.bottom),
            new Function<View, Rect>() {
                // One Rect is reused by every get on this property instance, so a caller that
                // keeps the result sees it overwritten by the next read.
                private final Rect mCurrentPadding = new Rect();

                @Override
                public Rect apply(View view) {
                    mCurrentPadding.set(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                    return mCurrentPadding;
                }
            });
    }
}
