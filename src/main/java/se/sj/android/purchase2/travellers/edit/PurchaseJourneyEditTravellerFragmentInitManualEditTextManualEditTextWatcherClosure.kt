/*
 * Text watcher for the manual loyalty card field that records each edit in beforeTextChanged, then
 * in afterTextChanged keeps the digits starting with the loyalty prefix and rewrites the field
 * with the spaced, formatted text. The rewrite re-enters afterTextChanged, and that second pass
 * finds the text already formatted, so it is the one that passes the digits to the fragment's
 * presenter.
 */
package se.sj.android.purchase2.travellers.edit

import android.text.Editable

import se.sj.android.presentation.formatLoyaltyCardNumber
import se.sj.android.util.SimpleTextWatcher

/**
 * Keeps the manually entered loyalty card number prefixed with [loyaltyPrefix] and
 * formatted, and reports the digits to the presenter once the text is stable.
 */
class PurchaseJourneyEditTravellerFragmentInitManualEditTextManualEditTextWatcherClosure internal constructor(
  private val loyaltyPrefix: String,
  private val fragment: PurchaseJourneyEditTravellerFragment,
) : SimpleTextWatcher {
  private var prevText: String = ""
  private var prevStart: Int = 0
  private var prevCount: Int = 0
  private var prevAfter: Int = 0

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    prevText = s.toString()
    prevStart = start
    prevCount = count
    prevAfter = after
  }

  override fun afterTextChanged(s: Editable) {
    val newNum = s.filter { it.isDigit() }.trim().toString()

    val replacement = when {
      newNum.isEmpty() || newNum.contentEquals(loyaltyPrefix) -> loyaltyPrefix
      newNum.startsWith(loyaltyPrefix) -> newNum
      // Deleting into the prefix, so that the digits are only its beginning, restores the full
      // prefix.
      newNum.length < loyaltyPrefix.length && loyaltyPrefix.startsWith(newNum) -> loyaltyPrefix
      else -> prevText + s.subSequence(prevStart, prevAfter + prevStart).toString()
    }
    val pretty = formatLoyaltyCardNumber(replacement, " ")
    if (pretty.contentEquals(s)) {
      fragment.presenter.onLoyaltyCardNumberChanged(newNum)
    } else {
      s.replace(0, s.length, pretty)
    }
  }
}
