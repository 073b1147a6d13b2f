/*
 * Opens the search screen from the Help tab against the backend stub, types a term the test
 * expects to match no question, and waits until the no-result description is shown. It then checks
 * with HelpWalk.below that this description lies below the search app bar.
 */
package se.sj.android.features.help.questions.search

import android.widget.EditText
import com.google.android.material.appbar.AppBarLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import se.sj.android.R
import se.sj.android.features.help.HelpWalk
import se.sj.stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchTest {

    @Test
    fun `a search that finds no question says so below the search bar`() {
        BackendServer.start().use {
            val main = HelpWalk.helpTab().get()
            HelpWalk.tap(main, "Search questions")
            val search = HelpWalk.next(main)
            search.findViewById<EditText>(R.id.searchField)!!.setText("parking garage")
            // Polled, because the result only comes after the typed text has been searched.
            val noResult = HelpWalk.waitFor {
                HelpWalk.views(search.window.decorView).firstOrNull { it.isShown && it.id == R.id.noResultDescription }
            }
            assertTrue(HelpWalk.below(noResult, search.findViewById<AppBarLayout>(R.id.searchAppBarLayout)!!))
        }
    }
}
