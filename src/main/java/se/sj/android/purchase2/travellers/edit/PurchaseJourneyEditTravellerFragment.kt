/*
 * Shows a full-screen form for editing one traveller in the purchase journey: user input goes to
 * an injected presenter, and the presenter redraws the form through the view callbacks. The
 * parcelable Edit parameter, whose mode is EDIT, NEW or ADD, picks the analytics name, toolbar
 * title, button texts and what happens on close. onCreate injects dependencies and binds the
 * presenter before onViewCreated wires the listeners. Each EditableTraveller passed to
 * onTravellerUpdated then fills the name fields, the consumer category, loyalty card and discount
 * dropdowns, the age and the save switch. Closing goes through closeAnimated, whose callback
 * either reports to the parent fragment or pops the back stack.
 */
package se.sj.android.purchase2.travellers.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.melsanor.apputils.appcompat.animation.SimpleTransitionListener
import com.melsanor.apputils.appcompat.ui.StandardCurve
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.ui.dp2px
import com.melsanor.apputils.common.ui.hideSoftInputMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import javax.inject.Inject
import kotlin.ranges.IntRange
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.asViewVisibility
import se.sj.android.extensions.getQuantityString
import se.sj.android.extensions.nullIfEmpty
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.setTextWithoutAnimation
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.formattedName
import se.sj.android.presentation.Names
import se.sj.android.presentation.formatLoyaltyCardNumber
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersFragment
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter.Edit.Mode.ADD
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter.Edit.Mode.EDIT
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter.Edit.Mode.NEW
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersSubFragment
import se.sj.android.purchase2.travellers.edit.ConsumerCategoryInfo.INFANT
import se.sj.android.purchase2.travellers.edit.ConsumerCategoryInfo.SENIOR
import se.sj.android.purchase2.travellers.edit.ConsumerCategoryInfo.STROLLER
import se.sj.android.purchase2.travellers.edit.ConsumerCategoryInfo.STUDENT
import se.sj.android.purchase2.travellers.edit.ConsumerCategoryInfo.YOUTH_ALONE
import se.sj.android.purchase2.travellers.edit.LoyaltyCardValidationState.CouldNotValidate
import se.sj.android.purchase2.travellers.edit.LoyaltyCardValidationState.InvalidFormat
import se.sj.android.purchase2.travellers.edit.LoyaltyCardValidationState.NotValid
import se.sj.android.purchase2.travellers.edit.LoyaltyCardValidationState.Valid
import se.sj.android.purchase2.travellers.edit.LoyaltyCardValidationState.Validating
import se.sj.android.purchase2.travellers.edit.SaveFailedReason.AGE_REQUIRED
import se.sj.android.purchase2.travellers.edit.SaveFailedReason.COULD_NOT_VALIDATE_LOYALTY_CARD_NUMBER
import se.sj.android.purchase2.travellers.edit.SaveFailedReason.INCOMPLETE_LOYALTY_CARD_NUMBER
import se.sj.android.purchase2.travellers.edit.SaveFailedReason.INCOMPLETE_NAME
import se.sj.android.purchase2.travellers.edit.SaveFailedReason.INVALID_LOYALTY_CARD_NUMBER
import se.sj.android.purchase2.travellers.edit.SaveFailedReason.LOYALTY_CARD_BEING_VALIDATED
import se.sj.android.purchase2.travellers.purchaseJourneyTravellersComponent
import se.sj.android.ticket.add.AddTicketActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.CircleTransformation
import se.sj.android.ui.InfoBottomSheetFragment
import se.sj.android.ui.NumberPickerAlertDialogFragment
import se.sj.android.ui.dropdown.DropdownMenuAdapter
import se.sj.android.ui.dropdown.SimpleDropdownMenuItem
import se.sj.android.util.PresentationUtils
import se.sj.android.util.SimpleTextWatcher
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PurchaseJourneyEditTravellerFragment : BaseFragment(), PurchaseJourneyTravellersSubFragment, PurchaseJourneyEditTravellerView {

    /**
     * Becomes true at the end of the first onTravellerUpdated call. Until then each update shows
     * the card, seeds the loyalty field, adds its text watcher and loads the photo, and
     * setLoyaltyInputState may overwrite the manual loyalty text. Later updates skip those steps,
     * so text the user has typed is kept.
     */
    private var hasReceivedTraveller = false

    private val binding by viewBinding(PurchaseJourneyEditTravellerFragmentBindingClosure2)
    /**
     * These three adapters are created in onViewCreated. onTravellerUpdated calls replaceAll on
     * them, so they must exist before the presenter sends its first traveller.
     */
    private lateinit var consumerCategoryMenuAdapter: DropdownMenuAdapter<SimpleDropdownMenuItem>
    private lateinit var loyaltyAdapter: DropdownMenuAdapter<LoyaltyDropdownMenuItem>
    private lateinit var discountMenuAdapter: DiscountDropdownMenuAdapter

    /**
     * The when covers all three modes, so each mode reports its own screen name.
     */
    override fun getAnalyticsViewName(): String =
        when (parameter.mode) {
            EDIT -> "VIEW_PURCHASE_JOURNEY_EDIT_TRAVELLER"
            NEW -> "VIEW_PURCHASE_JOURNEY_NEW_TRAVELLER"
            ADD -> "VIEW_PURCHASE_JOURNEY_ADD_TRAVELLER"
        }

    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var presenter: PurchaseJourneyEditTravellerPresenter
    @Inject lateinit var productFlavor: ProductFlavor

    /**
     * tryStartPostponedTransition and onTravellerUpdated read this flag.
     * tryStartPostponedTransition resets it to false before starting the postponed enter
     * transition, so that start happens at most once.
     */
    private var hasPendingTransition = false
    /**
     * Holds the close callback while an animated close is running. When it is non-null,
     * closeAnimated runs this stored callback and ignores the new one, so a second close request
     * during the animation finishes the first close rather than starting another.
     */
    var testCallback: (() -> Boolean)? = null
    /**
     * Shared by the save-toggle and loyalty-validation layout animations. The children of
     * TextInputLayout views are excluded from it.
     */
    private val transition = AutoTransition().excludeChildren(TextInputLayout::class.java, true)
    /**
     * Read from the arguments bundle under the same key that newInstance writes. It is lazy
     * because arguments can only be read once the fragment exists, and it is first used in
     * onCreate to build the injection component.
     */
    private val parameter by lazy {
        requireParcelableArgument<PurchaseJourneyTravellersParameter.Edit>("se.sj.android.extra.PARAMETER")
    }
    /**
     * Lazy because requireContext only works once the fragment is attached. The icon is tinted
     * with the theme's colorPrimary, and the !! throws if the tinted drawable cannot be resolved.
     */
    private val accountPlaceholder by lazy {
        val drawable = requireContext().getAttrTintedDrawable(R.drawable.a_b_b_icon_mypage, R.attr.colorPrimary)!!
        drawable
    }
    /**
     * Tells tryStartPostponedTransition whether this fragment or its parent owns the postponed
     * enter transition.
     */
    private val hasBackStack get() = parentFragmentManager.backStackEntryCount > 0

    /**
     * Injection must run before bindToLifecycle because the presenter is one of the injected
     * fields. The component is built with the same Edit parameter, so the presenter sees the same
     * mode and traveller. The presenter's state is saved and restored through savedStateRegistry
     * under the given key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        purchaseJourneyTravellersComponent
            .editTravellerComponentBuilder()
            .parameter(parameter)
            .build()
            .inject(this)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase_journey_edit_traveller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        commonInitToolbar(binding.toolbar, binding.appbarLayout)
        binding.toolbar.handleUpAsBack()

        // The same mode-based text serves as the visible title and as the content description read
        // by accessibility services.
        binding.toolbar.title = getToolbarTitle(parameter)
        binding.toolbar.contentDescription = getToolbarTitle(parameter)
        // The card stays hidden until the first traveller arrives; onTravellerUpdated shows it on
        // that first call.
        binding.cardView.isGone = true

        // Naming the card after the traveller id lets a shared-element transition pair it with
        // another view that carries the same transition name.
        binding.cardView.transitionName = parameter.traveller.id

        binding.saveButton.isGone = true
        binding.saveButton.text = getDoneButtonText(parameter)
        // The button text depends on the mode, and a tap only asks the presenter to finish; the
        // presenter answers with exitWithTraveller or onSaveFailed.
        binding.saveButton.setOnClickListener { presenter.onDoneClicked() }
        binding.saveButton.isVisible = true

        binding.consumerCategoryInfoButton.setOnClickListener { presenter.onConsumerCategoryInfoClicked() }

        consumerCategoryMenuAdapter = DropdownMenuAdapter(requireContext(), mutableListOf())
        val consumerCategoryInputView = binding.consumerCategoryInput
        consumerCategoryInputView.setAdapter(consumerCategoryMenuAdapter)
        // Only the id of the picked category reaches the presenter; the dropdown's displayed text
        // is refreshed by the next onTravellerUpdated.
        binding.consumerCategoryInput.setOnItemClickListener { _, _, position, _ ->
            consumerCategoryMenuAdapter.getItem(position)?.let { item ->
                presenter.onConsumerCategoryChanged(item.id)
            }
        }

        loyaltyAdapter = DropdownMenuAdapter(requireContext(), mutableListOf())
        binding.loyaltyDropdownValue.setAdapter(loyaltyAdapter)
        // Items are the card numbers plus a leading "None" entry that onTravellerUpdated adds.
        binding.loyaltyDropdownValue.setOnItemClickListener { _, _, position, _ ->
            loyaltyAdapter.getItem(position)?.let { item ->
                // The "None" entry clears the selected loyalty card
                presenter.onLoyaltyCardPicked(item.takeIf { it.id != "None" }?.id)
            }
        }
        binding.ageValue.setOnClickListener { presenter.onAgeClicked() }
        binding.actionRetryLoyaltyValidation.setOnClickListener { presenter.onRetryLoyaltyCardValidationClicked() }

        discountMenuAdapter = DiscountDropdownMenuAdapter(requireContext(), mutableListOf())
        binding.discount.setAdapter(discountMenuAdapter)
        // The discount list mixes header items, which act as commands, with detail items, which
        // are real discounts. DISCOUNT_IMPORT opens the ticket import screen, DISCOUNT_EMPTY
        // clears the discount, any other header id does nothing, and a detail item passes its own
        // id.
        binding.discount.setOnItemClickListener { _, _, position, _ ->
            discountMenuAdapter.getItem(position)?.let { item ->
                when (item) {
                    is DiscountHeaderDropdownMenuItem -> {
                        when (item.id) {
                            "DISCOUNT_IMPORT" -> importDiscount()
                            "DISCOUNT_EMPTY" -> presenter.onDiscountChanged(null)
                        }
                    }
                    is DiscountDetailDropdownMenuItem -> {
                        presenter.onDiscountChanged(item.id)
                    }
                }
            }
        }

        // In NEW mode getActionRemoveText returns null, so the text is cleared. Whether the row
        // shows at all is set later from canRemove.
        binding.actionRemove.setText(getActionRemoveText(parameter))
        binding.actionRemove.setOnClickListener { presenter.onRemoveClicked() }

        // Each edit is trimmed before nullIfEmpty is applied, so input of only spaces becomes an
        // empty string first. Padded input such as "  Ann  " reaches the presenter as "Ann".
        binding.firstName.editText?.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                presenter.onFirstNameChanged(s.trim().toString().nullIfEmpty())
            }
        })
        binding.lastName.editText?.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                presenter.onLastNameChanged(s.trim().toString().nullIfEmpty())
            }
        })

        // The delayed transition starts before the presenter is told, so layout changes made while
        // the presenter handles the toggle are animated within the scroll view.
        binding.saveTraveller.setOnCheckedChangeListener { _, checked ->
            TransitionManager.beginDelayedTransition(binding.scrollView, transition)
            presenter.onSaveTravellerToggle(checked)
        }

        // Called directly at the end of view setup: it expands all rows, shows the save button and
        // asks the presenter to refresh, which pushes the current state back through the view
        // callbacks.
        onSharedElementTransitionDone()
    }

    /**
     * The isKvapp flavor hides the switch and all three hints whatever the presenter says.
     * Otherwise, when visible, exactly one hint shows. If the switch is disabled, the
     * name-required hint shows. If it is enabled and checked, the will-be-saved hint shows. If it
     * is enabled and unchecked, the won't-be-saved hint shows.
     */
    override fun setSaveTraveller(isVisible: Boolean, isEnabled: Boolean, isChecked: Boolean) {
        val visible = isVisible && !productFlavor.isKvapp()
        binding.saveTraveller.visibility = visible.asViewVisibility
        binding.saveTravellerDivider.visibility = visible.asViewVisibility
        binding.saveTraveller.isEnabled = isEnabled
        binding.saveTraveller.isChecked = isChecked
        binding.travellerNameRequired.visibility = (visible && !isEnabled).asViewVisibility
        binding.travellerWillBeSaved.visibility = (visible && isEnabled && isChecked).asViewVisibility
        binding.travellerWontBeSaved.visibility = (visible && isEnabled && !isChecked).asViewVisibility
    }

    /**
     * Each call adds one more watcher, since addTextChangedListener does not replace earlier ones.
     * initLoyaltyCard calls this only on the first traveller update, so one watcher is attached
     * per fragment.
     */
    private fun initManualEditText(loyaltyCardPrefix: String) {
        val textWatcher = PurchaseJourneyEditTravellerFragmentInitManualEditTextManualEditTextWatcherClosure(loyaltyCardPrefix, this)
        binding.loyaltyCard.editText?.addTextChangedListener(textWatcher)
    }

    /**
     * Does nothing unless a transition is pending. With a shared-element transition it first
     * collapses the form to its overview row. The enter transition is started on this fragment
     * when the parent manager has a back stack, and on the parent fragment otherwise.
     */
    private fun tryStartPostponedTransition() {
        if (hasPendingTransition) {
            hasPendingTransition = false
            if (hasSharedElementTransition(parameter)) {
                setCollapsed(true)
            }

            if (hasBackStack) {
                startPostponedEnterTransition()
            } else {
                parentFragment?.startPostponedEnterTransition()
            }
        }
    }

    /**
     * Expands the rows, shows the save button and makes the presenter resend its state, so the
     * form is complete once any entry animation has ended.
     */
    internal fun onSharedElementTransitionDone() {
        setCollapsed(false)
        binding.saveButton.isVisible = true
        presenter.refreshState()
    }

    /**
     * The target fragment is preferred over the parent, and nothing happens if neither implements
     * PurchaseJourneyEditCallback. The !! throws if the presenter passes a null id.
     */
    override fun deleteTraveller(travellerId: String?) {
        (targetFragment as? PurchaseJourneyEditCallback
            ?: parentFragment as? PurchaseJourneyEditCallback)?.onDeleteTraveller(travellerId!!)
    }

    /**
     * When there are unsaved changes, the press is consumed (true) while the discard dialog is
     * showing. Discard then runs the normal close, and cancel leaves the form open. Without
     * changes the close runs at once.
     */
    override fun onBackPressed(): Boolean {
        return if (presenter.hasMadeChanges()) {
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_SJ2_Dialog_Alert_Discard)
                .setMessage(R.string.purchase2_editTravellerAbort_message)
                .setPositiveButton(R.string.general_discard_action) { _, _ -> backPressed() }
                .setNegativeButton(R.string.general_cancel_action) { _, _ -> }
                .show()
            true
        } else {
            backPressed()
        }
    }

    /**
     * The base class gets the press first. If it does not handle it, the form closes: EDIT mode
     * reports the cancel to the travellers fragment and returns true, while NEW and ADD pop the
     * back stack and return whether a pop happened. The add button is revealed during the close
     * animation only in modes other than EDIT.
     */
    private fun backPressed(): Boolean {
        return super.onBackPressed() || closeAnimated(parameter.mode != EDIT) {
            if (parameter.mode == EDIT) {
                (parentFragment as? PurchaseJourneyTravellersFragment)?.onEditCancelled(parameter.traveller)
                true
            } else {
                parentFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * On the animated path, the callback is stored, touches are swallowed, and a 300 ms set slides
     * the save button down, resizes the card and slides the add button and divider in from the
     * end. The method returns true at once, and the callback runs when the transition ends or is
     * cancelled. Otherwise the callback, or one already stored, runs synchronously and its result
     * is returned.
     */
    private fun closeAnimated(showAddButton: Boolean, callback: () -> Boolean): Boolean {
        view?.hideSoftInputMethod()
        return if (testCallback == null && hasSharedElementTransition(parameter)) {
            testCallback = callback
            (view as ViewGroup).setOnTouchListener { _, _ -> true } // Intercept and swallow all touch events
            TransitionManager.beginDelayedTransition(
                binding.scrollView, TransitionSet().apply {
                setDuration(300L)
                setInterpolator(StandardCurve)
                setOrdering(TransitionSet.ORDERING_TOGETHER)

                addTransition(Slide(Gravity.BOTTOM).addTarget(R.id.action_save))
                addTransition(ChangeBounds()
                    .addTarget(binding.cardView)
                    .addTarget(R.id.constraint_layout)
                    .addTarget(R.id.name)
                    .addTarget(R.id.category))
                addTransition(Slide(Gravity.END)
                    .addTarget(R.id.action_add)
                    .addTarget(R.id.vertical_divider))

                // Run the close callback once the transition has finished
                addListener(object : SimpleTransitionListener() {
                    override fun onTransitionEnd(transition: Transition) {
                        testCallback?.invoke()
                    }

                    override fun onTransitionCancel(transition: Transition) {
                        onTransitionEnd(transition)
                    }
                })
            })

            // These changes are made after beginDelayedTransition, so they become the animated end
            // state.
            binding.verticalDivider.visibility = showAddButton.asViewVisibility
            binding.addButton.visibility = showAddButton.asViewVisibility
            binding.saveButton.isGone = true
            // Shrinking the card to the top of the horizontal divider leaves only its header area,
            // which the ChangeBounds transition animates.
            binding.cardView.layoutParams.height = requireView().findViewById<View>(R.id.horizontal_divider)!!.top
            true
        } else {
            // testCallback's invoke returns a non-null Boolean whenever testCallback is set, so
            // callback runs only when no close is stored.
            testCallback?.invoke() ?: callback()
        }
    }

    /**
     * The picker returns its value under the VALUE extra. A result without that extra yields 0,
     * and a null Intent passes null to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_AGE_PICKER -> if (resultCode == Activity.RESULT_OK) {
                presenter.onAgeChanged(data?.getIntExtra("se.sj.android.intent.extra.VALUE", 0))
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The progress bar and retry button are hidden first, and each state then turns on only what
     * it needs. InvalidFormat leaves the current error text as it is. CouldNotValidate shows a
     * general error and an inline error and offers a retry. NotValid sets the not-found error, and
     * Valid clears the error and disables its space.
     */
    override fun onLoyaltyCardValidationStateChanged(state: LoyaltyCardValidationState) {
        TransitionManager.beginDelayedTransition(binding.scrollView, transition)

        binding.loyaltyProgress.isGone = true
        binding.actionRetryLoyaltyValidation.isGone = true

        when (state) {
            InvalidFormat -> {
                // ignore
            }
            is CouldNotValidate -> {
                val error = ErrorUtils.getPresentableError(requireContext(), state.error)
                showError(error)
                binding.loyaltyCard.error = error?.getMessage(requireContext())
                binding.loyaltyCard.isErrorEnabled = binding.loyaltyCard.error != null
                binding.actionRetryLoyaltyValidation.isVisible = true
            }
            NotValid -> binding.loyaltyCard.error = getText(R.string.purchase_loyaltyNotFound_error_title)
            Validating -> {
                binding.loyaltyCard.error = null
                binding.loyaltyProgress.isVisible = true
            }
            is Valid -> {
                binding.loyaltyCard.isErrorEnabled = false
                binding.loyaltyCard.error = null
            }
        }
    }

    /**
     * Runs only on the first traveller update. It shows the stored number, or just the prefix when
     * there is none, formatted with spaces, then attaches the watcher that keeps that prefix.
     */
    private fun initLoyaltyCard(traveller: EditableTraveller) {
        binding.loyaltyCard.setTextWithoutAnimation(
            formatLoyaltyCardNumber(
                traveller.loyaltyCardNumber ?: traveller.loyaltyCardPrefix,
                " ",
            )
        )
        initManualEditText(traveller.loyaltyCardPrefix)
    }

    /**
     * Called by the presenter each time the traveller changes, and rebuilds every part of the form
     * from it. The card name is always updated. The name inputs are rewritten unless a
     * shared-element transition is still pending, and then without the hint animation.
     */
    override fun onTravellerUpdated(traveller: EditableTraveller) {
        binding.progress.hide()
        val firstName = traveller.name.first
        val lastName = traveller.name.last
        val canChangeName = traveller.canChangeName
        setTravellerCardName(firstName, lastName)
        if (!hasPendingTransition || !hasSharedElementTransition(parameter)) {
            setTravellerNameInputFields(canChangeName, firstName, lastName, true)
        }
        if (!hasReceivedTraveller) {
            val customImageUri = traveller.photoUri
            binding.cardView.isVisible = true
            initLoyaltyCard(traveller)
            setAccountImage(customImageUri)
        }

        // Each possible category becomes a dropdown item whose id onConsumerCategoryChanged
        // receives.
        val consumerCategoryList = traveller.possibleConsumerCategories.map {
            SimpleDropdownMenuItem(it.consumerCategory.id, it.formattedName(requireContext()))
        }
        consumerCategoryMenuAdapter.replaceAll(consumerCategoryList)

        // The dropdown is rebuilt only when the set of possible numbers is non-null; a null set
        // means manual entry, as in setLoyaltyInputState. Numbers are displayed grouped by
        // groupString with block size 4 and a space, and the "None" entry is inserted at index 0.
        traveller.possibleLoyaltyCardNumbers?.let { possibleLoyaltyCardNumbers ->
            val mutableLoyaltyList = possibleLoyaltyCardNumbers.map {
                LoyaltyDropdownMenuItem(it, PresentationUtils.groupString(it, 4, ' ').toString())
            }.toMutableList()

            mutableLoyaltyList.add(0, LoyaltyDropdownMenuItem("None", getString(R.string.purchase_noLoyaltySelected_label)))
            loyaltyAdapter.replaceAll(mutableLoyaltyList)
        }

        // A changeable discount gets the clear entry first, the possible discounts, then the
        // import entry. Otherwise only the clear entry is offered and the field is disabled below.
        if (traveller.canChangeDiscount) {
            discountMenuAdapter.replaceAll(
                emptyList<DiscountDropdownMenuItem>()
                    .plus(DiscountHeaderDropdownMenuItem("DISCOUNT_EMPTY", getString(R.string.purchase_noDiscountSelected_label)))
                    .plus(traveller.possibleDiscounts.map { DiscountDetailDropdownMenuItem(it) })
                    .plus(DiscountHeaderDropdownMenuItem("DISCOUNT_IMPORT", getString(R.string.purchase_importDiscount_label)))
                    .toMutableList()
            )
        } else {
            discountMenuAdapter.replaceAll(mutableListOf<DiscountDropdownMenuItem>(DiscountHeaderDropdownMenuItem("DISCOUNT_EMPTY", getString(R.string.purchase_noDiscountSelected_label))))
        }
        // The false argument stops the AutoCompleteTextView from filtering its list by the new
        // text, so every entry stays available.
        binding.discount.setText(traveller.discount?.displayName ?: getString(R.string.purchase_noDiscountSelected_label), false)
        binding.discount.isEnabled = traveller.canChangeDiscount

        // A discount's own consumer category name is shown in preference to the traveller's
        // formatted category.
        setConsumerCategory(
            travellerHasNoDiscount = traveller.canChangeConsumerCategory,
            hasConsumerCategoryInfo = traveller.consumerCategoryInfo != null,
            consumerCategoryName = traveller.discountConsumerCategory?.name
                ?: traveller.consumerCategory.formattedName(requireContext())
        )

        setTravellerAge(
            showAgeForTravellerWithDiscount = traveller.showAge,
            travellerHasNoDiscount = traveller.canChangeAge,
            currentAge = traveller.age
        )

        updateVoiceOverview()

        val loyaltyCardPrefix = traveller.loyaltyCardPrefix
        val loyaltyCardNumber = traveller.loyaltyCardNumber
        // When the age is unknown, the lower bound of the category's client age span is used
        // instead; if that span is null too, canUseLoyaltyCard receives null.
        setLoyaltyInputState(
            possibleLoyaltyCards = traveller.possibleLoyaltyCardNumbers,
            canUseLoyaltyCard = traveller.consumerCategory.canUseLoyaltyCard(traveller.age ?: traveller.consumerCategory.consumerAgeSpan.clientAgeSpan?.start),
            loyaltyCardNumber = loyaltyCardNumber,
            loyaltyCardPrefix = loyaltyCardPrefix,
        )

        // The switch's current checked state is passed back in, so a refresh never flips the
        // user's choice.
        setSaveTraveller(traveller.canSave, traveller.saveEnabled, binding.saveTraveller.isChecked)
        binding.actionRemove.visibility = traveller.canRemove.asViewVisibility

        // The flag is set only after all the setters above, so on the first call
        // setLoyaltyInputState still seeds the manual text.
        tryStartPostponedTransition()
        hasReceivedTraveller = true

        // Runs last so its hiding overrides the visibility just set by setSaveTraveller and the
        // other setters.
        if (productFlavor.isKvapp()) {
            setupKvapp()
        }
    }

    /**
     * A custom photo is drawn at 40dp and the placeholder icon at 24dp. With a null Uri, Picasso
     * shows the placeholder instead of loading anything. Either image is cropped to a circle.
     */
    private fun setAccountImage(customImageUri: Uri?) {
        val px = if (customImageUri != null) 40f else 24f
        binding.image.layoutParams.height = requireContext().resources.dp2px(px).toInt()
        binding.image.layoutParams.width = requireContext().resources.dp2px(px).toInt()
        picasso.load(customImageUri)
            .placeholder(accountPlaceholder)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(binding.image)
    }

    /**
     * Gives the overview row a single spoken label in the form "<card name>, <category>", built
     * from texts already set on the card and the category dropdown.
     */
    private fun updateVoiceOverview() {
        val contentDescription = StringBuilder()
            .append(binding.name.text)
            .append(", ")
            .append(binding.consumerCategoryInput.text)
            .toString()
        binding.overview.contentDescription = contentDescription
    }

    /**
     * The same name goes into the dropdown field and onto the card's category label. Passing false
     * to setText again prevents filtering the dropdown.
     */
    private fun setConsumerCategory(
        travellerHasNoDiscount: Boolean,
        hasConsumerCategoryInfo: Boolean,
        consumerCategoryName: String,
    ) {
        binding.consumerCategoryLayout.isEnabled = travellerHasNoDiscount
        binding.consumerCategoryInput.isEnabled = travellerHasNoDiscount
        binding.consumerCategoryInfoButton.visibility = hasConsumerCategoryInfo.asViewVisibility
        binding.consumerCategoryInput.setText(consumerCategoryName, false)
        binding.category.text = consumerCategoryName
    }

    /**
     * An age is shown through a plural resource using the age as both count and argument, and a
     * null age clears the field.
     */
    private fun setTravellerAge(
        showAgeForTravellerWithDiscount: Boolean,
        travellerHasNoDiscount: Boolean,
        currentAge: Int?,
    ) {
        binding.age.visibility = showAgeForTravellerWithDiscount.asViewVisibility
        binding.age.isEnabled = travellerHasNoDiscount
        binding.ageValue.setText(currentAge
            ?.let {
                getQuantityString(R.plurals.purchase_consumerAgeValue_label, it, it)
            })
    }

    /**
     * Both names must be non-empty; with either one missing the card shows the anonymous traveller
     * label instead.
     */
    private fun setTravellerCardName(firstName: String?, lastName: String?) {
        binding.name.text =
            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                Names.format(firstName, lastName)
            } else {
                getText(R.string.purchase_firstAnonymousTraveller_label)
            }
    }

    private fun setTravellerNameInputFields(
        canChangeName: Boolean,
        firstName: String?,
        lastName: String?,
        ignoreAnimation: Boolean,
    ) {
        setName(binding.firstName, canChangeName, firstName, ignoreAnimation)
        setName(binding.lastName, canChangeName, lastName, ignoreAnimation)
    }

    /**
     * Because && binds tighter than ||, the loyalty inputs are hidden when the set of possible
     * cards is known but empty, or whenever the card cannot be used. A null set means free-text
     * entry, and a non-empty set means a dropdown whose text is the chosen number or the
     * no-selection label.
     */
    override fun setLoyaltyInputState(
        possibleLoyaltyCards: ImmutableSet<String>?,
        canUseLoyaltyCard: Boolean,
        loyaltyCardNumber: String?,
        loyaltyCardPrefix: String,
    ) {
        if (possibleLoyaltyCards != null && possibleLoyaltyCards.isEmpty() || !canUseLoyaltyCard) {
            binding.manualLoyaltyCard.isGone = true
            binding.loyaltyDropdownLayout.isGone = true
            binding.loyaltyCard.isGone = true
            binding.loyaltyProgress.isGone = true
        } else if (possibleLoyaltyCards == null) { // Manual/Text mode
            binding.manualLoyaltyCard.isVisible = true
            binding.loyaltyDropdownLayout.isGone = true
            binding.loyaltyCard.isVisible = true
            if (!hasReceivedTraveller) {
                binding.loyaltyCard.setTextWithoutAnimation(
                    formatLoyaltyCardNumber(
                        loyaltyCardNumber ?: loyaltyCardPrefix,
                        " ",
                    )
                )
            }
        } else { // Dropdown mode
            binding.manualLoyaltyCard.isVisible = true
            binding.loyaltyDropdownLayout.isVisible = true
            binding.loyaltyCard.isGone = true
            binding.loyaltyDropdownValue.setText(loyaltyCardNumber?.let { formatLoyaltyCardNumber(it) } ?: getText(R.string.purchase_noLoyaltySelected_label), false)
            binding.loyaltyProgress.isGone = true
        }
    }

    /**
     * Collapsing hides every row except the overview and shows the add button and its divider,
     * except in EDIT mode. Expanding shows all rows and hides the add button.
     */
    private fun setCollapsed(collapsed: Boolean) {
        binding.verticalDivider.visibility = (collapsed && parameter.mode != EDIT).asViewVisibility
        binding.addButton.visibility = (collapsed && parameter.mode != EDIT).asViewVisibility

        for (i in 0 until binding.rows.childCount) {
            val child = binding.rows[i]
            if (child.id != R.id.overview) {
                child.visibility = (!collapsed).asViewVisibility
            }
        }
    }

    /**
     * With ignoreAnimation the value is always written. Otherwise it is written only when the
     * field is not editable and differs, so text the user is typing is never replaced. A cursor at
     * 0 is left alone; any other position is restored and capped at the new length, so a cursor at
     * 7 becomes 4 if the text is now 4 characters long.
     */
    private fun setName(
        inputField: TextInputLayout,
        canChange: Boolean,
        newValue: String?,
        ignoreAnimation: Boolean,
    ) {
        val oldCursor = inputField.editText?.selectionEnd ?: 0
        val formattedValue = newValue?.let { Names.format(it) }

        if (ignoreAnimation) {
            inputField.setTextWithoutAnimation(formattedValue)
        } else if (!canChange || !inputField.isEnabled) {
            val oldText = inputField.editText?.text?.toString()
            if (oldText != formattedValue) {
                inputField.editText?.setText(formattedValue)
            }
        }
        if (oldCursor != 0) {
            inputField.editText?.let { editText ->
                editText.setSelection(if (oldCursor > editText.length()) editText.length() else oldCursor)
            }
        }
        inputField.isEnabled = canChange
    }

    /**
     * The cast requires the parent to be PurchaseJourneyTravellersFragment and throws otherwise.
     * The add button stays hidden during the close.
     */
    override fun exitWithTraveller(parameter: PurchaseJourneyTravellerParameter) {
        closeAnimated(false) {
            (parentFragment as PurchaseJourneyTravellersFragment).onTravellerSaved(parameter)
            true
        }
    }

    /**
     * The when covers every SaveFailedReason, and each message is shown under the same
     * could-not-save title.
     */
    override fun onSaveFailed(reason: SaveFailedReason) {
        @StringRes val messageRes = when (reason) {
            INCOMPLETE_NAME -> R.string.purchase2_incompleteTravellerName_error_message
            INCOMPLETE_LOYALTY_CARD_NUMBER -> R.string.purchase2_incompleteLoyaltyCardNumber_error_message
            COULD_NOT_VALIDATE_LOYALTY_CARD_NUMBER -> R.string.purchase2_couldNotValidateLoyaltyCardNumber_error_message
            LOYALTY_CARD_BEING_VALIDATED -> R.string.purchase2_loyaltyCardNumberBeingValidated_error_message
            INVALID_LOYALTY_CARD_NUMBER -> R.string.purchase_loyaltyNotFound_error_text
            AGE_REQUIRED -> R.string.purchase2_ageRequired_error_message
        }
        showError(R.string.purchase2_couldNotSaveTraveller_error_title, messageRes)
    }

    /**
     * The import screen is started without a request code, so onActivityResult receives nothing
     * from it.
     */
    private fun importDiscount() {
        startActivity(AddTicketActivity.createIntent(requireContext()))
    }

    /**
     * The info view is reported to analytics before the sheet is shown. INFANT gets two title and
     * text pairs, the other categories one each.
     */
    override fun showConsumerCategoryInfo(consumerCategoryInfo: ConsumerCategoryInfo) {
        val analyticsTarget = when (consumerCategoryInfo) {
            SENIOR -> "VIEW_TRAVELLER_INFO_SENIOR"
            STUDENT -> "VIEW_TRAVELLER_INFO_STUDENT"
            INFANT -> "VIEW_TRAVELLER_INFO_INFANT"
            STROLLER -> "VIEW_TRAVELLER_INFO_STROLLER"
            YOUTH_ALONE -> "VIEW_TRAVELLER_INFO_YOUTH_ALONE"
        }
        analytics.viewDisplayed(analyticsTarget)

        val fragment = when (consumerCategoryInfo) {
            SENIOR -> InfoBottomSheetFragment.newInstance(
                R.string.purchase_consumerCategoryInfoSenior_label, R.string.purchase_consumerCategoryInfoSenior_text
            )
            STUDENT -> InfoBottomSheetFragment.newInstance(
                R.string.purchase_consumerCategoryInfoStudent_label, R.string.purchase_consumerCategoryInfoStudent_text
            )
            INFANT -> InfoBottomSheetFragment.newInstance(
                R.string.purchase2_sitInAdultLap_title,
                R.string.purchase2_sitInAdultLap_text,
                R.string.purchase2_bringStrollerOnTrain_title,
                R.string.purchase2_bringStrollerOnTrain_text,
            )
            STROLLER -> InfoBottomSheetFragment.newInstance(
                R.string.purchase_consumerCategoryInfoStroller_label, R.string.purchase_consumerCategoryInfoStroller_text
            )
            YOUTH_ALONE -> InfoBottomSheetFragment.newInstance(
                R.string.purchase_consumerCategoryInfoYouthAlone_label, R.string.purchase_consumerCategoryInfoYouthAlone_text
            )
        }
        fragment.show(childFragmentManager, "consumer_category_info")
    }

    /**
     * REQUEST_AGE_PICKER is passed as the request code, matching the branch in onActivityResult
     * that forwards the picked age. The same plural resource formats the values and the spoken
     * pick announcement.
     */
    override fun showAgePicker(ageRange: IntRange, currentAge: Int?) {
        NumberPickerAlertDialogFragment.Builder(requireContext())
            .setRange(ageRange)
            .setSelectedValue(currentAge)
            .setPickAccessibilityAnnouncement(R.plurals.purchase_consumerAgeValue_label)
            .setShowAccessibilityAnnouncement(R.string.purchase_consumerAgeDialogTitle_accessibility)
            .setResource(R.plurals.purchase_consumerAgeValue_label)
            .setTargetParentFragment(REQUEST_AGE_PICKER)
            .build()
            .show(childFragmentManager, "age_picker")
    }

    /**
     * ADD shares the EDIT title; only NEW has its own.
     */
    private fun getToolbarTitle(parameter: PurchaseJourneyTravellersParameter.Edit): CharSequence =
        getText(when (parameter.mode) {
            EDIT -> R.string.purchase2_editTravellerFragment_title
            NEW -> R.string.purchase2_newTravellerFragment_title
            ADD -> R.string.purchase2_editTravellerFragment_title
        })

    /**
     * EDIT confirms with a plain done label, while NEW and ADD use the save-traveller label.
     */
    private fun getDoneButtonText(parameter: PurchaseJourneyTravellersParameter.Edit): CharSequence =
        getText(when (parameter.mode) {
            EDIT -> R.string.general_done_action
            NEW,
            ADD -> R.string.purchase2_saveTraveller_action
        })

    /**
     * NEW maps to null, and the ?.let then yields null instead of calling getText.
     */
    private fun getActionRemoveText(parameter: PurchaseJourneyTravellersParameter.Edit): CharSequence? =
        when (parameter.mode) {
            EDIT -> R.string.purchase2_removeTravellerFromTrip_action
            NEW -> null
            ADD -> R.string.purchase_removeTraveller_action
        }?.let(::getText)

    /**
     * Hides the category, age, discount and save-traveller parts for the isKvapp flavor.
     */
    private fun setupKvapp() {
        binding.consumerCategoryContainer.isGone = true
        binding.age.isGone = true
        binding.discountLayout.isGone = true
        binding.travellerWontBeSaved.isGone = true
        binding.travellerWillBeSaved.isGone = true
        binding.travellerNameRequired.isGone = true
        binding.saveTravellerDivider.isGone = true
    }

    /**
     * Returns false for every parameter. With that value, tryStartPostponedTransition does not
     * collapse the rows, and closeAnimated runs the callback without animating.
     */
    private fun hasSharedElementTransition(parameter: PurchaseJourneyTravellersParameter.Edit) = false

    companion object {
        /**
         * Request code shared by showAgePicker and onActivityResult.
         */
        private const val REQUEST_AGE_PICKER = 1

        /**
         * The parameter is stored under the key that the lazy parameter property reads. A fragment
         * created any other way has no such argument, and requireParcelableArgument is then called
         * with that key missing.
         */
        fun newInstance(parameter: PurchaseJourneyTravellersParameter.Edit) = PurchaseJourneyEditTravellerFragment().apply {
            arguments = Bundle(1).apply {
                putParcelable("se.sj.android.extra.PARAMETER", parameter)
            }
        }
    }
}
