/*
 * An image button that holds a checked state, adds state_checked to its drawable state so
 * selectors can draw it, and flips on each click. Separate content descriptions for the checked
 * and unchecked states replace the default description in accessibility events and node info.
 * setChecked refreshes the drawable, notifies accessibility and calls the listener; SavedState
 * carries the flag across view recreation.
 */
package se.sj.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;

import se.sj.android.R;

/**
 * An implementation of a checkable {@link android.widget.ImageButton}.
 * <p>
 * Content descriptions for the checked and unchecked states can be set from XML.
 */
public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    /**
     * Merged into the drawable state while checked, so selectors can match state_checked.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked;
    /**
     * True while the listener runs; a setChecked call from inside the listener still changes the
     * state but does not call the listener again.
     */
    private boolean mBroadcasting;
    /**
     * Both descriptions are null unless set from XML or a setter; null leaves the default content
     * description in place.
     */
    private String mContentDescriptionChecked;
    private String mContentDescriptionUnchecked;

    /** Interface definition for a callback to be invoked when a CheckableImageButton's checked state changes. */
    public interface OnCheckedChangeListener {
        /**
         * Called when the checked state of the button has changed.
         *
         * @param switchButton The button view whose state has changed.
         * @param isChecked    The new checked state of button.
         */
        void onCheckedChanged(CheckableImageButton switchButton, boolean isChecked);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Skips attribute parsing, so the button starts unchecked and has no state descriptions.
     */
    public CheckableImageButton(Context context) {
        super(context);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkableImageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads attributes from the XML, then the style attribute theme value, then the default
        // style resource.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CheckableImageButton, defStyleAttr, R.style.Widget_CheckableImageButton);

        boolean isChecked = a.getBoolean(R.styleable.CheckableImageButton_android_checked, false);
        mChecked = isChecked;

        mContentDescriptionChecked = a.getString(R.styleable.CheckableImageButton_contentDescriptionChecked);
        mContentDescriptionUnchecked = a.getString(R.styleable.CheckableImageButton_contentDescriptionUnchecked);

        a.recycle();
    }

    public void setContentDescriptionChecked(@StringRes int contentDescriptionChecked) {
        setContentDescriptionChecked(getContext().getString(contentDescriptionChecked));
    }

    public void setContentDescriptionChecked(String contentDescriptionChecked) {
        // Only a real change is stored and announced, so an accessibility service is told to read
        // the new text once.
        if (!TextUtils.equals(mContentDescriptionChecked, contentDescriptionChecked)) {
            mContentDescriptionChecked = contentDescriptionChecked;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    public void setContentDescriptionUnchecked(@StringRes int contentDescriptionUnchecked) {
        setContentDescriptionUnchecked(getContext().getString(contentDescriptionUnchecked));
    }

    public void setContentDescriptionUnchecked(String contentDescriptionUnchecked) {
        if (!TextUtils.equals(mContentDescriptionUnchecked, contentDescriptionUnchecked)) {
            mContentDescriptionUnchecked = contentDescriptionUnchecked;
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the checked state fits in the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        // Repeating the current state does nothing, so the listener fires only on real changes.
        if (checked == mChecked) return;

        mChecked = checked;

        refreshDrawableState();
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);

        if (mBroadcasting) return;
        mBroadcasting = true;
        if (mOnCheckedChangeListener != null) mOnCheckedChangeListener.onCheckedChanged(this, mChecked);
        mBroadcasting = false;
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);

        event.setChecked(mChecked);

        if (mChecked) {
            if (mContentDescriptionChecked != null) event.setContentDescription(mContentDescriptionChecked);
        } else {
            if (mContentDescriptionUnchecked != null) event.setContentDescription(mContentDescriptionUnchecked);
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        info.setCheckable(true);
        info.setChecked(mChecked);

        if (mChecked) {
            if (mContentDescriptionChecked != null) info.setContentDescription(mContentDescriptionChecked);
        } else {
            if (mContentDescriptionUnchecked != null) info.setContentDescription(mContentDescriptionUnchecked);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    public boolean performClick() {
        // Toggles before super.performClick so a click listener already sees the new state.
        toggle();

        final boolean handled = super.performClick();
        // The click sound plays only when no click listener handled the click.
        if (!handled) playSoundEffect(SoundEffectConstants.CLICK);
        return handled;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), isChecked());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        // Goes through setChecked, so a restored state that differs from the current one refreshes
        // the drawable and calls the listener.
        setChecked(saved.mChecked);
    }

    /**
     * Stores the checked flag as an int, 1 for checked and 0 for unchecked, after the superclass
     * state.
     */
    protected static class SavedState extends View.BaseSavedState {
        private final boolean mChecked;

        protected SavedState(Parcelable superState, boolean checked) {
            super(superState);
            mChecked = checked;
        }

        private SavedState(Parcel in) {
            super(in);
            mChecked = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mChecked ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
