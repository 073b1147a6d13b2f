/*
 * Shows subclass-supplied content as a sheet that slides up from the bottom of a dialog over a
 * backdrop that darkens as the sheet rises. A single ValueAnimator drives a progress value, where
 * 0 means fully open and 1 means fully below the screen; its update listener turns that value into
 * the sheet's translationY and the backdrop colour. Drags, flings and taps on the backdrop go
 * through BackdropGestureHandler, which moves the sheet directly or calls show or hide. mIsShown
 * and the handler's mAllowTouches are saved and restored, so onStart can reopen the sheet or
 * finish dismissing it after recreation. The hooks onShow, onShown, onHide and onHidden let
 * subclasses follow each transition.
 */
package se.sj.android.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.melsanor.apputils.common.ui.Dialogs;

import se.sj.android.R;

/**
 * Dialog to show content as a bottom sheet.
 */
public abstract class BottomSheetFragment extends BaseDialogFragment {
    /**
     * Full travel time: show and hide scale it by the distance left, so a half-open sheet takes
     * about half of it.
     */
    private static final long ANIMATION_DURATION = 250; // ms
    /**
     * Backdrop alpha at a fully open sheet, as a fraction of 255 (0.4 * 255 = 102).
     */
    private static final float MAX_DIM = 0.4f;

    private static final String STATE_IS_SHOWN = "is_shown";
    private static final String STATE_ALLOW_TOUCHES = "allow_touches";

    /**
     * Animates progress, where 0 is open (translation 0) and 1 is closed (translation equal to the
     * sheet height); reused by every show and hide.
     */
    private final ValueAnimator mAnimator;

    final BackdropGestureHandler mGestureListener = new BackdropGestureHandler();

    protected View content;
    protected ViewGroup backdrop;
    ViewGroup mContentView;

    private boolean mIsShown;

    public BottomSheetFragment() {
        // These start values are replaced by setFloatValues in show and hide before each run.
        mAnimator = ValueAnimator.ofFloat(1, 0);
        mIsShown = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fall back to the bottom sheet theme when no theme has been given.
        if (getTheme() == 0) setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Dialog_BottomSheet);

        if (savedInstanceState != null) {
            mIsShown = savedInstanceState.getBoolean(STATE_IS_SHOWN);
            mGestureListener.mAllowTouches = savedInstanceState.getBoolean(STATE_ALLOW_TOUCHES);
        }

        // Clears any earlier update listener so exactly one listener moves the sheet.
        mAnimator.removeAllUpdateListeners();
        mAnimator.addUpdateListener(animation -> {
            updateBackdrop();
            // The height is only valid once the container is laid out, and the container is null
            // after onDestroyView.
            if (mContentView != null && ViewCompat.isLaidOut(mContentView)) {
                mContentView.setTranslationY(mContentView.getHeight() * (float) animation.getAnimatedValue());
            }
        });
    }

    @NonNull
    @Override
    protected Dialog onCreateDialog(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return onBackPressed();
            }

            return false;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the themed context so the sheet layout and the subclass content both pick
        // up the dialog theme.
        inflater = LayoutInflater.from(getThemedContext());

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        mContentView = view.findViewById(R.id.content);
        content = createContentView(inflater, mContentView);
        mContentView.addView(content);

        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while shown, starting the hide animation; once hidden, back falls
        // through to the default handling.
        if (mIsShown) {
            hide();
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        backdrop = view.findViewById(R.id.backdrop);
        backdrop.setOnTouchListener(new View.OnTouchListener() {
            private final GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(getContext(), mGestureListener);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector gets every event first; when it does not consume a release or
                // cancel, onCanceled snaps the sheet open or shut from wherever the drag left it.
                if (mGestureDetector.onTouchEvent(event)) return true;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mGestureListener.onCanceled();
                        return true;

                    default:
                        return false;
                }
            }
        });

        // On first creation only: wait for the first layout so the height is known, park the sheet
        // just below the screen, then animate it in. After recreation onStart sets the position
        // instead.
        if (savedInstanceState == null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    mContentView.setTranslationY(mContentView.getHeight());
                    updateBackdrop();
                    show(false);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A restored sheet that was open is placed fully open at once; one that was already
        // closing is finished off by calling onHidden and dismissing.
        if (mIsShown) {
            mContentView.setTranslationY(0);
            updateBackdrop();

            // Update the backdrop on the next layout pass in case the layout height changes.
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mContentView == null) return;

                    mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateBackdrop();
                }
            });

        } else {
            onHidden();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_IS_SHOWN, mIsShown);
        outState.putBoolean(STATE_ALLOW_TOUCHES, mGestureListener.mAllowTouches);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels before the references are cleared so no end listener later calls onShown,
        // onHidden or dismiss for a destroyed view.
        cancelAnimation();

        mContentView = null;
        backdrop = null;
        content = null;
    }

    void show(boolean velocity) {
        mIsShown = true;

        TimeInterpolator interpolator = getInterpolator(velocity, true);

        float currentTranslation = mContentView.getTranslationY();
        // Fraction of the height still below the screen; for example a 400 px sheet at translation
        // 100 gives 0.25, an animation from 0.25 to 0 lasting 62 ms.
        float remainingAnimationProgress = currentTranslation / mContentView.getHeight();

        onShow();
        // Animation
        cancelAnimation();
        mAnimator.setFloatValues(remainingAnimationProgress, 0);
        mAnimator.setDuration((long) (ANIMATION_DURATION * remainingAnimationProgress));
        mAnimator.setInterpolator(interpolator);

        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onShown();
            }
        });
        mAnimator.start();
    }

    void cancelAnimation() {
        // Listeners are removed before cancel because cancel reports onAnimationEnd, which would
        // otherwise run the old show or hide completion.
        mAnimator.removeAllListeners();
        mAnimator.cancel();
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    protected void disableUserSwiping() {
        // With this false, onDown declines the gesture, so the backdrop takes no drags or taps;
        // also set by a background tap and restored from saved state.
        mGestureListener.mAllowTouches = false;
    }

    protected void hide() {
        hide(false);
    }

    void hide(boolean velocity) {
        // Skips when there is no measured sheet or it is already closing, so repeated calls do not
        // restart the animation.
        if (mContentView == null || !ViewCompat.isLaidOut(mContentView) || !mIsShown) {
            return;
        }

        mIsShown = false;

        TimeInterpolator interpolator = getInterpolator(velocity, false);

        float currentTranslation = mContentView.getTranslationY();
        float remainingAnimationProgress = currentTranslation / mContentView.getHeight();
        // Fraction still to travel; for example a 400 px sheet at translation 100 gives 0.75,
        // animating from 0.25 to 1 over 187 ms.
        float animationProgress = 1 - remainingAnimationProgress;

        onHide();

        // Animation
        cancelAnimation();
        mAnimator.setFloatValues(remainingAnimationProgress, 1);
        mAnimator.setDuration((long) (ANIMATION_DURATION * animationProgress));
        mAnimator.setInterpolator(interpolator);

        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onHidden runs before dismissAllowingStateLoss, which is used so dismissal also
                // works after the state has been saved.
                onHidden();
                dismissAllowingStateLoss();
            }
        });

        mAnimator.start();
    }

    void updateBackdrop() {
        // Based on MAX_DIM, set the backdrop's alpha to a number between 0 - MAX_DIM based on how
        // "open" the bottom sheet is. The further up, the more opaque the backdrop will be.

        if (!ViewCompat.isLaidOut(mContentView)) return;

        float translation = mContentView.getTranslationY();
        // For example translation 200 on a 400 px sheet gives a ratio of 0.5 and an alpha of
        // round(0.4 * 255 * 0.5) = 51.
        float bottomSheetShownRatio = 1 - (translation / mContentView.getHeight());
        backdrop.setBackgroundColor(Color.argb(Math.round(MAX_DIM * 255 * bottomSheetShownRatio), 0, 0, 0));
    }

    protected void onBackgroundTapped() {
        Dialog dialog = getDialog();
        // When the call returns true the tap only closes the soft keyboard and the sheet stays
        // open.
        if (dialog != null && Dialogs.hideSoftInputMethod(dialog)) return;

        // Touches are turned off so the closing sheet cannot be caught by another drag.
        mGestureListener.mAllowTouches = false;
        hide();
    }

    private TimeInterpolator getInterpolator(boolean velocity, boolean open) {
        if (open) {
            // Opening from fully hidden or after a fling starts at speed and eases to rest;
            // opening from partway eases in and out. Closing after a fling keeps its speed,
            // otherwise it accelerates off screen.
            return (mContentView.getTranslationY() >= mContentView.getHeight() || velocity) ?
                    new LinearOutSlowInInterpolator() : new FastOutSlowInInterpolator();
        } else {
            return velocity ? new LinearOutSlowInInterpolator() : new FastOutLinearInInterpolator();
        }
    }

    public boolean isShown() {
        return mIsShown;
    }

    /**
     * Create the content view. Override this method to determine what content to show in the bottom
     * sheet.
     *
     * @see #onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    public abstract View createContentView(LayoutInflater inflater, ViewGroup contentContainer);

    /**
     * onShow and onHide run before their animations start; onShown runs when the show animation
     * ends; onHidden runs just before dismissal, whether by animation, by dragging past the
     * bottom, or from onStart.
     */
    protected void onShow() {}
    protected void onHide() {}
    protected void onShown() {}
    protected void onHidden() {}

    /**
     * Turns gestures on the backdrop into sheet movement: mTranslation follows the finger
     * unclamped, while the view itself is never moved above the open position.
     */
    private class BackdropGestureHandler extends GestureDetector.SimpleOnGestureListener {

        private final Rect mHitRect = new Rect();

        private float mTranslation;

        boolean mAllowTouches = true;

        @Override
        public boolean onDown(MotionEvent e) {
            if (mContentView == null || !mAllowTouches) return false;

            cancelAnimation();

            // Cancels any running animation so the drag continues from where the sheet is now.
            // Setting mIsShown lets a later hide pass its guard even if a hide animation had
            // begun.
            mTranslation = mContentView.getTranslationY();
            mIsShown = true;

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mContentView == null) return false;

            int x = Math.round(e.getX());
            int y = Math.round(e.getY());
            mContentView.getHitRect(mHitRect);

            // Ignore hits inside the bottom sheet
            if (mHitRect.contains(x, y)) return false;

            onBackgroundTapped();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent event, float distanceX, float distanceY) {
            if (mContentView == null) return false;

            // distanceY is positive when the finger moves up, so dragging down 30 px from open
            // raises mTranslation from 0 to 30.
            mTranslation -= distanceY;

            // Dragging past the full height dismisses at once without animating.
            if (mTranslation >= mContentView.getHeight()) {
                onHide();
                onHidden();
                dismissAllowingStateLoss();

            } else {
                mContentView.setTranslationY(Math.max(0, mTranslation));
                updateBackdrop();
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent down, MotionEvent event, float velocityX, float velocityY) {
            if (mContentView == null) return false;

            // Flings slower than 1000 px/s snap like a release. Faster downward flings close the
            // sheet and faster upward ones open it.
            if (Math.abs(velocityY) < 1000) {
                onCanceled();
            } else if (velocityY > 0) {
                hide(true);
            } else {
                show(true);
            }

            return true;
        }

        public void onCanceled() {
            if (mContentView == null) return;

            // Integer half of the height, so a 401 px sheet reopens below translation 200 and
            // closes from 200 on.
            if (mContentView.getTranslationY() < mContentView.getHeight() / 2) {
                show(false);
            } else {
                hide(false);
            }
        }
    }
}
