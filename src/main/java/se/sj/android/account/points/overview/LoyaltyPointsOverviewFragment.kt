/*
 * Shows the signed-in customer's loyalty card: spendable balance, tier points, points to the next
 * tier, tier name, member-since date, membership year and a list of upcoming point expirations.
 * The presenter is injected in onAttach and bound to the lifecycle in onCreate, so injection must
 * come first. After that the presenter pushes data through onLoyaltyCardDataLoaded, or calls close
 * when there is no card.
 */
package se.sj.android.account.points.overview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableList

import javax.inject.Inject

import java.time.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.SJAPIPointExpiration
import se.sj.android.databinding.FragmentLoyaltyPointsOverviewBinding
import se.sj.android.extensions.daysUntil
import se.sj.android.extensions.getColor
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.Prices.formatPointPrice
import se.sj.android.ui.BaseFragment
import se.sj.android.util.PresentationUtils
import se.sj.android.util.getCurrentLocale
import se.sj.android.util.themeBoldFont

class LoyaltyPointsOverviewFragment : BaseFragment(), LoyaltyPointsOverViewView {

    /**
     * Set by Dagger in onAttach; onCreate reads it, so it must not be used before attachment.
     */
    @Inject
    lateinit var presenter: LoyaltyPointsOverViewPresenter

    private val binding by viewBinding(FragmentLoyaltyPointsOverviewBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the component from the application-wide component found through the context and
        // injects this fragment.
        DaggerLoyaltyPointsComponent.builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and saved state under this key; the
        // presenter starts loading from its own onStart.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    /**
     * Only inflates the layout; the view binding is created from this view on first use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_loyalty_points_overview, container, false)

    /**
     * Can run many times, once for each new card value, so every view is overwritten rather than
     * appended to.
     */
    override fun onLoyaltyCardDataLoaded(data: LoyaltyCardData) {
        binding.pointsToUseValue.text = formatPointPrice(data.balance, requireContext())
        binding.levelPointsValue.text = formatPointPrice(data.levelPoints, requireContext())
        binding.nextLevelPointsValue.text = formatPointPrice(data.pointsUntilNextLevel, requireContext())
        // The variant with true is used as accessibility text for the same amounts shown above.
        binding.pointsToUseValue.contentDescription = formatPointPrice(data.balance, requireContext(), true)
        binding.levelPointsValue.contentDescription = formatPointPrice(data.levelPoints, requireContext(), true)
        binding.nextLevelPointsValue.contentDescription = formatPointPrice(data.pointsUntilNextLevel, requireContext(), true)
        // Only the tier "TIER_3" hides both the label and the value for points to the next level;
        // any other tier shows them.
        binding.nextLevelPointsLabel.visibility = if ("TIER_3" == data.tier) View.GONE else View.VISIBLE
        binding.nextLevelPointsValue.visibility = if ("TIER_3" == data.tier) View.GONE else View.VISIBLE
        binding.memberLevelValue.text = PresentationUtils.formatLoyaltyCardTier(requireContext(), data.tier, false)
        // Medium-length localized date in the app's current locale.
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
            .withLocale(requireContext().getCurrentLocale())
        binding.memberSinceValue.text = data.memberSince.format(formatter)
        // Fills the interval string with the plain toString output of the year's start and end.
        binding.memberYearValue.text = getString(
            R.string.general_dateInterval_label,
            data.memberYear.from.toString(),
            data.memberYear.to.toString()
        )
        setupExpirationViews(data.pointExpirations)
    }

    /**
     * Rebuilds the expiration rows from scratch; an empty list hides the divider, title and
     * container together.
     */
    private fun setupExpirationViews(pointExpirations: ImmutableList<SJAPIPointExpiration>) {
        binding.divider2.isGone = pointExpirations.isEmpty()
        binding.expiringPointsTitle.isGone = pointExpirations.isEmpty()
        binding.expiringPointsContainer.isVisible = !pointExpirations.isEmpty()
        // Clearing first keeps repeated data updates from stacking duplicate rows.
        binding.expiringPointsContainer.removeAllViews()
        for (expiration in pointExpirations) {
            val expirationView = layoutInflater.inflate(R.layout.item_point_expiration, binding.expiringPointsContainer, false)
            // The item layout must contain a date TextView, or the !! fails.
            expirationView.findViewById<TextView>(R.id.date)!!.apply {
                val date = expiration.validThrough.endDateInclusive
                text = PresentationUtils.formatDate(date)
                val today = LocalDate.now()
                if (today.daysUntil(date) <= 30) {
                    // At most 30 days left until expiration: highlight the date in red and bold
                    setTextColor(getColor(R.color.fireRed))
                    typeface = requireContext().themeBoldFont
                }
            }
            expirationView.findViewById<TextView>(R.id.points)!!.apply {
                val points = expiration.points
                // Formats with the row's own context, with plain and accessibility variants as in
                // the summary above.
                text = formatPointPrice(points, expirationView.context)
                contentDescription = formatPointPrice(points, expirationView.context, true)
            }
            binding.expiringPointsContainer.addView(expirationView)
        }
    }

    /**
     * Does nothing, so when the card disappears the last shown values stay on screen.
     */
    override fun close() = Unit

    companion object {
        fun newInstance() = LoyaltyPointsOverviewFragment()
    }
}
