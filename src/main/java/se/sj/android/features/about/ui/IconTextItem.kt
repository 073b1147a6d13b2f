/*
 * Compound row that inflates an icon-and-text layout into itself and fills it from the
 * IconTextItem XML attributes: the title and subtitle go to the inner ListItem2, and the icon goes
 * to its ImageView.
 */
package se.sj.android.features.about.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import se.sj.android.features.about.R

class IconTextItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come first, because the attribute step looks up the inflated children by
        // id.
        LayoutInflater.from(context).inflate(R.layout.about_icon_text_item, this, true)
        obtainStyledAttributes(attrs)
    }

    private fun obtainStyledAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.IconTextItem, 0, 0)
        val iconTextContent = findViewById<ListItem2>(R.id.textItem)!!
        // A missing attribute gives null text, which leaves that line empty.
        iconTextContent.title.text = typedArray.getText(R.styleable.IconTextItem_title)
        iconTextContent.summary.text = typedArray.getText(R.styleable.IconTextItem_subtitle)
        findViewById<ImageView>(R.id.icon)!!.setImageDrawable(
            typedArray.getDrawable(
                R.styleable.IconTextItem_icon
            )
        )
        typedArray.recycle()
    }
}
