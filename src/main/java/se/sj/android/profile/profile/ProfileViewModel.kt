/*
 * Builds the profile screen's UiState in a composable function that collects the repository's
 * customer and full-membership flows and adds a local picture-loading flag. The action methods
 * launch coroutines in viewModelScope to log out, delete the stored profile picture, or show
 * picture loading for a short time after one is picked. Instances come from the assisted Factory,
 * which passes in the SavedStateRegistry that the base class takes.
 */
package se.sj.android.profile.profile

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.sj.android.fagus.common.molecule.MoleculeViewModel
import se.sj.android.msal.AuthManager
import se.sj.android.profile.repository.CustomerRepository
import se.sj.android.profile.repository.FullCustomerMembership
import se.sj.android.profile.repository.SessionCustomer
import se.sj.android.profile.repository.getProfilePictureFile
import androidx.savedstate.SavedStateRegistry

internal class ProfileViewModel @AssistedInject constructor(
  private val customerRepository: CustomerRepository,
  private val authManager: AuthManager,
  @ApplicationContext private val context: Context,
  @Assisted savedStateRegistry: SavedStateRegistry,
) : MoleculeViewModel<ProfileViewModel.UiState>(savedStateRegistry) {

  @Composable
  override fun uiState(): UiState {
    val customer by customerRepository.customer.collectAsState()
    // Starts as null until the membership flow emits, and isLoading depends on that null.
    val fullCustomerMembership by customerRepository.fullCustomerMembership.collectAsState(null)

    // Loading until the customer is known and, for members, their full membership has arrived
    val isLoading = customer == null || (customer?.membership != null && fullCustomerMembership == null)
    return UiState(
      fullCustomerMembership = fullCustomerMembership,
      customer = customer,
      isLoading = isLoading,
      isProfilePictureLoading = isProfilePictureLoading.value,
    )
  }

  /**
   * Held as Compose state so that writing it makes uiState produce a new UiState. Both picture
   * actions set it to true and then clear it after a fixed delay.
   */
  private val isProfilePictureLoading = mutableStateOf(false)

  fun logOut() {
    viewModelScope.launch {
      authManager.logOut()
    }
  }

  fun removeProfilePicture() {
    // Throws IllegalStateException if no customer is loaded, before the loading flag is set.
    val currentCustomer = checkNotNull(customerRepository.customer.value) {
      "No customer when removing profile picture"
    }
    isProfilePictureLoading.value = true
    viewModelScope.launch {
      currentCustomer.getProfilePictureFile(context.filesDir).delete()
      // Keeps the loading flag on for 300 ms after the file delete returns.
      delay(300)
      isProfilePictureLoading.value = false
    }
  }

  fun onProfilePicturePicked() {
    isProfilePictureLoading.value = true
    viewModelScope.launch {
      delay(700)
      isProfilePictureLoading.value = false
    }
  }

  @AssistedFactory
  interface Factory {
    fun create(savedStateRegistry: SavedStateRegistry): ProfileViewModel
  }

  /**
   * Note that [fullCustomerMembership] and [customer] are nullable because they are null until available.
   */
  data class UiState(
    val fullCustomerMembership: FullCustomerMembership?,
    val customer: SessionCustomer?,
    val isLoading: Boolean,
    val isProfilePictureLoading: Boolean,
  )
}
