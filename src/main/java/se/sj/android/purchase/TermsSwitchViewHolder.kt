/*
 * Holds the views of a list row with a switch and a terms button, and paints the row through its
 * own ColorDrawable, which can be set at once or animated. Both color setters cancel the same
 * animator first, so the latest call wins. Recycling clears the switch listener and makes the
 * background transparent.
 */
package se.sj.android.purchase

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.ui.GammaEvaluator
import com.melsanor.apputils.recyclerview.Recyclable
import se.sj.android.R

class TermsSwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Recyclable {

    val switchView: SwitchCompat
    val termsButton: Button
    val background: ColorDrawable = ColorDrawable()
    private val mBackgroundAnimator: ObjectAnimator

    init {
        mBackgroundAnimator = ObjectAnimator.ofInt(background, "color", 0).apply {
            interpolator = AccelerateDecelerateInterpolator()
            setEvaluator(GammaEvaluator)
        }
        itemView.findViewById<SwitchCompat>(R.id.switch_view)!!.also { switchView = it }
        itemView.findViewById<Button>(R.id.terms_button)!!.also { termsButton = it }
        itemView.background = background
    }

    fun setBackgroundColor(backgroundColor: Int) {
        mBackgroundAnimator.cancel()
        background.color = backgroundColor
    }

    fun setBackgroundColorAnimated(backgroundColor: Int) {
        mBackgroundAnimator.cancel()
        // With only one value given, the animator reads the drawable's current color when it
        // starts, so the fade runs from whatever color is shown now to the new one.
        mBackgroundAnimator.setIntValues(backgroundColor)
        mBackgroundAnimator.start()
    }

    override fun onRecycled() {
        switchView.setOnCheckedChangeListener(null)
        background.color = Color.TRANSPARENT
    }
}
