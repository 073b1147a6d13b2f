/*
 * A TextInputLayout that offers a single call to set a hint together with matching accessibility
 * data. On API 21 and 22 it also keeps the EditText's padding unchanged across drawable state
 * changes.
 */
package se.sj.android.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.widget.EditText;

public class SJTextInputLayout extends TextInputLayout {
    public SJTextInputLayout(Context context) {
        super(context);
    }

    public SJTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SJTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public EditText getEditText() {
        return super.getEditText();
    }

    @Override
    protected void drawableStateChanged() {
        final EditText editText;
        // The EditText is looked up only on API 21 and 22; on other versions nothing is saved or
        // restored, and the method behaves exactly like super.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                editText = getEditText();
            break;
            default:
                editText = null;
            break;
        }

        // Padding is captured before super runs, so any padding that super's state handling
        // applies to the EditText is overwritten with these values afterwards.
        final int pl, pt, pr, pb;

        if (null != editText) {
            pl = editText.getPaddingLeft();
            pt = editText.getPaddingTop();
            pr = editText.getPaddingRight();
            pb = editText.getPaddingBottom();
        } else {
            pl = pt = pr = pb = 0;
        }

        super.drawableStateChanged();

        if (null != editText) {
            editText.setPadding(pl, pt, pr, pb);
        }
    }

    /**
     * Resolves the string resource with the view's context and delegates to the String overload.
     */
    public void setInputLayoutHint(@StringRes int hintRes, @IdRes int labelFor) {
        setInputLayoutHint(getContext().getString(hintRes), labelFor);
    }

    public void setInputLayoutHint(String hint, @IdRes int labelFor) {
        // setLabelFor exists from API 17 and live regions from API 19; older versions get only the
        // content description and the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLabelFor(labelFor);
        }

        setContentDescription(hint);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A polite live region lets accessibility services announce content changes of this
            // layout without interrupting current speech.
            setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        }

        setHint(hint);
    }
}
