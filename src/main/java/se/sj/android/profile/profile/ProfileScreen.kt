/*
 * Builds the logged-in profile page in three layers. ProfileRoute collects the view model's
 * UiState and wires the picture pick-and-crop launchers. rememberScreenState turns UiState into a
 * ScreenState. ProfileScreen and MembershipSection draw that state in the level's theme, asking
 * for confirmation before activating a membership. The view model is only asked to remove a
 * picture or react to a new one; every other action goes back to the caller through its lambdas.
 */
package se.sj.android.profile.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.savedstate.SavedStateRegistry
import java.text.NumberFormat
import se.sj.android.profile.R
import se.sj.android.profile.crop.ProfilePictureCropImageContract
import se.sj.android.profile.repository.PrioLevel
import se.sj.android.profile.repository.hasProfilePicture
import se.sj.android.profile.util.Theme
import se.sj.android.ui.compose.components.avatar.AvatarColor
import se.sj.android.ui.compose.components.avatar.AvatarSize
import se.sj.android.ui.compose.components.avatar.AvatarState
import se.sj.android.ui.compose.components.loading.LoadingState

/**
 * The logged-in start page of the account tab: the customer's name and picture, the SJ Prio
 * membership and the rows leading to the points, the points shop, registering points and the
 * account settings. A new profile picture is picked from the gallery and cropped before it is kept.
 */
@Composable
internal fun ProfileRoute(
  savedStateRegistry: SavedStateRegistry,
  viewModel: ProfileViewModel = hiltViewModel<ProfileViewModel, ProfileViewModel.Factory>(
    creationCallback = { factory -> factory.create(savedStateRegistry) },
  ),
  onLogout: () -> Unit,
  onShowPointAccount: () -> Unit,
  onShowRegisterPoints: () -> Unit,
  onShowPointShop: () -> Unit,
  onShowAccountSettings: () -> Unit,
  onShowSjPrio: () -> Unit,
  onActivateSJPrio: () -> Unit,
  onJoinSJPrio: () -> Unit,
  onMasterCardClick: () -> Unit,
) {
  // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the page
  // does not recompose in the background.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  // The cropping activity writes the picture to the customer's picture file itself, so a
  // successful crop only needs the view model to show the change.
  val cropLauncher = rememberLauncherForActivityResult(ProfilePictureCropImageContract()) { result ->
    if (result.isSuccessful) {
      // A cancelled or failed crop leaves the view model untouched.
      viewModel.onProfilePicturePicked()
    }
  }
  // The picker returns a null uri when the user backs out, so only a chosen image reaches the crop
  // step.
  val pickLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
    if (uri != null) {
      cropLauncher.launch(uri)
    }
  }
  ProfileScreen(
    state = rememberScreenState(uiState),
    onLogoutClick = onLogout,
    onRemoveProfilePictureClick = viewModel::removeProfilePicture,
    onProfilePictureClick = {
      pickLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    },
    onPointAccountClick = onShowPointAccount,
    onPointShopClick = onShowPointShop,
    onRegisterPointsClick = onShowRegisterPoints,
    onMasterCardClick = onMasterCardClick,
    onAccountSettingsClick = onShowAccountSettings,
    onJoinSJPrioClick = onJoinSJPrio,
    onShowSJPrioClick = onShowSjPrio,
    onActivateSJPrioClick = onActivateSJPrio,
  )
}

/**
 * Draws a ScreenState and forwards every click; the activation dialog flag is the only state it
 * owns. The top bar's actions receive the logout and remove-picture callbacks, and the bottom bar
 * receives the membership callbacks and the dialog flag. The body animates between loading and
 * loaded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ProfileScreen(
  state: ScreenState,
  onLogoutClick: () -> Unit,
  onRemoveProfilePictureClick: () -> Unit,
  onProfilePictureClick: () -> Unit,
  onPointAccountClick: () -> Unit,
  onPointShopClick: () -> Unit,
  onRegisterPointsClick: () -> Unit,
  onMasterCardClick: () -> Unit,
  onAccountSettingsClick: () -> Unit,
  onJoinSJPrioClick: () -> Unit,
  onShowSJPrioClick: () -> Unit,
  onActivateSJPrioClick: () -> Unit,
) {
  // rememberSaveable keeps an open dialog open across configuration changes. Nothing in this
  // function sets the flag to true; it is handed to the bottom bar.
  val showActivatePrioDialog = rememberSaveable { mutableStateOf(false) }
  // Every way out of the dialog clears the flag; only the confirm button also calls the activate
  // callback.
  if (showActivatePrioDialog.value) {
    AlertDialog(
      onDismissRequest = { showActivatePrioDialog.value = false },
      confirmButton = {
        TextButton(
          onClick = {
            showActivatePrioDialog.value = false
            onActivateSJPrioClick()
          },
          content = ComposableSingletonsProfileScreenKtClosure7,
        )
      },
      dismissButton = {
        TextButton(
          onClick = { showActivatePrioDialog.value = false },
          content = ComposableSingletonsProfileScreenKtClosure8,
        )
      },
      text = ComposableSingletonsProfileScreenKtClosure9,
    )
  }
  // The page takes the colours of the member's Prio level.
  state.prioLevel.Theme {
    // The bottom action stays above the navigation bars, and so above the main screen's bottom
    // navigation, which the tab's insets count in.
    Scaffold(
      modifier = Modifier.navigationBarsPadding(),
      topBar = {
        TopAppBar(
          title = { Text(stringResource(R.string.profile_myPage_title)) },
          actions = ProfileScreenProfileScreenClosure1x1x1(onLogoutClick, state, onRemoveProfilePictureClick),
        )
      },
      bottomBar = ProfileScreenProfileScreenClosure2x1(state, onJoinSJPrioClick, onShowSJPrioClick, showActivatePrioDialog),
    ) { contentPadding ->
      AnimatedContent(
        targetState = state.isLoading,
        label = "isLoading",
        content = ProfileScreenProfileScreenClosure3x3(
          contentPadding,
          state,
          onProfilePictureClick,
          onPointAccountClick,
          onPointShopClick,
          onRegisterPointsClick,
          onMasterCardClick,
          onAccountSettingsClick,
        ),
      )
      // LoadingState is drawn after the animated content, and so over it, for as long as isLoading
      // is true.
      if (state.isLoading) {
        LoadingState()
      }
    }
  }
}

/**
 * The customer's picture and name, and below them the membership's level and points when there is
 * a membership.
 */
@Composable
internal fun MembershipSection(
  modifier: Modifier,
  state: MembershipSectionState,
  onProfilePictureClick: () -> Unit,
) {
  // The lambda draws from targetState rather than state, so content that is animating out keeps
  // its own values during the transition.
  AnimatedContent(targetState = state, modifier = modifier, label = "membershipSection") { targetState ->
    when (targetState) {
      MembershipSectionState.Loading -> Box(
        modifier = Modifier.fillMaxWidth().padding(32.dp),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator()
      }

      is MembershipSectionState.Done -> Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // Crossfades whenever isProfilePictureLoading changes; the content gets the Done state and
        // the picture click callback.
        Crossfade(
          targetState = targetState.isProfilePictureLoading,
          label = "isProfilePictureLoading",
          content = ProfileScreenMembershipSectionClosure1x1x1(targetState, onProfilePictureClick),
        )
        // First and last name are joined with one space. An empty part still leaves the space.
        Text(
          text = "${targetState.name.first} ${targetState.name.second}",
          modifier = Modifier.padding(top = 16.dp),
          style = MaterialTheme.typography.titleLarge,
        )
        // With a null membership the section ends after the name, and no level or points are
        // drawn.
        targetState.membership?.let { membership ->
          Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = ProfileScreenMembershipSectionClosure1x1x2x1(targetState, membership),
          )
        }
      }
    }
  }
}

/**
 * A clickable row with an icon, a headline and a trailing chevron; the horizontal padding is given
 * by the caller so the rows line up with the dividers between them.
 */
@Composable
internal fun ListItem(
  onClick: () -> Unit,
  contentPadding: PaddingValues,
  leadingContent: @Composable () -> Unit,
  headlineContent: @Composable () -> Unit,
) {
  // clickable comes before padding(contentPadding), so the click area and ripple cover the full
  // row width. The content is inset by the caller's padding plus 16 dp above and below.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clickable(onClick = onClick)
      .padding(contentPadding)
      .padding(vertical = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(16.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    leadingContent()
    // The weighted box takes whatever width the leading content and the chevron leave, which
    // pushes the chevron to the row's end.
    Box(modifier = Modifier.weight(1f)) {
      headlineContent()
    }
    // The chevron has a null content description, so accessibility services announce only the
    // row's own content.
    Icon(imageVector = Icons.Default.ChevronRight, contentDescription = null)
  }
}

/** The points collected on this level against the points the level needs. */
@Composable
internal fun PointProgressBar(modifier: Modifier, state: PointProgressBarState) {
  // A total of zero or less would mean dividing by zero, so it shows a full bar. Otherwise the
  // ratio is clamped to 0..1: 300 of 1000 gives 0.3, and 1200 of 1000 gives 1.
  LinearProgressIndicator(
    progress = {
      if (state.totalPoints > 0) (state.currentPoints.toFloat() / state.totalPoints).coerceIn(0f, 1f) else 1f
    },
    modifier = modifier.fillMaxWidth(),
  )
}

/**
 * Keeps only top and bottom. It needs no layout direction, unlike horizontalPadding.
 */
internal val PaddingValues.verticalPadding: PaddingValues
  get() = PaddingValues(top = calculateTopPadding(), bottom = calculateBottomPadding())

/**
 * Start and end depend on layout direction, so this getter reads LocalLayoutDirection and can only
 * be used during composition. In a right-to-left layout, start is the right side.
 */
internal val PaddingValues.horizontalPadding: PaddingValues
  @Composable get() {
    val layoutDirection = LocalLayoutDirection.current
    return PaddingValues(start = calculateStartPadding(layoutDirection), end = calculateEndPadding(layoutDirection))
  }

/** Points in the default locale's grouping with the " p" suffix, e.g. "12,345 p". */
internal fun formatAsPoints(points: Int): String = "${NumberFormat.getInstance().format(points)} p"

/**
 * Black is the top level, so it shows the level points earned; the lower levels show how many
 * points are left to the next level.
 */
@Composable
internal fun prioLevelDescription(membership: MembershipState): String = when (membership.prioLevel) {
  // The Black hint gets the full points text from formatAsPoints, suffix included; the White and
  // Grey hints get only the grouped number.
  PrioLevel.Black -> stringResource(R.string.points_earned_hint, formatAsPoints(membership.prioLevelPoints))
  PrioLevel.White, PrioLevel.Grey -> stringResource(
    R.string.points_to_next_level_hint,
    NumberFormat.getInstance().format(membership.pointsUntilNextPrioLevel),
  )
  PrioLevel.Unknown -> ""
}

/**
 * Builds the screen state from the view model's state. Flags stay null while the customer is not
 * yet known.
 */
@Composable
internal fun rememberScreenState(uiState: ProfileViewModel.UiState): ScreenState {
  // LocalContext is read outside remember because the remember calculation is not composable.
  // filesDir is not a key, so only a change of uiState rebuilds the state.
  val filesDir = LocalContext.current.filesDir
  // The whole ScreenState, including the picture check against filesDir, is rebuilt only when
  // uiState is not equal to the previous key.
  return remember(uiState) {
    val customer = uiState.customer
    val fullMembership = uiState.fullCustomerMembership
    // A null fullCustomerMembership gives a null membershipState, which MembershipSection draws as
    // name only.
    val membershipState = fullMembership?.let {
      // A level's total is the points earned on it plus the points still needed. For example, 300
      // earned and 700 to go make 1000, so the bar shows 0.3.
      val totalPointsForThisLevel = it.prioLevelPoints + it.pointsToNextLevel
      MembershipState(
        prioLevel = it.prioLevel,
        totalPoints = it.pointBalance,
        progressBarState = PointProgressBarState(it.prioLevelPoints, totalPointsForThisLevel),
        currentPrioLevelPoints = it.prioLevelPoints,
        totalPointsForThisLevel = totalPointsForThisLevel,
        pointsUntilNextPrioLevel = it.pointsToNextLevel,
        pointExpirations = it.pointExpirations,
        prioLevelPoints = it.prioLevelPoints,
        active = it.active,
      )
    }
    // The theme level prefers the full membership, then the customer's own membership level, then
    // Unknown. hasInactiveMembership is true only when a membership exists but is not active, and
    // hasNoMembership only when there is none. hasMasterCard follows fullCustomerMembership
    // instead, so it can be null even when the customer is known.
    ScreenState(
      isLoading = uiState.isLoading,
      prioLevel = fullMembership?.prioLevel ?: customer?.membership?.level ?: PrioLevel.Unknown,
      membershipSectionState = if (customer == null) {
        // Until the customer is known, the section shows only its spinner.
        MembershipSectionState.Loading
      } else {
        MembershipSectionState.Done(
          name = Pair(customer.firstName, customer.lastName),
          avatarState = AvatarState(
            name = Pair(customer.firstName, customer.lastName),
            color = AvatarColor.Profile,
            size = AvatarSize.ExtraLarge,
            customerId = customer.customerId,
          ),
          customerId = customer.customerId,
          isProfilePictureLoading = uiState.isProfilePictureLoading,
          hasProfilePicture = customer.hasProfilePicture(filesDir),
          membership = membershipState,
        )
      },
      hasInactiveMembership = customer?.let { it.membership != null && !it.membership.active },
      hasNoMembership = customer?.let { it.membership == null },
      hasMasterCard = fullMembership?.hasMastercard,
    )
  }
}
