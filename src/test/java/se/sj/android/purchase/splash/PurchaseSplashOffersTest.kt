/*
 * Holds two tests of the Buy tab's offer list. The first signs in against local sign-in and
 * backend servers and opens the purchase tab. It waits for both offers and swipes one away through
 * the list's ItemTouchHelper callback. It then refetches offers on a background thread and opens a
 * new activity to check that the swiped offer stays hidden. The second test round-trips an offer's
 * content through the app's own Moshi instance to check the infoUrl and targetUrl keys on read and
 * on write. The texts and waitFor helpers walk view trees and pump the main looper for both tests.
 */
package se.sj.android.purchase.splash

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLooper
import se.sj.android.R
import se.sj.android.activity.SjNavigationDrawer
import se.sj.android.api.objects.PropositionContent
import se.sj.android.api.objects.Propositions
import se.sj.android.app.AppHost
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiBuilderFactory
import se.sj.android.dagger.AppModule_Companion_ProvideMoshiFactory
import se.sj.stubs.backend.BackendServer
import se.sj.stubs.keystore.AndroidKeyStoreProvider
import se.sj.stubs.signin.SignInServer

/** Signed in, the Buy tab shows the customer's offers from the web API; one swiped away stays away when they are fetched again. An offer's info and target URLs are read under their own names. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // tall enough that the list lays out both offers
class PurchaseSplashOffersTest {
    @Test fun `signed in, the buy tab shows the customer's offers, and a dismissed one stays dismissed`() {
        // Registers the key store provider before anything signs in.
        AndroidKeyStoreProvider.install()
        SignInServer.start(SignInServer.LOCAL_PORT).use { BackendServer.start().use {
            AppHost.signIn(AppHost.start())
            val main = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
            main.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_purchase
            // Collects fragments depth first, including those in each child fragment manager, so a
            // splash fragment nested inside the tab's fragment is found.
            fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
            // Waits for both the fragment and its view, because requireView below throws until the
            // view exists.
            val fragment = waitFor { fragments(main.supportFragmentManager).filterIsInstance<PurchaseSplashFragment>().firstOrNull()?.takeIf { it.view != null } }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
            waitFor { texts(list).takeIf { "Weekend in Göteborg" in it && "Hotel night at a partner" in it } }

            // Swiped away, as the list's swipe handler takes it.
            val offer = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<PropositionViewHolder>().single { it.title.text == "Hotel night at a partner" }
            // The list must carry exactly one ItemTouchHelper among its decorations, or single
            // fails. Its private callback is read by reflection so that the swipe can be delivered
            // directly, without simulated touch gestures.
            val swipe = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().single()
            (ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(swipe) as ItemTouchHelper.Callback)
                .onSwiped(offer, ItemTouchHelper.RIGHT)
            // The row must be gone from the list, and the dismissal snackbar text must appear
            // anywhere in the window.
            waitFor { texts(list).takeIf { "Hotel night at a partner" !in it && "Proposition dismissed snackbar." in texts(main.window.decorView) } }

            // Fetched again, and the tab opened anew: the dismissed offer stays away, the other shows.
            var fetched = false
            // refreshPropositions is awaited with a blocking call, so it runs on a plain thread.
            // The flag lets waitFor keep pumping the main looper until that thread is done.
            Thread { fragment.propositionsRepository.refreshPropositions().blockingAwait(); fetched = true }.start()
            waitFor { fetched.takeIf { it } }
            // A new activity builds the tab again from the refetched data instead of reusing the
            // first list's state.
            val again = Robolectric.buildActivity(SjNavigationDrawer::class.java).setup().get()
            again.findViewById<BottomNavigationView>(R.id.bridged_bottom_navigation_bar)!!.selectedItemId = R.id.tab_purchase
            waitFor { texts(again.window.decorView).takeIf { "Weekend in Göteborg" in it } }
            // Once the kept offer shows, 40 rounds of 50 ms looper time plus a 20 ms sleep give a
            // dismissed offer time to reappear before the final check.
            repeat(40) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
            val shown = texts(again.window.decorView)
            check("Weekend in Göteborg" in shown && "Hotel night at a partner" !in shown) { shown }
        } }
    }

    @Test fun `an offer's info and target URLs are the ones the web API sends under those names`() {
        // Builds Moshi the way the app's dependency module provides it, so the adapters registered
        // there take part in parsing.
        val moshi = AppModule_Companion_ProvideMoshiFactory.provideMoshi(AppModule_Companion_ProvideMoshiBuilderFactory.provideMoshiBuilder())
        val content = moshi.adapter(Propositions::class.java).fromJson(
            """{"propositions":[{"id":1,"offerId":1,"offerType":"PARTNER","weight":1,"bookingValidTo":"2030-01-01","content":
              {"title":"t","description":"d","details":[],"infoUrl":"https://info","targetUrl":"https://target"}}]}""",
        )!!.propositions().single().value().content
        check(content.infoUrl() == "https://info" && content.targetUrl() == "https://target") { content }
        // Writing the parsed content back out must keep the same two JSON keys.
        val written = moshi.adapter(PropositionContent::class.java).toJson(content)
        check("\"infoUrl\":\"https://info\"" in written && "\"targetUrl\":\"https://target\"" in written) { written }
    }

    /**
     * Flattens a view tree depth first into the text of every TextView; any other leaf view
     * contributes an empty list.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * Uses the same polling loop as the link test: up to 300 rounds of 50 ms on the main looper,
     * each followed by a 20 ms sleep.
     */
    private fun <T : Any> waitFor(value: () -> T?): T {
        repeat(300) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); value()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("timed out")
    }
}
