/*
 * Maps animation progress t to sin(6πt)·e^(−2t): three oscillations whose amplitude decays,
 * starting and ending at zero.
 */
package se.sj.android.animation

import android.animation.TimeInterpolator
import kotlin.math.exp
import kotlin.math.sin

class DecayingSineWaveInterpolator : TimeInterpolator {

    companion object {
        const val DECAY = 2F
        const val FREQ = 3F
    }

    override fun getInterpolation(input: Float): Float {
        return (sin(2 * FREQ * Math.PI * input) * exp((-input * DECAY).toDouble())).toFloat()
    }
}
