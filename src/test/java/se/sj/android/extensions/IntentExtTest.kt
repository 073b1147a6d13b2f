/*
 * Checks requireParcelableExtra both ways: a Bundle stored under a key comes back with its
 * contents, and a key that is absent throws IllegalStateException whose message quotes that key.
 */
package se.sj.android.extensions

import android.content.Intent
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IntentExtTest {
    @Test
    fun requiredParcelableExtraIsReadOrNamedWhenAbsent() {
        val extra = Bundle().apply { putString("station", "Cst") }
        val intent = Intent().putExtra("from", extra)

        assertEquals("Cst", intent.requireParcelableExtra<Bundle>("from").getString("station"))
        val error = assertThrows(IllegalStateException::class.java) { intent.requireParcelableExtra<Bundle>("to") }
        // Matching the key together with its quotes keeps the check from passing on a message that
        // merely contains the letters t and o.
        assertTrue(error.message!!.contains("\"to\""))
    }
}
