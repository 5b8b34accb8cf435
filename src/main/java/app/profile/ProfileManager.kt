/*
 * Reads and updates the user profile found under data.me.profile through a GraphQL client that
 * Koin injects. getProfile folds every outcome into a Result: a profile present becomes Success,
 * missing data becomes an Error built from the first GraphQL error, and a thrown exception becomes
 * an Error with the network code. updateProfile forwards its fields unchanged and returns the raw
 * Apollo response, leaving error handling to the caller.
 */
package app.profile

import com.apollographql.apollo3.api.ApolloResponse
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
    /**
     * Koin resolves this lazily on first access, and in getProfile that first access sits inside
     * the try block.
     */
    private val api: GraphQlClient by inject()

    /**
     * Fetch user Profile information. The boolean parameter is passed on to the client.
     */
    suspend fun getProfile(ignoreCache: Boolean = false): Result<Profile> {
        return try {
            val profileResponse = api.fetchProfile(ignoreCache)
            // The generated GraphQL type is written to JSON and parsed back as the SDK Profile, so
            // only fields whose JSON names match are copied and the rest keep Profile's defaults.
            profileResponse.data?.me?.profile?.let {
                val gson = Gson()
                // Because let is inline, this return leaves getProfile at once and skips the error
                // path below.
                return Result.Success(
                    data = gson.fromJson<Profile>(
                        gson.toJson(it),
                        Profile::class.java
                    )
                )
            }
            // Without a profile, report the first GraphQL error or a generic message
            val fault = Fault(
                message = profileResponse.errors?.firstOrNull()?.message
                    ?: "Error loading user profile."
            )
            Result.Error(error = fault)
        } catch (e: Exception) {
            // Any exception is reported with the network error code, including a Gson parse
            // failure.
            Result.Error(
                error = Fault(
                    code = Fault.ErrorType.NetworkError.value,
                    cause = e,
                    message = e.message
                )
            )
        }
    }

    /**
     * Updates the user profile.
     * @return the mutation's ApolloResponse
     */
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
        // Unlike getProfile there is no try here, so client exceptions reach the caller directly.
        return api.updateUserProfile(
            firstName, lastName, displayName, addressLine1, addressLine2, city,
            dayOfBirth, monthOfBirth, phone, zip, state, email
        )
    }
}
