/*
 * Shows a payment bottom sheet where the customer picks one of their saved credit cards or an
 * "other card" row, then sends the chosen card id with the payment confirmation. The Builder puts
 * the saved cards and any earlier selection into the fragment arguments, and onCreate reads them
 * back. createPaymentDetailsView builds one row per choice. A click handler and updateCreditCard
 * keep each row's checkmark, selected state and font matching the single field
 * selectedCreditCardId, where null means the "other" row is chosen. onSaveInstanceState keeps that
 * choice across recreation.
 */
package se.sj.android.purchase.payment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.BasicCreditCard
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.purchase.journey.book.BookPaymentState
import se.sj.android.util.PresentationUtils
import se.sj.android.util.themeBoldMonoFont
import se.sj.android.util.themeRegularMonoFont

class CreditCardPaymentBottomSheetFragment : AuthenticationPaymentBottomSheetFragment() {

    /**
     * Saved cards from the arguments; null or empty makes the sheet show the "no saved cards"
     * layout instead of a list.
     */
    private var creditCards: List<BasicCreditCard?>? = null

    /**
     * Id of the chosen card, or null when the "other card" row is chosen; this is the only
     * selection state, and every row derives its look from it.
     */
    private var selectedCreditCardId: String? = null

    override fun injectMembers(context: Context) {
        DaggerCreditCardPaymentBottomSheetComponent.builder().sjComponent(SJApplication.getSjComponent(context)).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments must be set, normally by Builder, or the non-null assertions throw here.
        creditCards = arguments!!.getParcelableArrayList(ARG_CREDITCARDS)
        // The arguments supply the first selection; after recreation the saved state wins, so the
        // customer's later choice is not reset.
        selectedCreditCardId = if (savedInstanceState == null) {
            arguments!!.getString(ARG_SELECTED_CREDIT_CARD_ID)
        } else {
            savedInstanceState.getString(STATE_SELECTED_CREDIT_CARD_ID)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_SELECTED_CREDIT_CARD_ID, selectedCreditCardId)
    }

    override fun createPaymentDetailsView(inflater: LayoutInflater, container: ViewGroup): View {
        val context = themedContext
        val paymentDetailsContainer = LinearLayout(context)
        paymentDetailsContainer.orientation = LinearLayout.VERTICAL

        inflater.inflate(R.layout.item_divider, paymentDetailsContainer)

        // If customer has registered creditcards - render a list
        if (creditCards != null) {
            if (!creditCards!!.isEmpty()) {
                // The null entry becomes the "other card" row and is always added first, above the
                // saved cards.
                paymentDetailsContainer.addView(createCreditCardView(inflater, paymentDetailsContainer, null /* 'other' cc */))
                for (creditCard in creditCards!!) {
                    paymentDetailsContainer.addView(createCreditCardView(inflater, paymentDetailsContainer, creditCard))
                }
                return paymentDetailsContainer
            }
        }

        // Reached when the list is null or empty: a placeholder and a closing divider replace the
        // card rows.
        inflater.inflate(R.layout.item_no_creditcards_saved, paymentDetailsContainer)
        inflater.inflate(R.layout.item_divider, paymentDetailsContainer)
        return paymentDetailsContainer
    }

    private fun createCreditCardView(inflater: LayoutInflater, container: ViewGroup, creditCard: BasicCreditCard?): View {
        val view = inflater.inflate(R.layout.item_creditcard, container, false)

        // The "other" row has no type, so it falls to the generic icon; unknown type codes do too.
        val type = if (creditCard == null) "" else creditCard.type
        val typeIconRes = when (type) {
            "AX" -> R.drawable.icon_credit_card_amex
            "CA" -> R.drawable.icon_credit_card_master_card
            "VI" -> R.drawable.icon_credit_card_visa
            else -> R.drawable.ic_creditcard_generic
        }

        val creditCardNumberTextView: TextView = view.findViewById(R.id.creditcard_number)!!
        val iconView: ImageView = view.findViewById(R.id.icon)!!

        iconView.setImageResource(typeIconRes)

        if (creditCard == null) {
            creditCardNumberTextView.setText(R.string.purchase_otherCreditcard_label)
        } else {
            creditCardNumberTextView.text = PresentationUtils.formatMaskedCreditCard(creditCard.maskedNumber)
        }

        // The tag lets the click handler recover each row's card when it refreshes sibling rows;
        // the "other" row's tag is null.
        view.tag = creditCard
        updateCreditCard(view, creditCard)
        view.setOnClickListener { v: View ->
            if (v.isSelected) return@setOnClickListener
            // The id is changed before any row is refreshed, because updateCreditCard derives
            // selection from it.
            selectedCreditCardId = if (creditCard == null) null else creditCard.id

            val parent = v.parent as ViewGroup?
            for (i in 0 until parent!!.childCount) {
                val childAt = parent.getChildAt(i)
                if (childAt.isSelected) {
                    val tag = childAt.tag
                    updateCreditCard(childAt, if (tag is BasicCreditCard) tag else null)
                }
            }
            updateCreditCard(v, creditCard)
        }

        return view
    }


    private fun updateCreditCard(root: View, creditCard: BasicCreditCard?) {
        // A card row is selected when its id equals the stored id; the "other" row is selected
        // only while the stored id is null.
        val selected = if (creditCard == null) selectedCreditCardId == null else creditCard.id == selectedCreditCardId

        root.findViewById<View>(R.id.checkmark)!!.visibility = if (selected) View.VISIBLE else View.GONE
        root.isSelected = selected
        root.findViewById<TextView>(R.id.creditcard_number)!!.typeface = when {
            selected -> requireContext().themeBoldMonoFont
            else -> requireContext().themeRegularMonoFont
        }
    }

    override fun createPaymentConfirmationParameterBuilder(): PaymentConfirmationParameter.Builder {
        // Adds the chosen card id to the base confirmation data; it is null when "other card" is
        // chosen.
        return super.createPaymentConfirmationParameterBuilder().profilePaymentCardId(selectedCreditCardId)
    }

    override fun supportsNativePayment(): Boolean {
        return true
    }


    class Builder(context: Context) : PaymentBottomSheetFragment.Builder<CreditCardPaymentBottomSheetFragment.Builder, CreditCardPaymentBottomSheetFragment>(context) {
        override fun setPaymentRule(paymentRule: PaymentRule, rules: PaymentRules): CreditCardPaymentBottomSheetFragment.Builder {
            // Any rule that is not a credit card rule makes require throw
            // IllegalArgumentException.
            require(paymentRule.isCreditCard) { "Only credit card is allowed" }
            // Copied into an ArrayList because the Bundle call takes that type.
            arguments.putParcelableArrayList(ARG_CREDITCARDS, ArrayList(rules.profilePaymentCards()))
            return super.setPaymentRule(paymentRule, rules)!!
        }

        override fun setBookPaymentState(paymentState: BookPaymentState): CreditCardPaymentBottomSheetFragment.Builder {
            // Carries a card chosen earlier in the booking into the sheet as its first selection.
            arguments.putString(ARG_SELECTED_CREDIT_CARD_ID, paymentState.creditCardId())
            return super.setBookPaymentState(paymentState)!!
        }
        override fun createFragment(): CreditCardPaymentBottomSheetFragment = CreditCardPaymentBottomSheetFragment()
    }

    companion object {
        private const val ARG_SELECTED_CREDIT_CARD_ID = "selected_credit_card_id"
        private const val ARG_CREDITCARDS = "creditcards"

        /**
         * Same key as the argument, but it is used in a different Bundle, so the two do not clash.
         */
        private const val STATE_SELECTED_CREDIT_CARD_ID = ARG_SELECTED_CREDIT_CARD_ID
    }
}
