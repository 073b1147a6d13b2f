package se.sj.android.ticket.details

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.transition.Fade
import android.transition.Slide
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

import java.util.RandomAccess

import javax.inject.Inject

import se.sj.android.BaseActivity
import se.sj.android.PresentableError
import se.sj.android.SJApplication
import se.sj.android.account.BarcodeDialogFragment
import se.sj.android.api.ErrorUtils
import se.sj.android.databinding.ActivityJourneyTicketsBinding
import se.sj.android.movingo.tickets.MovingoTicketActivity
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.Multiride
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.TicketKey
import se.sj.android.ticket.TicketsKey
import se.sj.android.ticket.util.NfcBlocker
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ErrorAlertDialogFragment

class JourneyTicketsActivity : BaseActivity(), JourneyTicketsView {

    @Inject lateinit var presenter: JourneyTicketsPresenter
    @Inject lateinit var preferences: Preferences

    private val nfcBlocker by lazy { NfcBlocker(this) }

    private lateinit var binding: ActivityJourneyTicketsBinding
    private lateinit var adapter: TicketsPagerAdapter

    private var multiride: CollapsedMultiride? = null

    override fun getAnalyticsViewName() = "VIEW_TICKET_CARD"

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate and setContentView. Brightness 1f forces full brightness for this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.attributes.screenBrightness = 1f
        super.onCreate(savedInstanceState)

        require(intent.action == Intent.ACTION_VIEW)
        require(intent?.data?.scheme == "sj")
        require(intent?.data?.authority == "tickets")

        DaggerJourneyTicketsComponent.builder()
            .sjComponent(SJApplication.getSjComponent(this))
            .ticketsKey(intent.data!!.pathSegments.run {
                TicketsKey(get(0), get(1), get(2), get(3))
            })
            .build()
            .inject(this)

        binding = ActivityJourneyTicketsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.discountsButton.setOnClickListener { showDiscounts() }

        binding.viewPager
            .also { adapter = TicketsPagerAdapter(supportFragmentManager) }
            .adapter = adapter
        // This keeps that many pages on each side of the current one alive, so in practice no
        // ticket fragment is destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 1000
        binding.pageIndicator.viewPager = binding.viewPager

        nfcBlocker.setup()

        // The presenter's state is stored in savedStateRegistry under this key. This must run
        // after inject, because presenter is lateinit until then.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_SHOW_MOVINGO_TICKET -> {
                // RESULT_ERROR is the same result code finishWithError sets, so an error passed back from
                // the Movingo screen is shown here.
                if (resultCode == BaseFragment.RESULT_ERROR) {
                    data?.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR")?.let {
                        ErrorAlertDialogFragment.Builder(this)
                            .setError(it).build()
                            .showNow(supportFragmentManager, null)
                    }
                }
            }
        }
    }

    override fun onJourneyNotFound() {
        finish()
    }

    // Update view

    override fun onTicketKeysUpdated(keys: List<TicketKey>) {
        adapter.keys = keys
    }

    override fun onAssociatedMultirideUpdated(multiride: CollapsedMultiride?) {
        // The stored value is what showDiscounts reads later. The transition starts before the
        // visibility change so that the button's appearance is animated.
        this.multiride = multiride

        animate()

        binding.discountsButton.visibility = if (multiride != null && multiride.applicable.canShowTicket) View.VISIBLE else View.GONE
    }

    private fun animate() {
        val transitions = TransitionSet()
            .addTransition(Slide())
            .addTransition(Fade())
        // The pager and its children are excluded, so only the surrounding views slide and fade.
        TransitionManager.beginDelayedTransition(binding.container, transitions.excludeChildren(binding.viewPager, true))
    }

    // Show ticket modals

    private fun showDiscounts() {
        // With no multiride the click does nothing.
        multiride?.let { multiride ->
            when (multiride.type) {
                MultirideType.MOVINGO -> {
                    startActivityForResult(
                        MovingoTicketActivity.createIntent(this, multiride.id),
                        REQUEST_SHOW_MOVINGO_TICKET
                    )
                }
                else -> {
                    presenter.showMultirideBarcode(multiride.applicable)
                }
            }
        }
    }

    override fun onShowMultirideBarcode(multiride: Multiride, barcode: Bitmap) {
        // This does not stack a barcode dialog over an error or barcode dialog that is already
        // showing. If build() returns null, nothing is shown.
        if (isModalVisible()) {
            return
        }

        BarcodeDialogFragment.Builder(this)
            .setBarcode(barcode)
            .setMultiride(multiride)
            .build()
            ?.showNowAllowingStateLoss(supportFragmentManager, "fragment_modal")
    }

    // Error handling

    override fun onError(throwable: Throwable) {
        if (isModalVisible()) {
            return
        }
        // Errors that ErrorUtils cannot present are dropped silently.
        ErrorUtils.getPresentableError(this, throwable)?.let { error ->
            ErrorAlertDialogFragment.Builder(this)
                .setError(error)
                .build()
                .showNowAllowingStateLoss(supportFragmentManager, "fragment_modal")
        }
    }

    override fun finishWithError(throwable: Throwable) {
        // A non-presentable error leaves the activity open. Otherwise the caller receives
        // RESULT_ERROR with the error extra, the same pair read in onActivityResult above.
        val error = ErrorUtils.getPresentableError(this, throwable) ?: return
        setResult(
            BaseFragment.RESULT_ERROR,
            Intent()
                .putExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR", error as Parcelable)
        )
        finish()
    }

    // Utility

    private fun isModalVisible() = supportFragmentManager.findFragmentByTag("fragment_modal") != null

    /**
     * There is one JourneyTicketFragment per key, and only the visible page's fragment is resumed.
     */
    class TicketsPagerAdapter(
        fm: FragmentManager
    ) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        var keys: List<TicketKey> = emptyList()
            set(value) {
                // getItem indexes by position, so a list such as LinkedList is rejected with
                // IllegalArgumentException.
                require(value is RandomAccess)
                field = value
                notifyDataSetChanged()
            }

        override fun getItem(position: Int): Fragment = JourneyTicketFragment.newInstance(keys[position])

        override fun getCount(): Int = keys.size

        /**
         * This lets notifyDataSetChanged move surviving fragments to their key's new index and
         * drop the rest. For example, keys going from [a, b] to [b] moves b's fragment to 0 and
         * removes a's.
         */
        override fun getItemPosition(obj: Any): Int = keys.indexOf((obj as JourneyTicketFragment).ticketKey)
            .takeIf { it != -1 } ?: POSITION_NONE
    }

    companion object {

        /**
         * This builds the URI that onCreate parses back into a TicketsKey. A null elementId throws
         * NullPointerException.
         */
        @JvmStatic
        fun createIntent(context: Context, key: TicketsKey) =
            Intent(
                Intent.ACTION_VIEW,
                Uri.Builder()
                    .scheme("sj")
                    .authority("tickets")
                    .appendPath(key.orderId)
                    .appendPath(key.serviceGroupKey.groupId)
                    .appendPath(key.serviceGroupKey.itemId)
                    .appendPath(key.serviceGroupKey.elementId!!)
                    .build(),
                context,
                JourneyTicketsActivity::class.java
            )

        /**
         * This matches the Movingo result in onActivityResult.
         */
        private const val REQUEST_SHOW_MOVINGO_TICKET = 1
    }
}
