package se.sj.android.ui.compounds.departure

import android.app.Activity
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.app.AppHost

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DepartureCellTest {

    @Test
    fun `a cell taken off the screen and put back takes a new tag and click listener`() {
        AppHost.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }
        val list = FrameLayout(activity).also(activity::setContentView)
        val cell = DepartureCell(activity, null)
        list.addView(cell)
        list.removeView(cell)
        list.addView(cell)

        var clicked = false
        cell.tag = "next departure"
        cell.setOnClickListener { clicked = true }
        cell.getChildAt(0).performClick()
        assertEquals("next departure", cell.tag)
        assertTrue(clicked)
    }
}
