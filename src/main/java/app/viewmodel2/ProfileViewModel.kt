/*
 * Exposes the user's profile as LiveData and forwards profile edits to ProfileManager. Each call
 * to observableProfile launches a fresh fetch on the main dispatcher and returns the same LiveData
 * at once, so the value arrives later. setProfile lets a caller replace that value directly.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.ApolloResponse
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.UpdateUserProfileMutation
import com.lanvarel.android.sdk.networking.model.graphql.profile.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.profile.ProfileManager

class ProfileViewModel: ViewModel(), KoinComponent {

    private val profileRepository: ProfileManager by inject()
    private val profile = MutableLiveData<Profile>()

    fun observableProfile(): LiveData<Profile> {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Any non-success result or thrown exception publishes null, so observers see null
                // for a failed fetch.
                when(val result = profileRepository.getProfile()) {
                    is Result.Success -> profile.value = result.data
                    else -> {
                        profile.value = null
                    }
                }
            } catch (e: Exception) {
                profile.value = null
            }

        }
        return profile
    }

    /**
     * Sets value rather than posting it, so it must be called on the main thread.
     */
    fun setProfile(profile: Profile?) {
        this.profile.value = profile
    }

    suspend fun updateProfile(
        firstName: String?,
        lastName: String?,
        displayName: String?,
        addressLine1: String?,
        addressLine2: String?,
        city: String?,
        dayOfBirth: Int?,
        monthOfBirth: Int?,
        phone: String?,
        zip: String?,
        state: String?,
        email: String?
    ): ApolloResponse<UpdateUserProfileMutation.Data> {
        // Passes all twelve fields through in the same order, nulls included, and returns the raw
        // Apollo response for the caller to check.
        return profileRepository.updateProfile(
            firstName, lastName, displayName, addressLine1, addressLine2,
            city, dayOfBirth, monthOfBirth, phone, zip, state, email
        )
    }


}
