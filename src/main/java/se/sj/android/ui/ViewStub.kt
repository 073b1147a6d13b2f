package se.sj.android.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * An invisible, zero-sized placeholder that replaces itself with the layout [layoutResource] when
 * [inflate] is called, like the platform's ViewStub. Being an ordinary View, it can also be
 * replaced by a view built in code (taking over its index, id and layout params).
 *
 * In XML it reads `android:layout` and `android:inflatedId`.
 */
class ViewStub @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    @LayoutRes
    var layoutResource: Int = 0

    var inflatedId: Int = NO_ID

    init {
        // The attribute ids must be in ascending order for obtainStyledAttributes.
        @SuppressLint("ResourceType")
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout, android.R.attr.inflatedId), defStyleAttr, 0)
        layoutResource = a.getResourceId(0, 0)
        inflatedId = a.getResourceId(1, NO_ID)
        a.recycle()
        visibility = GONE
        setWillNotDraw(true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
    }

    override fun dispatchDraw(canvas: Canvas) {
    }

    /**
     * Inflates [layoutResource] and puts it in this stub's place in the parent, with the stub's
     * layout params (and [inflatedId] as id, when set). The stub is no longer in the hierarchy
     * afterwards, so this can be called only once.
     */
    fun inflate(): View {
        val parent = parent as? ViewGroup
            ?: throw IllegalStateException("ViewStub must have a non-null ViewGroup viewParent")
        require(layoutResource != 0) { "ViewStub must have a valid layoutResource" }
        val view = LayoutInflater.from(context).inflate(layoutResource, parent, false)
        if (inflatedId != NO_ID) {
            view.id = inflatedId
        }
        val index = parent.indexOfChild(this)
        parent.removeViewInLayout(this)
        val params = layoutParams
        if (params != null) {
            parent.addView(view, index, params)
        } else {
            parent.addView(view, index)
        }
        return view
    }
}
