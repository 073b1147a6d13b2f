package se.sj.android.analytics

import android.app.Application
import android.os.Bundle
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter

import java.time.ZonedDateTime
import java.util.Locale

import se.sj.android.PresentableError
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.api.objects.SJAPIOrder

/** @deprecated Use module specific analytics instead */
@Deprecated(
    message = "Use module specific analytics instead"
)
/**
 * Deprecated, but still the shared contract, so adding a method here means every implementation
 * must add it too.
 */
interface SJAnalytics : CommonAnalytics {
  fun onApplicationCreate(application: Application)

  /**
   * The default is a fresh empty Bundle for each call, so callers that pass no bundle do not share
   * state.
   */
  fun logGenericFirebaseEvent(
    action: String,
    bundle: Bundle = Bundle()
  )

  fun logOnboardingSecondaryAction(screenName: String)
  fun logOnboardingSkipped(screenName: String)

  fun logBackNavigation(viewName: String)
  fun logCloseNavigation(viewNameConstant: String)

  fun logError(error: PresentableError)

  fun logPropositionClicked(appOfferText: String)
  fun logPropositionCTAClicked(appOfferActionText: String)

  fun onRateAppInPlayStoreEvent(action: String)
  fun onITMSurveyEvent(action: String)
  fun onNDISurveyEvent(action: String)
  fun onWSISSurveyEvent(action: String)
  fun onLocalTrafficSurveyEvent(action: String)
  fun onITMSurveyNotificationEvent(action: String)
  fun onWSISSurveyNotificationEvent(action: String)
  fun onContactMethodSelected(contactMethod: ContactMethod)

  fun logButtonClick(buttonText: String, viewNameConstant: String)

  fun setCustomerNdiQuarantine(quarantine: Boolean)

  /** The discount (commuter ticket) that the purchase is about, kept as a custom dimension. */
  fun setDiscountDimension(dimension: String?)

  fun setTravelState(@TravelState travelState: Int)

  fun setSelectedLocale(locale: Locale?)

  fun logTalkBackEnabled()

  fun logInterfaceTheme(theme: InterfaceTheme)

  fun onUserLogInAttempt(success: Boolean)

  /**
   * The API refused to create a session token from an MSAL token; the label is the first 100
   * characters of the error message.
   */
  fun logSJApiCreateTokenFromJwtError(error: Exception) =
    logGenericFirebaseEvent("SJApiCreateTokenFromJwtError", Bundle().apply {
      putString("label", error.message?.take(100))
    })
  fun onUserSignUpAttempt(success: Boolean)

  fun logRenewOpened(multiride: se.sj.android.repositories.Multiride) =
    logGenericFirebaseEvent("renew_opened", Bundle().apply {
      putString("service", multiride.service.name)
    })

  /** The planned disturbance popup was closed with "continue" or with "don't show again". */
  fun logDisturbancePopupDismissedContinue() =
    logGenericFirebaseEvent("disturbance_popup_dismissed_continue")
  fun logDisturbancePopupDismissedDoNotShowAgain() =
    logGenericFirebaseEvent("disturbance_popup_dismissed_do_not_show_again")

  fun logDisturbanceBannerShown(from: String?, to: String?, disturbanceCategories: List<String>) =
    logGenericFirebaseEvent("disturbance_banner_shown", Bundle().apply {
      putString("from", from)
      putString("to", to)
      putString("categories", disturbanceCategories.joinToString())
    })
  fun logDisturbanceEmptyState(from: String, to: String, via: String, thenTo: String) =
    logGenericFirebaseEvent("disturbance_empty_state", Bundle().apply {
      putString("from", from)
      putString("to", to)
      putString("via", via)
      putString("then_to", thenTo)
    })

  fun logStartPayment(mode: se.sj.android.purchase2.PurchaseMode) =
    logGenericFirebaseEvent("start_payment", Bundle().apply {
      putString("mode", mode.name)
    })

  fun logSeatSelected(seatWasChangedManually: Boolean, characteristic: String?) =
    logGenericFirebaseEvent("seat_selected", Bundle().apply {
      putBoolean("manually", seatWasChangedManually)
      putString("characteristic", characteristic)
    })

  /** A price was picked in the price picker: its class column and its flexibility. */
  fun logPriceSelected(columnName: String, flexibility: String?) =
    logGenericFirebaseEvent("price_selected", Bundle().apply {
      putString("class", columnName)
      putString("flexibility", flexibility)
    })

  fun logPromotionCodeEvent(category: String, action: String, promotionCode: String)
  fun logSearchInitialJourney(
    departureStationName: String,
    arrivalStationName: String,
    travellers: List<PurchaseJourneyTravellerParameter>,
    promotionCode: String?,
  )

  /**
   * Reason is optional and defaults to null, so a plain event can be logged with only its name.
   */
  fun logQueueFair(
    event: String,
    reason: String? = null,
  )
  fun logQueueFairError(error: String? = null)

  /**
   * Starts a booking session in the given mode; the booking screens are then logged under the
   * mode's prefix until the next session begins.
   */
  fun beginBooking(bookingMode: BookingMode)

  /** The mode of the current booking session, [BookingMode.None] before any has begun. */
  val bookingMode: BookingMode

  /**
   * Gives the view name under the current booking mode's prefix, as "REBOOK_PAY" for "PAY", or
   * null when no booking session has begun.
   */
  fun getBookingModePrefixedViewName(viewName: String): String?

  /** Logs the prefixed view as displayed; without a booking session the gap is recorded instead. */
  fun logBookingModePrefixedViewDidDisplay(viewName: String)

  /** Logs a completed order, with the campaign code the purchase used, if any. */
  fun purchaseCompleted(campaign: String?, order: SJAPIOrder)

  /** The confirmation of a paid order was shown, with whether a card paid in its own currency (DCC). */
  fun logOrderPurchaseConfirmation(order: SJAPIOrder, orderHistoryPayments: OrderHistoryPayments) =
    logGenericFirebaseEvent("order_purchase_confirmation", Bundle().apply {
      putString("transaction_id", order.id)
      putDouble("value", order.totalPrice.amount)
      putString("currency", order.totalPrice.currency)
      putBoolean("dcc", orderHistoryPayments.paymentEventGroups.any { it.transactionData?.dccDebitInformation != null })
    })

  /** The order as it stands when payment starts; logged as the checkout's beginning. */
  fun setOrderBeforePurchase(order: SJAPIOrder) =
    logGenericFirebaseEvent("begin_checkout", Bundle().apply {
      putString("transaction_id", order.id)
      putDouble("value", order.totalPrice.amount)
      putString("currency", order.totalPrice.currency)
    })

  fun logWsisSurvey(
      trainNumber: String,
      carriageId: String,
      departureStationName: String,
      track: String,
      seatNumber: String,
      departureTime: ZonedDateTime,
      platformAnswer: String,
      directionAnswer: String
  )

  /**
   * The constant names themselves are the values, so renaming one changes what gets reported.
   */
  enum class ContactMethod {
    Chat, Email, Call,
  }

  /**
   * viewNamePrefix goes before the booking screens' names, so one screen is told apart in each
   * flow; None, the mode before any booking has begun, has no prefix.
   */
  enum class BookingMode(val viewNamePrefix: String?) {
    None(null),
    PurchaseJourney("BOOK"),
    PurchaseMultiride("MULTIRIDE"),
    CancelJourney("CANCEL"),
    RebookJourney("REBOOK"),
    ChangeDeparture("CHANGEDEPARTURE"),
    DisruptionRebookJourney("DISRUPTIONREBOOK"),
    DisruptionCancelJourney("DISRUPTIONCANCEL"),
  }

  /**
   * analyticsName is the lowercase value that is sent, kept apart from the constant name so
   * renames do not change reported data.
   */
  enum class InterfaceTheme(val analyticsName: String) {
    DARK("dark"),
    LIGHT("light"),
  }

  /**
   * These strings are the reported values, so editing one splits the data already recorded under
   * the old text.
   */
  companion object {
    const val CATEGORY_ERROR = "error"

    const val ACTION_SHOW = "visa"
    const val ACTION_ERROR_MESSAGE_SHOWN = "error message shown"

    const val CATEGORY_BUY_TRIP_SELECT_DESTINATION = "buy trip: select destination"

    const val ACTION_SELECT_NEARBY_STATION = "select nearby station"
    const val ACTION_SELECT_POPULAR_STATION = "select popular station"
    const val ACTION_SELECT_FAVORITE_STATION = "select favourite station"
    const val ACTION_ADD_FAVORITE_STATION = "add favourite station"
  }
}
