/*
 * Renders the create-account form as a RecyclerView list whose rows come from the fixed item
 * sequence in CreateAccountAdapterState. getItemViewType maps each item constant to a view type,
 * createNewViewHolder inflates a holder for that type, and onBindViewHolder dispatches on the item
 * again to a bind method that casts the holder and wires it to state. Input rows write edits
 * straight into state.parameter and refresh their error flag from its validity checks. Switch rows
 * write the agreement flags, and link buttons open the PDF Uris held in state, so those Uris must
 * be set on state before a tap does anything.
 */
package se.sj.android.account.createaccount

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.setCheckedWithoutAnimation
import com.google.android.material.textfield.TextInputLayout
import com.melsanor.apputils.recyclerview.DividerDecoration
import se.sj.android.R
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_DATA_PROTECTION_POLICY
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_EMAIL
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_LOGIN_TERMS
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_MEMBER_TERMS
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_MOBILE
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_PASSWORD
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_PNR
import se.sj.android.account.createaccount.CreateAccountAdapterState.Companion.ITEM_SPACE
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase.InputHandler
import se.sj.android.purchase.TermsSwitchViewHolder
import se.sj.android.purchase.journey.book.DataProtectionPolicyViewHolder
import se.sj.android.ui.InputFieldViewHolder
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.SpaceViewHolder
import se.sj.android.util.IntentUtils
import se.sj.android.util.PresentationUtils

class CreateAccountAdapter(
        context: Context,
        state: CreateAccountAdapterState
) : RecyclerViewAdapter<CreateAccountAdapterState, RecyclerView.ViewHolder>(context, state) {
    /**
     * Input rows get dividers on every side; all other view types fall back to the base class
     * flags.
     */
    override fun getDividerFlags(vh: RecyclerView.ViewHolder) =
            if(vh.itemViewType == VIEW_TYPE_INPUT) DividerDecoration.DIVIDER_ALL else super.getDividerFlags(vh)

    /**
     * Several item constants share one view type: position 1 holds ITEM_PNR and returns
     * VIEW_TYPE_INPUT, the same as positions 2 to 4. An item with no branch throws rather than
     * producing a row that cannot be bound.
     */
    override fun getItemViewType(position: Int): Int {
        return when(state.getItem(position)) {
            ITEM_SPACE -> VIEW_TYPE_SPACE
            ITEM_PNR, ITEM_MOBILE, ITEM_PASSWORD, ITEM_EMAIL -> VIEW_TYPE_INPUT
            ITEM_MEMBER_TERMS -> VIEW_TYPE_TERMS
            ITEM_LOGIN_TERMS -> VIEW_TYPE_TERMS_BUTTON
            ITEM_DATA_PROTECTION_POLICY -> VIEW_TYPE_DATA_PROTECTION_POLICY
            else -> throw IllegalArgumentException("Unknown item ${state.getItem(position)}")
        }
    }

    /**
     * Each branch must produce the holder class that onBindViewHolder later casts to for items of
     * that type, or the cast fails at bind time; both terms view types use TermsSwitchViewHolder
     * with the same layout.
     */
    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SPACE -> SpaceViewHolder(context)
            VIEW_TYPE_INPUT -> InputFieldViewHolder(inflater.inflate(R.layout.item_input, parent, false))
            VIEW_TYPE_TERMS -> TermsSwitchViewHolder(inflater.inflate(R.layout.item_switch_terms_inverse, parent, false))
            VIEW_TYPE_TERMS_BUTTON -> TermsSwitchViewHolder(inflater.inflate(R.layout.item_switch_terms_inverse, parent, false))
            VIEW_TYPE_BUTTON -> ButtonViewHolder(inflater.inflate(R.layout.item_button_light, parent, false))
            VIEW_TYPE_DATA_PROTECTION_POLICY -> DataProtectionPolicyViewHolder(
                    inflater.inflate(R.layout.item_data_protection_policy_information, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Dispatches on the item, not the view type, because the four input items share one holder
     * type but each needs different setup. ITEM_SPACE has no branch because a space row needs no
     * binding. Holders are reused across positions, so each bind method reassigns every listener
     * and text it relies on.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(state.getItem(position)) {
            ITEM_PNR -> bindPnr(holder as InputFieldViewHolder)
            ITEM_EMAIL -> bindEmail(holder as InputFieldViewHolder)
            ITEM_PASSWORD -> bindPassword(holder as InputFieldViewHolder)
            ITEM_MOBILE -> bindMobile(holder as InputFieldViewHolder)
            ITEM_MEMBER_TERMS -> bindMemberTerms(holder as TermsSwitchViewHolder)
            ITEM_LOGIN_TERMS -> bindLoginTerms(holder as TermsSwitchViewHolder)
            ITEM_DATA_PROTECTION_POLICY -> bindDataProtectionPolicy(holder as DataProtectionPolicyViewHolder)
        }
    }

    /**
     * Sets up the pnr field with a restricted key set, a format description shown below the field,
     * and validation against state.parameter.isPnrValid.
     */
    private fun bindPnr(holder: InputFieldViewHolder) {
        holder.setInputType(InputType.TYPE_CLASS_NUMBER)
        // Limits accepted keys to the ten digits and the hyphen.
        holder.input.keyListener = DigitsKeyListener.getInstance("0123456789-")
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT)
        holder.inputLayout.hint = context.getString(R.string.account_personNumberHint_label)
        holder.descriptionTextView.visibility = View.VISIBLE
        holder.descriptionTextView.text = context.getString(R.string.account_personNumberFormatHint_label)
        // Each edit is stored in state after passing through formatSocialSecurityAsYouType, so the
        // stored pnr is the formatted text rather than the raw keystrokes.
        object : InputHandler() {
            override fun setValue(value: CharSequence) {
                state.parameter.customerInformation.pnr = PresentationUtils.formatSocialSecurityAsYouType(value).toString()
            }

            override fun getValue(): CharSequence? {
                return state.parameter.customerInformation.pnr
            }

            // The error flag is refreshed only after the superclass handling has run, and this
            // happens on every text change, not only when focus is lost.
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                holder.inputLayout.hasError = !state.parameter.isPnrValid
            }
        }.setup(holder.input)
        // Assigning onFocusChangeListener replaces whatever listener an earlier bind left on this
        // reused view. On losing focus the error is rechecked and the in-field hint is cleared; on
        // gaining focus the format text is shown as the hint.
        holder.input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                holder.inputLayout.hasError = !state.parameter.isPnrValid
                holder.input.hint = null
            } else {
                holder.input.hint = context.getString(R.string.account_personNumberFormatHint_label)
            }
        }
    }

    /**
     * Sets up the email field; each edit is stored through PresentationUtils.formatEmail and then
     * validated with isEmailValid.
     */
    private fun bindEmail(holder: InputFieldViewHolder) {
        holder.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT)
        holder.inputLayout.hint = context.getString(R.string.purchase_emailHint_label)
        object : InputHandler() {
            override fun setValue(value: CharSequence) {
                state.parameter.accountInformation.email = PresentationUtils.formatEmail(value.toString())
            }

            override fun getValue(): CharSequence? {
                return state.parameter.accountInformation.email
            }

            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                holder.inputLayout.hasError = !state.parameter.isEmailValid
            }
        }.setup(holder.input)
        // The check on focus loss also flags a field that was entered and left without any edit,
        // which afterTextChanged alone would not catch.
        holder.input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                holder.inputLayout.hasError = !state.parameter.isEmailValid
            }
        }
    }

    private fun bindPassword(holder: InputFieldViewHolder) {
        // The typeface is read before setInputType and put back afterwards, because applying a
        // password variation to a TextView can swap its font to monospace.
        val typeface = holder.input.typeface
        holder.setInputType(InputType.TYPE_CLASS_TEXT
                or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        holder.input.typeface = typeface
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_NEXT)
        holder.inputLayout.hint = context.getString(R.string.account_passwordHint_label)
        holder.descriptionTextView.visibility = View.VISIBLE
        holder.descriptionTextView.text = context.getString(R.string.account_password_requirements_hint)
        object : InputHandler() {
            override fun setValue(value: CharSequence) {
                // The password is stored unformatted, exactly as typed.
                state.parameter.accountInformation.password = value.toString()
            }

            override fun getValue(): CharSequence? {
                return state.parameter.accountInformation.password
            }

            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                holder.inputLayout.hasError = !state.parameter.isPasswordValid
            }
        }.setup(holder.input)
        // Adds the end icon that switches the password between masked and visible text.
        holder.inputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        holder.input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                holder.inputLayout.hasError = !state.parameter.isPasswordValid
            }
        }
    }

    /**
     * Sets up the mobile number field with a phone keypad; the value is stored as typed and
     * validated with isMobileValid.
     */
    private fun bindMobile(holder: InputFieldViewHolder) {
        holder.setInputType(InputType.TYPE_CLASS_PHONE)
        // Uses the Done IME action, while the other input fields use Next.
        holder.input.setImeActionLabel(null, EditorInfo.IME_ACTION_DONE)
        holder.inputLayout.hint = context.getString(R.string.account_mobileNumber_hint)
        object : InputHandler() {
            override fun setValue(value: CharSequence) {
                state.parameter.customerInformation.mobilePhoneNumber = value.toString()
            }

            override fun getValue(): CharSequence? {
                return state.parameter.customerInformation.mobilePhoneNumber
            }

            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                holder.inputLayout.hasError = !state.parameter.isMobileValid
            }
        }.setup(holder.input)
        holder.input.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                holder.inputLayout.hasError = !state.parameter.isMobileValid
            }
        }
    }

    private fun bindDataProtectionPolicy(holder: DataProtectionPolicyViewHolder) {
        // A tap does nothing while dataProtectionPolicyFileName is null; the Uri is read when the
        // tap happens, so setting it after binding still takes effect.
        holder.button.setOnClickListener {
            if (state.dataProtectionPolicyFileName != null) {
                IntentUtils.showPdf(context, state.dataProtectionPolicyFileName!!)
            }
        }
    }

    /**
     * Shows the membership agreement switch with its current value from state and writes each
     * toggle back to hasAgreedToMembershipTos, which isValid and errorMessage read.
     */
    private fun bindMemberTerms(holder: TermsSwitchViewHolder) {
        holder.switchView.setCheckedWithoutAnimation(state.hasAgreedToMembershipTos)
        // LinkMovementMethod lets links inside the switch label respond to taps.
        holder.switchView.movementMethod = LinkMovementMethod.getInstance()
        holder.switchView.setText(R.string.purchase_accountTerms_label)
        holder.switchView.setOnCheckedChangeListener { _, isChecked -> state.hasAgreedToMembershipTos = isChecked }
        holder.termsButton.setText(R.string.purchase_showAccountTerms_action)
        // Uses the same null check and tap-time read as the data protection button, here with
        // memberShipPdfFileName.
        holder.termsButton.setOnClickListener {
            if (state.memberShipPdfFileName != null) {
                IntentUtils.showPdf(context, state.memberShipPdfFileName!!)
            }
        }
        holder.termsButton.contentDescription = context.getString(R.string.purchase_showAccountTerms_voice)
    }

    /**
     * Mirrors bindMemberTerms for the login agreement, writing hasAgreedToLoginTos and opening
     * loginPdfFileName.
     */
    private fun bindLoginTerms(holder: TermsSwitchViewHolder) {
        holder.switchView.setCheckedWithoutAnimation(state.hasAgreedToLoginTos)
        holder.switchView.movementMethod = LinkMovementMethod.getInstance()
        holder.switchView.setText(R.string.purchase_loginTerms_label)
        holder.switchView.setOnCheckedChangeListener { _, isChecked -> state.hasAgreedToLoginTos = isChecked }
        holder.termsButton.setText(R.string.purchase_showLoginTerms_action)
        holder.termsButton.setOnClickListener {
            if (state.loginPdfFileName != null) {
                IntentUtils.showPdf(context, state.loginPdfFileName!!)
            }
        }
        holder.termsButton.contentDescription = context.getString(R.string.purchase_showLoginTerms_voice)
    }

    /**
     * These view type ids belong to the adapter and are separate from the item constants in
     * CreateAccountAdapterState; getItemViewType translates one into the other.
     */
    companion object {
        const val VIEW_TYPE_SPACE = 0
        const val VIEW_TYPE_INPUT = 1
        const val VIEW_TYPE_TERMS = 2
        const val VIEW_TYPE_TERMS_BUTTON = 3
        const val VIEW_TYPE_BUTTON = 4
        const val VIEW_TYPE_DATA_PROTECTION_POLICY = 5
    }
}
