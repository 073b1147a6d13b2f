/*
 * Builds a Slide transition from the given edge, with its mode set before it is returned.
 */
package se.sj.android.util.animation;

import android.transition.Slide;

public class AnimationUtils {

    public static Slide createSlide(int edge, int mode) {
        Slide slide = new Slide(edge);
        slide.setMode(mode);
        return slide;
    }
}
