/*
 * Shows one stored year card for the logged-in customer as a full-screen view, with colors and
 * background chosen by the card's discount code. The fragment is created through newInstance,
 * which stores the card number as its only argument, and onAttach injects the dependencies that
 * onStart needs. While the fragment is started, it pairs the logged-in customer stream with the
 * stream for that card. It redraws through yearCardUpdated on each pair, on the main thread. If
 * either value is absent it finishes cancelled, and if a stream fails it reports the error and
 * finishes with it.
 */
package se.sj.android.account

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2

import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.appcompat.ui.getThemeBoolean
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler

import io.reactivex.Observable

import javax.inject.Inject

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.loggedin.LoggedInNotificationRepository
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.getColor
import se.sj.android.extensions.viewBinding
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.persistence.model.isExpiring
import se.sj.android.preferences.Preferences
import se.sj.android.presentation.Names
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.ui.BaseFragment
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.asLocalDate
import se.sj.android.util.colorError
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorSurface
import se.sj.android.util.getCurrentDiscountValidityPeriod
import se.sj.android.util.getCurrentLocale
import se.sj.android.databinding.FragmentDiscountBinding

class YearCardFragment : BaseFragment() {

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var discountRepository: DiscountsRepository

    @Inject
    lateinit var loggedInNotificationRepository: LoggedInNotificationRepository

    @Inject
    lateinit var preferences: Preferences

    /**
     * The binding comes from the view inflated in onCreateView, so it is only used once that view
     * exists, in onViewCreated and later.
     */
    private val binding by viewBinding(FragmentDiscountBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs here, before onStart reads the lateinit fields; reading any of them
        // before this point throws UninitializedPropertyAccessException.
        DaggerYearCardComponent.builder().sjComponent(SJApplication.getSjComponent(requireContext())).build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discount, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(toolbar = binding.toolbar, appBarLayout = binding.appbar)
        initToolbarAsFullScreenDialogActionBar(toolbar = binding.toolbar)
        actionBar.setDisplayShowTitleEnabled(false)
    }

    override fun onStart() {
        super.onStart()
        // disposeOnStop ties the subscription to the started state. combineLatest emits nothing
        // until both the customer and card streams have emitted once, then emits a fresh pair
        // whenever either changes, so the screen redraws on every update. The non-null assertion
        // on the argument throws if the fragment was not created through newInstance.
        disposeOnStop(Observable.combineLatest(
            accountManager.observeLoggedInCustomer(),
            discountRepository.observeYearCard(requireArguments().getString(ARG_DISCOUNT_CARD_NUMBER)!!),
            ::Pair,
        )
            .observeOn(EnsureMainThreadScheduler)
            .subscribe(
                { (customer, yearCard) ->
                    if (customer is Optional.Present && yearCard is Optional.Present) {
                        // Opening an expiring card records its number as seen in preferences; a
                        // card that is not expiring is not recorded.
                        if (yearCard.value?.isExpiring() == true) {
                            preferences.addSeenYearCard(yearCard.value!!.discountCardNumber)
                        }
                        yearCardUpdated(customer.value!!, yearCard.value!!)
                    } else {
                        // A missing customer or a missing stored card closes the screen with
                        // RESULT_CANCELED.
                        finishWithResult(Activity.RESULT_CANCELED)
                    }
                },
                {
                    // The error is reported first, then the screen ends with the same throwable.
                    ErrorUtils.onRxError(it)
                    finishWithError(it)
                }
            )
        )
    }

    /**
     * Maps the discount code to a background drawable and a theme overlay, then colors the text,
     * icon and toolbar from that overlay. For example, code AKF gets the gold background and gold
     * overlay, while an unlisted code gets no background and the base overlay.
     */
    private fun yearCardUpdated(customer: LoggedInCustomer, yearCard: StoredYearCard) {
        val background: Drawable?
        val theme: Int
        when (yearCard.discountCodeId) {
            "AKA", "AKH", "PER", "PRE", "R6R", "RE6", "RE9", "REK" -> {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_silver)
                theme = R.style.ThemeOverlay_SJ2_YearCardFragment_Silver
            }
            "AKF", "AKG" -> {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_gold)
                theme = R.style.ThemeOverlay_SJ2_YearCardFragment_Gold
            }
            "AKJ", "AKP" -> {
                background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_card_silverplus)
                theme = R.style.ThemeOverlay_SJ2_YearCardFragment_SilverPlus
            }
            else -> {
                background = null
                theme = R.style.ThemeOverlay_SJ2_YearCardFragment
            }
        }
        // Colors below are read from this wrapper, so they resolve against the chosen overlay
        // rather than the activity theme; the status bar style follows the overlay's
        // windowLightStatusBar value.
        val context = ContextThemeWrapper(requireActivity(), theme)
        (activity as? YearCardActivity)?.setLightStatusBar(context.getThemeBoolean(R.attr.windowLightStatusBar))
        binding.background.setImageDrawable(background)
        binding.icon.contentDescription = binding.icon.context.getString(R.string.application_name)
        binding.icon.setColorFilter(context.colorOnSurface, PorterDuff.Mode.SRC_IN)
        binding.coordinatorLayout.setBackgroundColor(context.colorSurface)

        binding.discountName.text = yearCard.discountCodeName
        binding.discountName.setTextColor(context.colorOnSurface)

        binding.consumerName.setTextColor(context.colorOnSurface)
        binding.consumerName.text = Names.format(customer.customer().name)

        binding.discountCardNumber.setTextColor(context.colorOnSurface)
        binding.discountCardNumber.text = PresentationUtils.formatDiscountInstance(yearCard.discountCardNumber)

        binding.validityLabel.setTextColor(context.colorOnSurface)
        binding.validity.setTextColor(context.colorOnSurface)
        val currentPeriod = yearCard.validityPeriods.getCurrentDiscountValidityPeriod()
        // When the present moment lies inside the chosen period, only its inclusive end date is
        // shown, in the medium localized style for the current locale. Otherwise the whole period
        // is shown as a range under the between label.
        if (currentPeriod.containsNow()) {
            binding.validityLabel.setText(R.string.account_discountValidTo_label)
            binding.validity.text = currentPeriod.endDateInclusive
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(requireContext().getCurrentLocale()))
            // Screen readers get a spoken form of the same end date instead of the visual text.
            binding.validity.contentDescription = AccessibilityUtils.formatLocalDate(requireContext(), currentPeriod.endInclusive.asLocalDate())
        } else {
            binding.validityLabel.setText(R.string.account_discountValidBetween_label)
            binding.validity.text = PresentationUtils.formatValidityPeriod(requireContext(), currentPeriod)
            binding.validity.contentDescription = AccessibilityUtils.formatAccessibilityValidityPeriod(this.context, currentPeriod, true)
        }
        // This runs after the validity colors are set, so it overrides them. The gold codes AKF
        // and AKG use a dedicated expired color; every other code uses the theme error color.
        if (yearCard.isExpiring()) {
            val colorError =
                if (yearCard.discountCodeId == "AKG" || yearCard.discountCodeId == "AKF") {
                    getColor(R.color.discount_gold_expired)
                } else {
                    requireContext().colorError
                }
            binding.validityLabel.setTextColor(colorError)
            binding.validity.setTextColor(colorError)
        }

        // Existing toolbar icons are re-tinted to the card's on-surface color; an icon that is
        // null stays null.
        binding.toolbar.navigationIcon = binding.toolbar.navigationIcon?.tint(context.colorOnSurface)
        binding.toolbar.overflowIcon = binding.toolbar.overflowIcon?.tint(context.colorOnSurface)

        binding.disclaimer.setTextColor(context.colorOnSurface)
        // The disclaimer's compound drawables take its text color, so that color must be set on
        // the line above first.
        binding.disclaimer.tintCompoundDrawablesWithTextColor()
    }

    companion object {

        const val ARG_DISCOUNT_CARD_NUMBER = "discount_card_number"

        fun newInstance(discountCardNumber: String) =
            YearCardFragment().apply {
                // A bundle sized for the single card-number argument that onStart requires.
                arguments = Bundle(1).apply {
                    putString(ARG_DISCOUNT_CARD_NUMBER, discountCardNumber)
                }
            }
    }
}
