/*
 * LinearLayout that inflates the loading indicator layout into itself and is shown or hidden by
 * switching its visibility, where hiding uses GONE so it takes no space. When it is built from
 * XML, init reads the LoadingText text attribute and sets it on the loading_text view.
 */
package se.sj.android.account.points

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.findView
import se.sj.android.R

class LoadingIndicator : LinearLayout {
	lateinit var view: View

	private val textView: TextView by findView(R.id.loading_text)

	/**
	 * When built in code there are no attrs, so the text stays as the inflated layout defines it.
	 */
	constructor(context: Context) : super(context) {
		init()
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		init(attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		init(attrs)
	}

	fun show() {
		visibility = View.VISIBLE
	}

	fun hide() {
		visibility = View.GONE
	}

	fun init(attrs: AttributeSet? = null) {
		view = inflate(getContext(), R.layout.layout_loading_indicator, this)

		attrs?.let {
			val typedArray = getContext().getTheme().obtainStyledAttributes(it, R.styleable.LoadingText, 0, 0)
			textView.text = typedArray.getString(R.styleable.LoadingText_text)
		}
	}
}
