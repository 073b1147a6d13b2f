/*
 * Shows the booking screen for a BookRequest that is kept in the app's object cache, with only its
 * key passed in the intent. createIntent stores the request until it expires and puts the returned
 * key in the extras. onCreate reads the request back to choose a fast-track title and hosts
 * BookFragment under the same key. The activity finishes if the key is absent, the lookup fails or
 * no request comes back, and onDestroy cancels the subscription.
 */
package se.sj.android.purchase.journey.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.disposables.Disposable
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ApiUtils
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Price
import se.sj.android.purchase.JourneyDetails
import timber.log.Timber

class BookActivity : BaseActivity() {

    private var mDisposable: Disposable? = null

    private val isUsingRebookValue: Boolean get() = intent.getBooleanExtra(EXTRA_IS_USING_REBOOK_VALUE, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase_book)

        val bookRequestKey = intent.getStringExtra(EXTRA_BOOK_REQUEST)
        // If the cache yields nothing, the Maybe completes without a value, so the third handler
        // below finishes the activity.
        val bookRequestMaybe = SJApplication.getObjectCache(this)[bookRequestKey]
                .cast(BookRequest::class.java)
                .observeOn(EnsureMainThreadScheduler)
        mDisposable = bookRequestMaybe
                .subscribe({ request ->
                    if (request.isFastTrack) {
                        // A request that is not fast track keeps the layout's default title.
                        if (request.rebookingInfo == null) {
                            setTitle(R.string.purchase_bookFastTrackActivityTitle_label)
                        } else {
                            setTitle(R.string.purchase_rebookFastTrackActivityTitle_label)
                        }
                    }
                }, { t ->
                    ErrorUtils.onRxError(t)
                    finish()
                }) {
                    Timber.w("Book request expired, finishing")
                    finish()
                }

        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment.
        if (savedInstanceState == null) {
            if (bookRequestKey != null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, BookFragment.newInstance(bookRequestKey, isUsingRebookValue),
                                TAG_FRAGMENT_BOOK)
                        .commit()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps the handlers from calling setTitle or finish on a destroyed
        // activity.
        mDisposable = ApiUtils.cancel(mDisposable)
    }

    // Fast track when the journeys are free or fully covered by the rebooking voucher
    private val BookRequest.isFastTrack: Boolean get() {
        // Journeys priced 100 and 50 sum to 150, which is fast track with a voucher of 200, and is
        // fast track without rebookingInfo only if the total is free.
        val totalPrice = journeys.fold(Price.ZERO, { sum: Price, journey: JourneyDetails ->
            sum + journey.calculateTotalPrice()
        })

        return totalPrice.isFree || (rebookingInfo != null && totalPrice.amount <= rebookingInfo.voucherAmount)
    }

    public override fun getAnalyticsViewName(): String? = null

    companion object {
        private const val TAG_FRAGMENT_BOOK = "fragment_book"

        /**
         * The request's expiration must be non-null, or the !! throws.
         */
        fun createIntent(context: Context, request: BookRequest, isUsingRebookValue: Boolean = false): Intent =
                Intent(context, BookActivity::class.java)
                        .putExtra(EXTRA_BOOK_REQUEST, SJApplication.getObjectCache(context).add(request, java.time.Instant.ofEpochMilli(request.expiration!!.toEpochMilli())))
                        .putExtra(EXTRA_IS_USING_REBOOK_VALUE, isUsingRebookValue)

    }
}

private const val EXTRA_BOOK_REQUEST = "se.sj.android.intent.extra.BOOK_REQUEST"
private const val EXTRA_IS_USING_REBOOK_VALUE = "se.sj.android.intent.EXTRA_IS_USING_REBOOK_VALUE"
