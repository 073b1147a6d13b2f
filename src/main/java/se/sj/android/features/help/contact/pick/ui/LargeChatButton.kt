/*
 * Compound view that inflates its own layout and fills its text and icon from the XML attributes
 * it is declared with. The attributes are read once, in init, and nothing updates them afterwards.
 */
package se.sj.android.features.help.contact.pick.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import se.sj.android.features.help.R

class LargeChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.help_view_large_chat_button, this)
        // Must run after inflate, because the setters look up the inflated child views by id.
        obtainStyledAttributes(attrs)
    }

    private fun obtainStyledAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.LargeChatButton, 0, 0)
        setText(array.getText(R.styleable.LargeChatButton_text))
        // getDrawableOrThrow throws if the icon attribute is missing, so every use must set it; a
        // missing text attribute sets null text.
        setImageDrawable(array.getDrawableOrThrow(R.styleable.LargeChatButton_icon))
        array.recycle()
    }

    private fun setText(text: CharSequence?) {
        findViewById<TextView>(R.id.text1)!!.text = text
    }

    private fun setImageDrawable(imageDrawable: Drawable) {
        findViewById<ImageView>(R.id.image1)!!.setImageDrawable(imageDrawable)
    }
}
