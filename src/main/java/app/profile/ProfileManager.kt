package app.profile

import api.ApiResponse
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.ProfileQuery
import com.lanvarel.android.sdk.graphql.UpdateUserProfileMutation
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.profile.Profile
import app.graphql.GraphQlClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfileManager : KoinComponent {
    private val api: GraphQlClient by inject()

    /**
     * Fetch user Profile information. The boolean parameter is passed on to the client.
     */
    suspend fun getProfile(ignoreCache: Boolean = false): Result<Profile> {
        // Any exception from the fetch or the Gson conversion below lands in the catch block and
        // is reported as a network error.
        return try {
            val profileResponse = api.fetchProfile(ignoreCache)
            // The return inside let exits getProfile; if no profile is present, execution falls
            // through to the error result.
            profileResponse.data?.me?.profile?.let {
                // Serializes the query's profile and parses it back to convert it into the
                // networking Profile model. Fields carry over only where their JSON names match.
                val gson = Gson()
                return Result.Success(
                    data = gson.fromJson<Profile>(
                        gson.toJson(it),
                        Profile::class.java
                    )
                )
            }
            // Without a profile, report the first GraphQL error or a generic message
            val fault = Fault(
                errorMessage = profileResponse.errors?.firstOrNull()?.message
                    ?: "Error loading user profile."
            )
            Result.Error(fault = fault)
        } catch (e: Exception) {
            Result.Error(
                fault = Fault(
                    errorCode = Fault.ErrorType.NetworkError.value,
                    exception = e,
                    errorMessage = e.message
                )
            )
        }
    }

    /**
     * Updates the user profile.
     * @return an ApiResponse<UpdateUserProfileMutation.Data> object
     */
    suspend fun updateProfile(
        firstName: String?,
        lastName:  String?,
        zip: String?,
        phone: String?,
        yearOfBirth: String?,
        gender: String?,
        storeId: Int?,
        genre: String?,
        primetimeStoreId: Int?,
        primetimeStoreName: String?,
        height: String?,
        weight: String?
    ): ApiResponse<UpdateUserProfileMutation.Data> {
        // Exceptions from the client are not caught here; unlike getProfile, they propagate to the
        // caller.
        return api.updateUserProfile(
            firstName,
            lastName,
            zip,
            phone,
            yearOfBirth,
            gender,
            storeId,
            genre,
            primetimeStoreId,
            primetimeStoreName,
            height,
            weight
        )
    }
}
