package se.sj.android.extensions

import android.graphics.Rect
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

/**
 * Provides live data with information if keyboard is visible or not.
 * It's implemented with ViewTreeObserver.OnGlobalLayoutListener.
 */
class OnKeyboardVisibilityChangeListener(private val fragment: Fragment) :
		ViewTreeObserver.OnGlobalLayoutListener {

	var keyboardVisibilityLiveData = MutableLiveData<Boolean>()

	override fun onGlobalLayout() {
		val rect = Rect()
		fragment.view?.getWindowVisibleDisplayFrame(rect)
		val height = fragment.view?.height ?: 0
		// The keyboard counts as visible when more than 15% of the view height lies below the
		// visible frame. Example: height 1000 and bottom 800 gives 200 > 150, so visible.
		val newValue = (height - rect.bottom) > height * 0.15
		// Posts only on change, so observers do not get repeats on every layout pass.
		if (newValue != keyboardVisibilityLiveData.value) {
			keyboardVisibilityLiveData.postValue(newValue)
		}
	}
}
