/*
 * Supplies the content lambda for an animated content switch keyed on a Boolean, drawing the
 * scrollable profile body only when the target state is false and nothing when it is true. The
 * body starts with the membership section and then adds loyalty rows depending on the nullable
 * flags in ScreenState. The MasterCard row only appears inside the loyalty group. The account
 * settings row is always shown, followed by an optional centred footer text. The vertical part of
 * contentPadding goes on the whole column and the horizontal part on each row and divider, so row
 * contents and dividers line up.
 */
package se.sj.android.profile.profile

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Train
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import se.sj.android.profile.R

/**
 * Every callback is passed straight to one row or to the membership section; none is called here.
 */
internal class ProfileScreenProfileScreenClosure3x3(
  private val contentPadding: PaddingValues,
  private val state: ScreenState,
  private val onProfilePictureClick: () -> Unit,
  private val onPointAccountClick: () -> Unit,
  private val onPointShopClick: () -> Unit,
  private val onRegisterPointsClick: () -> Unit,
  private val onMasterCardClick: () -> Unit,
  private val onAccountSettingsClick: () -> Unit,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
  @Composable
  override operator fun invoke(
    scope: AnimatedContentScope,
    targetState: Boolean,
  ) {
    // When targetState is true, this branch leaves the animated container empty for that state.
    // The scope parameter is not used.
    if (!targetState) {
      // Padding comes before fillMaxSize and verticalScroll, so the scrolling area sits inside the
      // vertical insets.
      Column(
        modifier = Modifier
          .padding(contentPadding.verticalPadding)
          .fillMaxSize()
          .verticalScroll(rememberScrollState()),
      ) {
        MembershipSection(
          Modifier.fillMaxWidth(),
          state.membershipSectionState,
          onProfilePictureClick,
        )
        // The loyalty rows show unless either flag is explicitly true, so null on both counts as
        // an active membership. Example: hasNoMembership = null and hasInactiveMembership = false
        // shows the loyalty rows and no footer.
        if (state.hasNoMembership != true && state.hasInactiveMembership != true) {
          ListItem(
            onClick = onPointAccountClick,
            contentPadding = contentPadding.horizontalPadding,
            leadingContent = {
              Icon(
                imageVector = Icons.Default.Train,
                contentDescription = stringResource(R.string.loyaltyAccount_content_button_label),
              )
            },
            headlineContent = {
              Text(stringResource(R.string.loyaltyAccount_content_button_label))
            },
          )
          // Each row is followed by its own divider, so a divider also sits under the last row of
          // the group.
          HorizontalDivider(modifier = Modifier.padding(contentPadding.horizontalPadding))
          ListItem(
            onClick = onPointShopClick,
            contentPadding = contentPadding.horizontalPadding,
            leadingContent = {
              Icon(
                imageVector = Icons.Default.ShoppingCart,
                contentDescription = stringResource(R.string.loyaltyShop_content_button_label),
              )
            },
            headlineContent = {
              Text(stringResource(R.string.loyaltyShop_content_button_label))
            },
          )
          HorizontalDivider(modifier = Modifier.padding(contentPadding.horizontalPadding))
          ListItem(
            onClick = onRegisterPointsClick,
            contentPadding = contentPadding.horizontalPadding,
            leadingContent = {
              Icon(
                imageVector = Icons.Default.Add,
                contentDescription = stringResource(R.string.loyaltyRegister_content_button_label),
              )
            },
            headlineContent = {
              Text(stringResource(R.string.loyaltyRegister_content_button_label))
            },
          )
          HorizontalDivider(modifier = Modifier.padding(contentPadding.horizontalPadding))
          // Checked only inside the membership group, so hasMasterCard = true has no effect when
          // the user has no membership or an inactive one.
          if (state.hasMasterCard == true) {
            ListItem(
              onClick = onMasterCardClick,
              contentPadding = contentPadding.horizontalPadding,
              leadingContent = {
                Icon(
                  painter = painterResource(R.drawable.mastercard_24dp),
                  contentDescription = stringResource(R.string.paymentModule_addPayment_button_accessibility),
                )
              },
              headlineContent = {
                Text(stringResource(R.string.orderedCards_masterCardTitle_label))
              },
            )
            HorizontalDivider(modifier = Modifier.padding(contentPadding.horizontalPadding))
          }
        }
        // This row is outside every condition, so it renders for every membership state.
        ListItem(
          onClick = onAccountSettingsClick,
          contentPadding = contentPadding.horizontalPadding,
          leadingContent = {
            Icon(
              imageVector = Icons.Outlined.AccountCircle,
              contentDescription = stringResource(R.string.account_settings_action),
            )
          },
          headlineContent = {
            Text(stringResource(R.string.account_settings_action))
          },
        )
        HorizontalDivider(modifier = Modifier.padding(contentPadding.horizontalPadding))
        // Uses the same ordering as the action button: hasNoMembership wins if both flags are
        // true. Example: false and true gives the inactive-loyalty text, and null on both gives no
        // footer at all.
        if (state.hasNoMembership == true) {
          // The 32.dp top padding is applied before the horizontal content padding, so it
          // separates the text from the last divider without changing its side alignment.
          Text(
            text = stringResource(R.string.account_register_text),
            modifier = Modifier.fillMaxWidth()
              .padding(top = 32.dp)
              .padding(contentPadding.horizontalPadding),
            textAlign = TextAlign.Center,
          )
        } else if (state.hasInactiveMembership == true) {
          Text(
            text = stringResource(R.string.account_inactiveLoyalty_label),
            modifier = Modifier.fillMaxWidth()
              .padding(top = 32.dp)
              .padding(contentPadding.horizontalPadding),
            textAlign = TextAlign.Center,
          )
        }
      }
    }
  }
}
