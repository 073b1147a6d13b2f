/*
 * Tab layout that forces a theme typeface onto the tab labels as each tab is added. The
 * constructor picks the typeface once. By default it is the theme's medium font. It is replaced by
 * the theme's fontPath typeface when a tab text appearance resource resolves from the attributes
 * or the tabTextAppearance theme attribute. addTab then applies that typeface to each TextView
 * among the new tab view's children.
 */
package se.sj.android.purchase

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import com.melsanor.apputils.common.ui.children
import com.google.android.material.tabs.TabLayout

import se.sj.android.R
import se.sj.android.util.getThemeTypeface
import se.sj.android.util.themeMediumFont

class FontAwareTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : TabLayout(context, attrs) {

    private var typeFace: Typeface?

    init {
        typeFace = context.themeMediumFont

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.FontAwareTabLayout, R.attr.tabTextAppearance, 0)
        // ID_NULL means no text appearance was found, so the medium font is kept.
        if (attributes.getResourceId(R.styleable.FontAwareTabLayout_tabTextAppearance, Resources.ID_NULL) != Resources.ID_NULL) {
            typeFace = context.getThemeTypeface(R.attr.fontPath)
        }
        attributes.recycle()
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // The first child is treated as the strip holding one view per tab; after super.addTab has
        // inserted the tab, it is looked up by its position.
        val slidingTabStrip = getChildAt(0) as ViewGroup
        val tabView = slidingTabStrip.getChildAt(tab.position) as ViewGroup
        tabView
            .children
            .asSequence()
            .filterIsInstance<TextView>()
            .forEach { it.typeface = typeFace }
    }
}
