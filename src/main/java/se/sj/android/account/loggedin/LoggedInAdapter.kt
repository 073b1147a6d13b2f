/*
 * Builds the rows of the logged-in account screen and draws each one in a RecyclerView. Assigning
 * any of the four observed properties rebuilds the whole row list through createItems. The
 * DiffUtil-based base adapter compares old and new rows with isSameItem and hasSameContents.
 * getItemViewType maps each row class to a view type, createNewViewHolder inflates the matching
 * layout, and onBindViewHolder hands the row's data to its holder. Taps on rows go back to the
 * screen through FragmentListener. Set topInset before the account info holder is created, because
 * the holder reads it only once.
 */
package se.sj.android.account.loggedin

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.melsanor.apputils.appcompat.ui.getThemeColor
import com.melsanor.apputils.appcompat.ui.getThemeDrawable
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableEnd
import com.melsanor.apputils.appcompat.ui.compoundDrawableStart
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.paddingTopCompat
import com.melsanor.apputils.recyclerview.DiffUtilComparableAdapter
import com.melsanor.apputils.recyclerview.ViewHolder
import com.squareup.picasso.Picasso
import se.sj.android.FileProviderAccess
import se.sj.android.R
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.SJAPILoyaltyCard
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.presentation.format
import se.sj.android.presentation.Prices.formatPointPrice
import se.sj.android.presentation.Prices.formatPointPriceLong
import se.sj.android.ui.BasicSpinnerItem
import se.sj.android.ui.CircleTransformation
import se.sj.android.account.LoyaltyCardProgressView
import se.sj.android.ui.showDropDown
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils
import se.sj.android.util.getTintedDrawable
import se.sj.android.util.onChange
import timber.log.Timber
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The context goes to the base adapter, which supplies the context and inflater used below; the
 * other three arguments are passed into the rows that need them.
 */
class LoggedInAdapter(
    context: Context,
    val picasso: Picasso,
    val listener: FragmentListener,
    val fileProviderAccess: FileProviderAccess
) : DiffUtilComparableAdapter<ViewHolder, DiffUtilItem>(context) {

    /**
     * The onChange handler rebuilds every row. With a null customer, createItems adds no info row,
     * and the null check on loyaltyCard() matches, so the list is just [JoinSJPrioItem].
     */
    var loggedInCustomer: LoggedInCustomer? by onChange(null) {
        setItems(createItems())
    }

    /**
     * Becomes the showNotification flag of the EventsButtonItem added in addLoggedInButtons.
     */
    var newEvents: Boolean by onChange(false) {
        setItems(createItems())
    }

    /**
     * Its onChange handler rebuilds the rows in the same way as the other observed properties.
     */
    var expiringYearCards: List<String> by onChange(emptyList()) {
        setItems(createItems())
    }

    /**
     * Assigning a new list also rebuilds all rows through createItems.
     */
    var yearCards: ImmutableList<StoredYearCard> by onChange(ImmutableList.of()) {
        setItems(createItems())
    }

    /**
     * Top padding given to the account info item when its view holder is created.
     */
    var topInset: Int = 0

    /**
     * Returns a fresh list on each call. The account info row comes first when a customer is set.
     * After it comes exactly one of three branches: the activate row, the join row, or the
     * logged-in buttons.
     */
    private fun createItems(): ArrayList<DiffUtilItem> {
        val list = ArrayList<DiffUtilItem>()
        loggedInCustomer?.let { customer ->
            val profilePhotoLoadUri: Uri? = LoggedInCustomer.getVersionedPhotoUriForLoading(customer, fileProviderAccess)
            Timber.d("Adding account info item with profile photo path: $profilePhotoLoadUri")
            // The listener and Picasso travel inside the row, so the holder can bind without a
            // reference back to the adapter.
            list += AccountInfoItem(customer.loyaltyCard(), profilePhotoLoadUri, customer.customer().name, listener, picasso)
        }

        when {
            // This is checked before the card test, so a customer with inactive Prio gets the
            // activate row even if loyaltyCard() is not null.
            loggedInCustomer?.hasInactivePrio() == true -> list += ActivatePrioItem(listener)
            // Also matches when loggedInCustomer itself is null, because both sides are then null.
            loggedInCustomer?.loyaltyCard() == null -> list += JoinSJPrioItem(listener)
            else -> addLoggedInButtons(list)
        }
        return list
    }

    /**
     * Example: a customer with a card, mastercard true and newEvents true gives Events(true),
     * PointsShop, MasterCard, Account, in that order.
     */
    private fun addLoggedInButtons(items: ArrayList<DiffUtilItem>) {
        // Added first in every call, whatever the card state.
        items += EventsButtonItem(newEvents)

        // Uses hasLoyaltyCard() rather than the null check on loyaltyCard(); the two tests are
        // kept separate here.
        if (loggedInCustomer?.hasLoyaltyCard() == true) {
            items += PointsShopButtonItem()
        }

        // The MasterCard button needs both a card object and its mastercard flag set.
        loggedInCustomer?.loyaltyCard()?.let { loyaltyCard ->
            if (loyaltyCard.mastercard) {
                items += MasterCardButtonItem()
            }
        }

        // Added last in every call.
        items += AccountButtonItem()
    }

    /**
     * Being a data class, its equality covers the listener and the Picasso instance too. A new
     * listener object therefore counts as changed contents, and the row is rebound.
     */
    data class AccountInfoItem(
        val loyaltyCard: SJAPILoyaltyCard?,
        val photoUri: Uri?,
        val name: Name,
        val listener: FragmentListener,
        val picasso: Picasso
    ) : DiffUtilItem {
        /**
         * Each list holds at most one info row, so matching by type is enough to identify the same
         * row.
         */
        override fun isSameItem(other: DiffUtilItem) = other is AccountInfoItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    /**
     * Equality depends only on the listener, so rebuilding with the same listener leaves this row
     * unchanged.
     */
    data class ActivatePrioItem(val listener: FragmentListener) : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other is ActivatePrioItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    data class JoinSJPrioItem(val listener: FragmentListener) : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other is JoinSJPrioItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    /**
     * Equality covers the stored card and the flag, so a change to either rebinds the row.
     */
    data class YearCardButtonItem(
        val yearCard: StoredYearCard,
        val showNotification: Boolean
    ) : DiffUtilItem {

        override fun isSameItem(other: DiffUtilItem) = other is YearCardButtonItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    /**
     * A plain class uses reference equality, so each rebuild creates a new instance whose contents
     * never match. The row is rebound every time.
     */
    class EventsButtonItem(val showNotification: Boolean) : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other is EventsButtonItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    /**
     * Has no fields and uses reference equality, so a rebuild rebinds it like the events row.
     */
    class AccountButtonItem : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other is AccountButtonItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    class MasterCardButtonItem : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other is MasterCardButtonItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    class PointsShopButtonItem : DiffUtilItem {
        override fun isSameItem(other: DiffUtilItem) = other is PointsShopButtonItem
        override fun hasSameContents(other: DiffUtilItem) = equals(other)
    }

    /**
     * Implemented by the hosting screen. Holders call it for photo changes, profile navigation,
     * loyalty registration or activation, and logout. The info holder also reports through it
     * whether a card exists.
     */
    interface FragmentListener {
        fun changeProfilePicture()
        fun startCustomerProfileActivity()
        fun showPrioCardButton(show: Boolean)
        fun registerForLoyalty()
        fun activateLoyalty()
        fun confirmLogOut()
    }

    /**
     * AccountButtonItem and MasterCardButtonItem share one view type, so their holders are
     * recycled between them. Any other class falls back to the base adapter's type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is AccountInfoItem -> VIEW_TYPE_LOGGED_IN_INFO
            is EventsButtonItem -> VIEW_TYPE_POINTS
            is YearCardButtonItem -> VIEW_TYPE_YEAR_CARD
            is AccountButtonItem, is MasterCardButtonItem -> VIEW_TYPE_ACCOUNT_BUTTON
            is PointsShopButtonItem -> VIEW_TYPE_POINTS_SHOP
            is ActivatePrioItem -> VIEW_TYPE_ACTIVATE_SJ_PRIO
            is JoinSJPrioItem -> VIEW_TYPE_JOIN_SJ_PRIO
            else -> super.getItemViewType(position)
        }
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOGGED_IN_INFO -> {
                // The tier is read from the adapter's current customer when the holder is created,
                // not when it is bound. A recycled info holder keeps the theme it was inflated
                // with.
                val tier = loggedInCustomer?.loyaltyCard()?.tier

                @StyleRes val theme = when (tier) {
                    "TIER_1" -> R.style.ThemeOverlay_SJ2_ProfileInfo_Tier1
                    "TIER_2" -> R.style.ThemeOverlay_SJ2_ProfileInfo_Tier2
                    "TIER_3" -> R.style.ThemeOverlay_SJ2_ProfileInfo_Tier3
                    else -> R.style.ThemeOverlay_SJ2_ProfileInfo_NoTier
                }
                // Wrapping the parent context with the tier overlay makes theme attributes resolve
                // per tier, such as the placeholder fetched in bind.
                val themedInflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))

                val itemView = themedInflater.inflate(R.layout.item_logged_in, parent, false)
                // The inset is copied into the holder here; later changes to topInset affect only
                // holders created afterwards.
                LoggedInAccountInfoViewHolder(itemView, topInset)
            }
            VIEW_TYPE_POINTS -> {
                // The events, year card and plain buttons all inflate the same option layout and
                // differ only in their holder class.
                val itemView = inflater.inflate(R.layout.item_logged_in_option, parent, false)
                EventsButtonViewHolder(itemView)
            }
            VIEW_TYPE_YEAR_CARD -> {
                val itemView = inflater.inflate(R.layout.item_logged_in_option, parent, false)
                YearCardViewHolder(itemView)
            }
            // Both view types use the plain button holder; onBindViewHolder picks the icon and
            // text.
            VIEW_TYPE_ACCOUNT_BUTTON, VIEW_TYPE_POINTS_SHOP -> {
                val itemView = inflater.inflate(R.layout.item_logged_in_option, parent, false)
                LoggedInButtonViewHolder(itemView)
            }

            VIEW_TYPE_ACTIVATE_SJ_PRIO -> {
                val itemView = inflater.inflate(R.layout.layout_inactive_loyalty, parent, false)
                // The activate layout's two buttons are wired to the listener in bind.
                InactiveSJPrioViewholder(itemView)
            }

            VIEW_TYPE_JOIN_SJ_PRIO -> {
                // The join layout needs no data, so its holder has no bind.
                val itemView = inflater.inflate(R.layout.layout_loyalty_not_registered, parent, false)
                JoinSJPrioViewholder(itemView)
            }

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Each cast relies on getItemViewType having produced the matching holder for that row's
     * class. EventsButtonItem and YearCardButtonItem pass the flag by name because their bind
     * overrides declare no defaults.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AccountInfoItem -> (holder as LoggedInAccountInfoViewHolder).bind(item)

            is EventsButtonItem -> (holder as EventsButtonViewHolder)
                .bind(
                    R.drawable.star,
                    context.getString(R.string.account_loyaltyPoints_label),
                    showNotification = item.showNotification
                )

            is YearCardButtonItem -> (holder as YearCardViewHolder)
                .bind(
                    R.drawable.sj_prio_master_card,
                    item.yearCard.discountCodeName,
                    showNotification = item.showNotification
                )

            is AccountButtonItem -> (holder as LoggedInButtonViewHolder)
                .bind(R.drawable.my_page_user, context.getText(R.string.account_personalInfo_action))

            is PointsShopButtonItem -> (holder as LoggedInButtonViewHolder)
                .bind(R.drawable.ic_points_shop_cart, context.getText(R.string.account_points_shop_label))

            is MasterCardButtonItem -> (holder as LoggedInButtonViewHolder)
                .bind(R.drawable.sj_prio_master_card, context.getText(R.string.account_mastercard_label))

            is ActivatePrioItem -> (holder as InactiveSJPrioViewholder).bind(item)

        }
    }

    /**
     * Open so subclasses can rewrite the accessibility text after the shared binding runs.
     */
    open class LoggedInButtonViewHolder(view: View) : ViewHolder(view) {
        val titleView = itemView.findViewById<TextView>(R.id.title)!!
        private val detailView = itemView.findViewById<TextView>(R.id.detail)!!

        open fun bind(@DrawableRes icon: Int, title: CharSequence, detail: CharSequence? = null, showNotification: Boolean = false) {
            // The icon is tinted with the theme's colorOnSurface, so it follows the inflated
            // theme.
            titleView.compoundDrawableStart = itemView.context.getTintedDrawable(icon, titleView.context.getThemeColor(R.attr.colorOnSurface))
            if (showNotification) {
                titleView.setCompoundDrawableEnd(R.drawable.logged_in_badge)
            } else {
                // Passing 0 clears the badge. Recycled holders need this so a badge from an
                // earlier row does not stay.
                titleView.setCompoundDrawableEnd(0)
            }
            titleView.text = title
            // Example: title "Points" with a notification reads "Points. <new events text>,
            // <button text>"; without one it reads "Points, <button text>".
            val voice = if (showNotification) {
                "$title. ${itemView.context.getString(R.string.account_button_newEvents_voice)}, ${itemView.context.getString(R.string.account_button_voice)}"
            } else {
                "$title, ${itemView.context.getString(R.string.account_button_voice)}"
            }
            titleView.contentDescription = voice
            detailView.text = detail
            // Only null hides the detail line; an empty string keeps it visible.
            detailView.visibility = if (detail == null) GONE else VISIBLE
        }
    }

    /**
     * Runs the shared bind first and then sets the content description again, so this class's text
     * is the one kept.
     */
    class EventsButtonViewHolder(view: View) : LoggedInButtonViewHolder(view) {
        override fun bind(@DrawableRes icon: Int, title: CharSequence, detail: CharSequence?, showNotification: Boolean) {
            super.bind(icon, title, detail, showNotification)
            val voice = if (showNotification) {
                "$title. ${itemView.context.getString(R.string.account_button_newEvents_voice)}, ${itemView.context.getString(R.string.account_button_voice)}"
            } else {
                "$title, ${itemView.context.getString(R.string.account_button_voice)}"
            }
            titleView.contentDescription = voice
        }
    }

    /**
     * Same pattern as the events holder, but a pending notification is announced with the
     * expiring-year-card text instead.
     */
    class YearCardViewHolder(view: View) : LoggedInButtonViewHolder(view) {
        override fun bind(@DrawableRes icon: Int, title: CharSequence, detail: CharSequence?, showNotification: Boolean) {
            super.bind(icon, title, detail, showNotification)
            val voice = if (showNotification) {
                "$title. ${itemView.context.getString(R.string.account_button_yearCardExpiring_voice)}, ${itemView.context.getString(R.string.account_button_voice)}"
            } else {
                "$title, ${itemView.context.getString(R.string.account_button_voice)}"
            }
            titleView.contentDescription = voice
        }
    }

    /**
     * Holds the two buttons of the inactive-loyalty layout.
     */
    class InactiveSJPrioViewholder(view: View) : ViewHolder(view) {

        private val activateButton: Button = view.findViewById(R.id.activate_loyalty_button)!!
        private val personalInfoButton: Button = view.findViewById(R.id.personal_information)!!

        /**
         * The click listeners are set again on each bind, so they always call the listener of the
         * row most recently bound.
         */
        fun bind(item: ActivatePrioItem) {

            activateButton.setOnClickListener { item.listener.activateLoyalty() }
            personalInfoButton.setOnClickListener { item.listener.startCustomerProfileActivity() }
        }
    }

    /**
     * The join layout is shown as inflated; onBindViewHolder has no branch for it.
     */
    class JoinSJPrioViewholder(view: View) : ViewHolder(view)

    /**
     * Shows the photo, name, overflow menu and, when a card exists, tier, balance, progress and
     * points hint.
     */
    class LoggedInAccountInfoViewHolder(
            view: View,
            topInset: Int
    ) : ViewHolder(view) {

        private val changeProfilePictureButton = view.findViewById<View>(R.id.action_change_profile_picture)!!
        private val profilePictureImageView = view.findViewById<ImageView>(R.id.profile_picture)!!
        private val overflowButton = view.findViewById<ImageView>(R.id.action_overflow)!!
        private val nameView = view.findViewById<TextView>(R.id.name)!!
        private val loyaltyCardProgressView = view.findViewById<LoyaltyCardProgressView>(R.id.loyalty_card_progress)!!
        private val balance = view.findViewById<TextView>(R.id.balance)!!
        private val tierName = view.findViewById<TextView>(R.id.tier_name)!!
        private val pointsHint = view.findViewById<TextView>(R.id.points_hint)!!
        /**
         * Assigned at the start of every bind, before Picasso uses it.
         */
        private lateinit var placeholder: Drawable

        init {
            // Applied once here, not in bind, so rebinding does not change the padding.
            itemView.paddingTopCompat = topInset
        }

        fun bind(item: AccountInfoItem) {
            // The change-picture button shows only while no photo URI exists.
            changeProfilePictureButton.visibility = if (item.photoUri != null) GONE else VISIBLE
            nameView.text = item.name.format()

            // The themed attribute takes priority, so each tier overlay can supply its own
            // placeholder; the bundled drawable is the fallback.
            placeholder = profilePictureImageView.context.getThemeDrawable(R.attr.profilePicturePlaceholder)
                ?: ContextCompat.getDrawable(itemView.context, R.drawable.account_profile_placeholder)!!
            // The image is fitted and center-cropped before the circle transform, so the circle is
            // cut from a view-sized square. The row is also handed to a callback object.
            item.picasso
                .load(item.photoUri)
                .placeholder(placeholder)
                .fit()
                .centerCrop()
                .transform(CircleTransformation())
                .into(profilePictureImageView, LoggedInAdapterLoggedInAccountInfoViewHolderBindClosure(item))

            // The menu width of 168dp is converted to pixels for the drop-down.
            val dropDownWidth = itemView.context.resources.dp2px(168f).toInt()
            // The action constants serve as ids for the two menu entries.
            val changeProfilePictureItem = BasicSpinnerItem(
                CHANGE_PROFILE_PICTURE_ACTION,
                itemView.context.getString(R.string.account_profile_overflow_change_profile_picture)
            )
            val logOutItem = BasicSpinnerItem(
                LOG_OUT_ACTION,
                itemView.context.getString(R.string.account_profile_overflow_log_out)
            )
            val spinnerItems = listOf(changeProfilePictureItem, logOutItem)

            // Set again on each bind, so the menu callback gets the row most recently bound.
            overflowButton.setOnClickListener { anchorView ->
                val dropDownOffsetX = itemView.context.resources.dp2px(16f)
                anchorView.showDropDown(spinnerItems, dropDownWidth, callback = LoggedInAdapterLoggedInAccountInfoViewHolderBindClosure2x1(item))
            }

            // Let the user change the photo by clicking either the change button or the profile photo.
            profilePictureImageView.setOnClickListener { item.listener.changeProfilePicture() }
            // The overlay button and the photo both call the same listener method.
            changeProfilePictureButton.setOnClickListener { item.listener.changeProfilePicture() }
            // Card fields are filled only when a card exists; otherwise the views keep their old
            // text but are hidden below.
            item.loyaltyCard?.let { loyaltyCard ->
                tierName.text = PresentationUtils.formatLoyaltyCardTier(itemView.context, loyaltyCard.tier, false)
                balance.text = formatPointPrice(loyaltyCard.balance, itemView.context)
                // A separate TalkBack form of the balance is used for the content description.
                balance.contentDescription = formatPointPrice(loyaltyCard.balance, itemView.context, forTalkBack = true)
                setupProgressView(loyaltyCard)
                pointsHint.setPointsHint(loyaltyCard)
            }
            // Tells the screen on every bind whether a card exists.
            item.listener.showPrioCardButton(item.loyaltyCard != null)
            // Visibility is set on every bind, so a recycled holder hides card views when the new
            // row has no card.
            tierName.visibility = if (item.loyaltyCard != null) VISIBLE else GONE
            balance.visibility = if (item.loyaltyCard != null) VISIBLE else GONE
            pointsHint.visibility = if (item.loyaltyCard != null) VISIBLE else GONE
            loyaltyCardProgressView.visibility = if (item.loyaltyCard != null) VISIBLE else GONE
        }

        /**
         * Progress is tierPoints / (tierPoints + pointsToNextTier). Example: 600 and 400 give 0.6.
         * A value of 0 fills the bar with 1f. A null value is treated as 0 in the sum, so the
         * ratio becomes tierPoints / tierPoints.
         */
        private fun setupProgressView(loyaltyCard: SJAPILoyaltyCard) {
            @Suppress("CascadeIf")
            if (loyaltyCard.pointsToNextTier == 0) {
                loyaltyCardProgressView.setProgress(1f)
            } else {
                loyaltyCardProgressView.setProgress(loyaltyCard.tierPoints.toFloat() / (loyaltyCard.tierPoints + (loyaltyCard.pointsToNextTier ?: 0)))
            }
        }

        /**
         * An expiry hint replaces the tier hint when any expiration ends within 30 days of today.
         * Dates already past give negative counts, which also pass the test.
         */
        private fun TextView.setPointsHint(loyaltyCard: SJAPILoyaltyCard) {
            loyaltyCard.pointExpirations.firstOrNull { pointExpiration ->
                LocalDate.now().until(pointExpiration.validThrough.endDateInclusive, ChronoUnit.DAYS) <= 30
            }?.let {
                val firstPointExpiration = loyaltyCard.pointExpirations.first()
                // Counting from the end date to today is negative for future dates, and abs makes
                // the count positive. Example: an end date 10 days ahead gives -10, shown as 10.
                val days = Math.abs(firstPointExpiration.validThrough.endDateInclusive.until(LocalDate.now(), ChronoUnit.DAYS))
                text =
                    context.getString(
                        R.string.expiring_point_hint,
                        formatPointPriceLong(firstPointExpiration.points, context),
                        days
                    )
                // Returning here skips the tier hint below.
                return
            }
            // This runs only when no points expire within 30 days, so the tier hint never
            // replaces the expiry hint.
            when (loyaltyCard.tier) {
                "TIER_3" -> {
                    // The third tier shows the points earned, with a TalkBack form of the number
                    // for the content description.
                    text = context.getString(
                        R.string.points_earned_hint,
                        formatPointPrice(loyaltyCard.tierPoints, context)
                    )

                    contentDescription = context.getString(
                        R.string.points_earned_hint,
                        formatPointPrice(loyaltyCard.tierPoints, context, forTalkBack = true)
                    )
                }
                "TIER_1", "TIER_2" -> {
                    // The first two tiers show the points still needed, with null counted as 0.
                    text = context.getString(
                        R.string.points_to_next_level_hint,
                        PresentationUtils.formatCount(loyaltyCard.pointsToNextTier ?: 0)
                    )
                }
                else -> {
                    // Any other tier clears both text and description, so a recycled view shows no
                    // stale hint.
                    text = ""
                    contentDescription = ""
                }
            }
        }
    }

    /**
     * View type ids returned by getItemViewType and read in createNewViewHolder, plus the ids of
     * the overflow menu actions.
     */
    companion object {
        /**
         * Used as ids of the overflow menu items built in bind.
         */
        private const val CHANGE_PROFILE_PICTURE_ACTION = "ID_CHANGE_PROFILE_PICTURE"
        private const val LOG_OUT_ACTION = "ID_LOG_OUT"
        const val VIEW_TYPE_LOGGED_IN_INFO = 0
        const val VIEW_TYPE_POINTS = 1
        const val VIEW_TYPE_YEAR_CARD = 2
        const val VIEW_TYPE_ACCOUNT_BUTTON = 3
        const val VIEW_TYPE_ACTIVATE_SJ_PRIO = 4
        const val VIEW_TYPE_JOIN_SJ_PRIO = 5
        const val VIEW_TYPE_POINTS_SHOP = 7
    }
}
