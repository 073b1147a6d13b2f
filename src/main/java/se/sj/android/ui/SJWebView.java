/*
 * A WebView with no added behaviour; each of the three constructors passes its arguments straight
 * to the matching WebView constructor.
 */
package se.sj.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SJWebView extends WebView {

	public SJWebView(Context context) {
		super(context);
	}

	public SJWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SJWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
