/*
 * Two-line row that inflates its layout into itself and exposes the title and summary TextViews.
 */
package se.sj.android.features.about.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import se.sj.android.features.about.R

class ListItem2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.about_item_2_list, this, true)
    }

    /**
     * Looked up on every access rather than cached; the !! throws if the layout lacks the id.
     */
    val title: TextView
        get() = findViewById<TextView>(R.id.listItem2Title)!!

    val summary: TextView
        get() = findViewById<TextView>(R.id.listItem2Summary)!!
}
