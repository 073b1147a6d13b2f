/*
 * Gives the ViewPager one inflated page per Screen plus a trailing blank page, and also acts as
 * the pager's page transformer. The screen list is fixed at construction: two changelog screens or
 * four intro screens. Inflated pages are tagged with their position so transformPage can find the
 * matching Screen and hand the animation to it. setPrimaryItem reports each newly settled screen
 * to analytics once.
 */
package se.sj.android.onboarding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics

open class OnboardingAdapter(
    private val context: Context,
    private val analytics: SJAnalytics,
    private val activity: Activity,
    changelog: Boolean,
) : PagerAdapter(), ViewPager.PageTransformer {
    /** array of [OnboardingScreen] instances which back this adapter */
    protected var screens: Array<Screen> = if (changelog) {
        // Both changelog screens keep the default primary button configuration.
        arrayOf(
            OnboardingScreen(
                "upgrade - 1",
                R.string.onboarding_changeSeat_title,
                R.string.onboarding_changeSeat_message,
                R.drawable.changelog_screen1,
                R.drawable.changelog_screen1_top,
            ),
            OnboardingScreen(
                "upgrade - 2",
                R.string.onboarding_filterTimetable_title,
                R.string.onboarding_filterTimetable_message,
                R.drawable.changelog_screen2,
                R.drawable.changelog_screen2_top,
            ),
        )
    } else {
        // Only the fourth intro screen overrides the primary button, with finish, and it passes 0
        // as its top image.
        arrayOf(
            OnboardingScreen(
                "intro - 1",
                R.string.onboarding_welcome_title,
                R.string.onboarding_welcome_msg,
                R.drawable.onboarding_welcome_layer_low,
                R.drawable.onboarding_welcome_layer_high,
            ),
            OnboardingScreen(
                "intro - 2",
                R.string.onboarding_buyJourney_title,
                R.string.onboarding_buyJourney_msg,
                R.drawable.onboarding_buy_journey_layer_low,
                R.drawable.onboarding_buy_journey_layer_high,
            ),
            OnboardingScreen(
                "intro - 3",
                R.string.onboarding_travelMode_title,
                R.string.onboarding_travelMode_msg,
                R.drawable.onboarding_travel_mode_layer_low,
                R.drawable.onboarding_travel_mode_layer_high,
            ),
            OnboardingScreen(
                "intro - 4",
                R.string.onboarding_sjPrio_title,
                R.string.onboarding_sjPrio_msg,
                R.drawable.onboarding_sj_prio_layer_low,
                0,
                primaryButtonConfiguration = Screen.ButtonConfiguration.finish,
            ),
        )
    }

    /** Keeper for the previous position. Used to log each displayed screen once per change */
    private var previousPosition = -1

    /** The number of views that this adapter represents */
    override fun getCount(): Int = screens.size + 1 // An additional blank page for transparency transition to activity beneath

    /** The usual PagerAdapter callback. Instantiates the screen layout for the specified position. */
    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): View {
        val screen = getScreen(position)
        // The blank page gets a Space that is not inflated, tagged or added to the container.
        if (screen == null) {
            return Space(context)
        }

        val inflater = LayoutInflater.from(context)
        val page = inflater.inflate(screen.layoutResource, container, false)
        screen.setup(page)
        // transformPage reads this tag back to map the view to its Screen.
        page.tag = position
        container.addView(page)

        return page
    }

    override fun setPrimaryItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        super.setPrimaryItem(container, position, obj)
        // Only trigger on change
        if (previousPosition != position) {
            previousPosition = position
            // The blank page has no screen, so nothing is logged for it, but previousPosition
            // still moves.
            val screen = getScreen(position)
            if (screen != null) {
                val screenName = screen.analyticsScreenName
                if (screenName != null) {
                    analytics.viewDisplayed(screenName, activity)
                }
            }
        }
    }

    fun getScreen(position: Int): Screen? {
        // Any index at or past screens.size, such as the blank page, yields null.
        return if (position >= screens.size) null else screens[position]
    }

    override fun isViewFromObject(
        view: View,
        obj: Any,
    ): Boolean {
        // This identity check holds because instantiateItem returns the page view itself as the
        // key.
        return view === obj
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        obj: Any,
    ) {
        container.removeView(obj as View)
    }

    override fun transformPage(
        page: View,
        position: Float,
    ) {
        // Pages whose tag has no matching screen are left untransformed.
        val screen = getScreen(page.tag as Int)
        if (screen != null) {
            screen.transformPage(page, position)
        }
    }
}
