/*
 * Builds the new-member signup form. SignupRoute collects the view model's UI state and two
 * one-shot events, turns the state into a SignupScreenState and passes view model methods down as
 * SignupScreen's callbacks. SignupScreen lays out the ssn field, a terms checkbox and two links.
 * Below them it shows either the applied campaign code as a chip or a button that opens a bottom
 * sheet for entering a code. The sheet's visibility is local state, and an entered code goes to
 * the view model before the sheet closes.
 */
package se.sj.android.signup.signup

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import dagger.hilt.android.EntryPointAccessors
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.utils.asGenericErrorDialog
import se.sj.android.signup.R
import se.sj.android.signup.SignupActivity
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.dialog.ErrorDialog
import se.sj.android.ui.compose.components.loading.LoadingState
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJScaffold

/**
 * The signup screen with its view model: a successful signup hands the token on, and a customer
 * who already has a login is sent to the existing-member screen.
 */
@Composable
internal fun SignupRoute(
    campaignCode: String?,
    onDoneClicked: () -> Unit,
    onLogScreenView: () -> Unit,
    onDataProtectionLinkClicked: () -> Unit,
    onDiscountLinkCLicked: () -> Unit,
    onLoggedInDataProtectionLinkCLicked: () -> Unit,
    onSuccessfulSignup: (String) -> Unit,
    showExistingMember: () -> Unit,
    viewModel: SignupViewModel = viewModel(
        factory = SignupViewModel.provideFactory(
            EntryPointAccessors.fromActivity(LocalContext.current as Activity, SignupActivity.ViewModelFactoryProvider::class.java).signupViewModelFactory(),
            campaignCode,
        ),
    ),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, and
    // resumes when the screen comes back.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val newMember by viewModel.newSJPrioMember.collectAsStateWithLifecycle()
    val customerMatch by viewModel.customerWithActiveLoginMatch.collectAsStateWithLifecycle()
    // rememberUpdatedState lets the effects below call the newest callbacks without restarting
    // when the caller passes new lambdas.
    val onSuccess by rememberUpdatedState(onSuccessfulSignup)
    val onExistingMember by rememberUpdatedState(showExistingMember)

    // Restarts for each new value of the event and does nothing on null; toggleOff is called on
    // the event before the signup token is passed to onSuccess.
    LaunchedEffect(newMember) {
        newMember?.let {
            viewModel.newSJPrioMember.toggleOff()
            onSuccess(it.signupToken)
        }
    }
    // Follows the same pattern: toggleOff is called on the match event before navigating to the
    // existing-member screen.
    LaunchedEffect(customerMatch) {
        customerMatch?.let {
            viewModel.customerWithActiveLoginMatch.toggleOff()
            onExistingMember()
        }
    }

    // The resources are read here so that an exception can be turned into a generic error dialog
    // state.
    val resources = LocalContext.current.resources
    // Rebuilt only when uiState changes; shouldShowAddCampaignCode is true exactly when no
    // campaign code is set.
    val state = remember(uiState) {
        SignupScreenState(
            isLoading = uiState.isLoading,
            ssn = uiState.ssn,
            isTermsAndConditionsAccepted = uiState.isTermsAndConditionsAccepted,
            exception = uiState.exception,
            validationErrors = uiState.validationErrors,
            errorDialogState = uiState.exception?.asGenericErrorDialog(resources),
            campaignCode = uiState.campaignCode,
            shouldShowAddCampaignCode = uiState.campaignCode == null,
        )
    }
    // The arguments are positional, so their order must match SignupScreen's parameters; for
    // example, onDoneClicked becomes onNavigateBack, and onDiscountLinkCLicked backs the
    // membership rules button.
    SignupScreen(
        Modifier,
        state,
        onDoneClicked,
        viewModel::onSsnChanged,
        viewModel::setTermsAccepted,
        // A logged-in customer already accepted the data protection terms with the login terms.
        if (uiState.isLoggedIn) onLoggedInDataProtectionLinkCLicked else onDataProtectionLinkClicked,
        onDiscountLinkCLicked,
        viewModel::onSignupContinue,
        viewModel::dismissDialog,
        viewModel::onAddCampaignCode,
        viewModel::onRemoveCampaignCode,
        onLogScreenView,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SignupScreen(
    modifier: Modifier,
    state: SignupScreenState,
    onNavigateBack: () -> Unit,
    onSsnChanged: (String) -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit,
    onDataProtectionLinkClicked: () -> Unit,
    onDiscountLinkClicked: () -> Unit,
    onContinue: () -> Unit,
    onDismissErrorDialog: () -> Unit,
    onAddCampaignCode: (String) -> Unit,
    onRemoveCampaignCode: () -> Unit,
    onScreenView: () -> Unit,
) {
    val onView by rememberUpdatedState(onScreenView)
    // Keyed on Unit, so the screen view is logged once on entering composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { onView() }

    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open fully at once.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Controls whether the campaign code sheet is composed; plain remember, unlike the code typed
    // in the sheet, which uses rememberSaveable.
    val showAddCampaignCode = remember { mutableStateOf(false) }

    // The continue button sits in the cta slot and is disabled while loading, so it can't be
    // triggered again during a request; the error dialog appears whenever the state holds one, and
    // dismissing it goes to the view model.
    SJScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.signup_newMember_title_label),
                navigationIcon = SignupScreenSignupScreenClosure3x1(onNavigateBack),
            )
        },
        cta = {
            SJPrimaryActionButton(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth().padding(it),
                enabled = !state.isLoading,
                text = stringResource(R.string.signup_newMember_continue_action),
            )
        },
        isLoading = state.isLoading,
        loadingState = `ComposableSingletons$SignupScreenKt`.lambda_1,
        dialog = {
            state.errorDialogState?.let { ErrorDialog(state = it, onDismissRequest = onDismissErrorDialog) }
        },
    ) {
        // The field shows the ssn exactly as held in the state; SsnVisualTransformation changes
        // only how it is displayed, and the number keyboard is only a hint for input.
        OutlinedTextField(
            value = state.ssn,
            onValueChange = onSsnChanged,
            modifier = Modifier.fillMaxWidth(),
            label = `ComposableSingletons$SignupScreenKt`.lambda_2,
            placeholder = `ComposableSingletons$SignupScreenKt`.lambda_3,
            trailingIcon = SignupScreenSignupScreenClosure6x3(state),
            supportingText = SignupScreenSignupScreenClosure6x4(state),
            isError = state.isSsnInvalid,
            visualTransformation = SsnVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The checkbox shows the state's value and reports each change straight to the view
            // model.
            Checkbox(checked = state.isTermsAndConditionsAccepted, onCheckedChange = onTermsAcceptedChanged)
            Text(stringResource(R.string.signup_newMember_acceptTerms_label))
        }
        if (state.approveTermsError) {
            Text(
                stringResource(R.string.account_acceptMembershipTerms_error_text),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        val membershipRulesText = stringResource(R.string.signup_newMember_membershipRules_action)
        val dataProtectionText = stringResource(R.string.signup_newMember_dataProtection_action)
        val addCampaignCodeText = stringResource(R.string.signup_newMember_addCampaignCode_action)
        // The membership rules button is wired to the discount link callback.
        TextButton(onClick = onDiscountLinkClicked) {
            Text(membershipRulesText)
        }
        TextButton(onClick = onDataProtectionLinkClicked) {
            Text(dataProtectionText)
        }
        val campaignCode = state.campaignCode
        // A set code appears as a selected chip, and clicking the chip removes the code.
        if (campaignCode != null) {
            InputChip(
                selected = true,
                onClick = onRemoveCampaignCode,
                label = { Text(campaignCode) },
            )
        } else if (state.shouldShowAddCampaignCode) {
            // Opening the sheet runs in a coroutine that receives the showAddCampaignCode flag.
            TextButton(onClick = { scope.launch(block = SignupScreenSignupScreenClosure6x6x1(showAddCampaignCode)) }) {
                Text(addCampaignCodeText)
            }
        }
    }

    // The sheet is composed only while the flag is true; dismissing it and submitting a code both
    // launch coroutines that receive the sheet state and the flag, and a submitted code reaches
    // onAddCampaignCode before that coroutine is launched.
    if (showAddCampaignCode.value) {
        ModalBottomSheet(
            onDismissRequest = { scope.launch(block = SignupScreenSignupScreenClosure1x1(bottomSheetState, showAddCampaignCode)) },
            sheetState = bottomSheetState,
        ) {
            AddCampaignCodeBottomSheetContent { code ->
                onAddCampaignCode(code)
                scope.launch(block = SignupScreenSignupScreenClosure2x1(bottomSheetState, showAddCampaignCode))
            }
        }
    }
}

@Composable
internal fun SignupLoadingState() {
    // Used as the scaffold's loading content.
    LoadingState()
}

/**
 * A campaign code field and its add button; blank codes are not added.
 */
@Composable
internal fun AddCampaignCodeBottomSheetContent(onAddCampaignCode: (String) -> Unit) {
    // rememberSaveable keeps the typed code across configuration changes; it starts empty.
    var code by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        OutlinedTextField(
            value = code,
            onValueChange = { code = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = `ComposableSingletons$SignupScreenKt`.lambda_4,
            singleLine = true,
        )
        // Enabled only when the code contains a non-whitespace character, so "  " leaves it
        // disabled; the code is passed on exactly as typed, spaces included.
        SJPrimaryActionButton(
            onClick = { onAddCampaignCode(code) },
            modifier = Modifier.fillMaxWidth(),
            enabled = code.isNotBlank(),
            text = stringResource(R.string.signup_newMember_addCampaignCode_action),
        )
    }
}
