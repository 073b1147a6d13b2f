// Stand-in for the movement method that the rule warning view names: links in the text take their taps, other touches go on to the parent.
package se.sj.android.ui;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that consumes a touch only when it lands on a ClickableSpan; a touch
 * anywhere else on the text returns false, so the parent view can handle it.
 */
public class NonStealingMovementMethod extends LinkMovementMethod {

    /**
     * One instance is shared by every TextView set up with it, created on the first getInstance
     * call.
     */
    private static NonStealingMovementMethod sInstance;

    public static NonStealingMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new NonStealingMovementMethod();
        }
        return sInstance;
    }

    /**
     * With focus, click and long click turned off, the TextView does not claim touches itself, so
     * onTouchEvent below alone decides which touches it keeps.
     */
    public static void setUp(TextView textView) {
        textView.setMovementMethod(getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // The touch point is moved into text-layout coordinates by subtracting the padding and
            // adding the scroll; e.g. a tap at x=50 with 16 px total left padding and no scroll
            // gives x=34.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                // No link under the finger, so the event is left to the parent.
                return false;
            }
            // Returning true on DOWN claims the gesture so the matching UP comes here too, and
            // only the UP fires the first span's click.
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            return true;
        }
        // Other actions, such as moves, are never consumed.
        return false;
    }
}
