/*
 * A text view whose accessibility output passes its text through
 * AccessibilityUtils.replaceClassAbbreviation. Both the event text read aloud and the node info
 * text are rewritten, while the text shown on screen stays unchanged.
 */
package se.sj.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.melsanor.apputils.appcompat.ui.AdjustableFontSizeTextView;

import se.sj.android.util.AccessibilityUtils;

public class ClassTextView extends AdjustableFontSizeTextView {
    public ClassTextView(Context context) {
        super(context);
    }

    public ClassTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);

        findClassAbbreviation(event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        // The node may have no text; getText() may return null.
        CharSequence nodeText = info.getText();
        if (nodeText != null) {
            String text = nodeText.toString();
            info.setText(AccessibilityUtils.replaceClassAbbreviation(getContext(), text));
        }
    }

    /**
     * Replaces the class abbreviations in the event's text.
     *
     * @param event - holding the text
     */
    private void findClassAbbreviation(AccessibilityEvent event) {
        // Replaces each entry in place: removing and re-adding at the same index keeps the list's
        // order and size.
        for (int index = 0; index < event.getText().size(); index++) {
            String text = event.getText().get(index).toString();
            text = AccessibilityUtils.replaceClassAbbreviation(getContext(), text);
            event.getText().remove(index);
            event.getText().add(index, text);
        }
    }
}
