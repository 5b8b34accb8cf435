/*
 * Carries the result of a social sign-in as a Parcelable data class, so it can pass between
 * Android components. The companion factories pick one of four response types and set only the
 * fields that case uses, leaving the rest null or false. The four is* flags are derived from
 * responseType when an instance is built. writeToParcel and CREATOR must read and write the fields
 * in the same order.
 */
package com.lanvarel.android.model.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Model that holds all the potential social login results.
 */
data class SocialSignInResponse(
    var responseType: Int = RESPONSE_TYPE_SUCCESS,
    var id: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var accessToken: String? = null,
    var error: String? = null,
    var emailPermissionGranted: Boolean = false,
    var ssoType: String? = null
) : Parcelable {
    /**
     * These are evaluated once, at construction, not on each read. Assigning responseType later
     * leaves the flags stale. copy and createFromParcel rebuild through the primary constructor
     * and so recompute them.
     */
    var isSuccess: Boolean = RESPONSE_TYPE_SUCCESS == responseType
    var isCancelled: Boolean = RESPONSE_TYPE_CANCEL == responseType
    var isError: Boolean = RESPONSE_TYPE_ERROR == responseType
    var isDetail: Boolean = RESPONSE_TYPE_DETAIL == responseType

    /**
     * this() runs the primary constructor with the default type 0, so the initializers above first
     * mark the object as a success. The lines below rerun the comparisons; without them,
     * newCancelResponse would report isSuccess true and isCancelled false.
     */
    constructor(responseType: Int) : this() {
        this.responseType = responseType

        this.isSuccess = RESPONSE_TYPE_SUCCESS == responseType
        this.isCancelled = RESPONSE_TYPE_CANCEL == responseType
        this.isError = RESPONSE_TYPE_ERROR == responseType
        this.isDetail = RESPONSE_TYPE_DETAIL == responseType
    }

    fun isEmailPermissionGranted(): Boolean = emailPermissionGranted

    fun isEmailPermissionNotGranted(): Boolean = emailPermissionGranted.not()

    /**
     * The type codes are private, so callers build responses through the factories below.
     */
    companion object {
        private const val RESPONSE_TYPE_SUCCESS = 0
        private const val RESPONSE_TYPE_CANCEL = 1
        private const val RESPONSE_TYPE_ERROR = 2
        private const val RESPONSE_TYPE_DETAIL = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialSignInResponse> {
            // Reads values in the order writeToParcel wrote them. The eighth value is an int that
            // becomes true for any nonzero value. Going through the primary constructor recomputes
            // the is* flags.
            override fun createFromParcel(parcel: Parcel): SocialSignInResponse {
                return SocialSignInResponse(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SocialSignInResponse?>? {
                return arrayOfNulls(size)
            }
        }

        /**
         * Use this method when instantiating an empty response because the login was canceled.
         */
        fun newCancelResponse(): SocialSignInResponse {
            return SocialSignInResponse(RESPONSE_TYPE_CANCEL)
        }

        /**
         * Use this method when instantiating an empty response because the login process presented
         * an error.
         */
        fun newErrorResponse(error: String?): SocialSignInResponse {
            // A null error stays null, and isError is still true because the type is 2.
            return SocialSignInResponse(RESPONSE_TYPE_ERROR).apply {
                this.error = error
            }
        }

        /**
         * Use this method when instantiating an empty response because the login succeeded.
         */
        fun newSuccessResponse(
            emailPermissionGranted: Boolean,
            accessToken: String?
        ): SocialSignInResponse {
            // id, email, the names and ssoType stay null; only the two given fields are set.
            return SocialSignInResponse(RESPONSE_TYPE_SUCCESS).apply {
                this.emailPermissionGranted = emailPermissionGranted
                this.accessToken = accessToken
            }
        }

        /**
         * Use this method when instantiating a response because the login succeeded and specific
         * details need to be passed around.
         */
        fun newDetailResponse(
            id: String?,
            email: String?,
            firstName: String?,
            lastName: String?,
            accessToken: String?
        ): SocialSignInResponse {
            return SocialSignInResponse(RESPONSE_TYPE_DETAIL).apply {
                this.id = id
                this.email = email
                this.firstName = firstName
                this.lastName = lastName
                this.accessToken = accessToken
            }
        }
    }

    override fun describeContents(): Int = 0
    /**
     * The write order must match the argument order in createFromParcel. The is* flags are not
     * written, because reading recomputes them from responseType.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(responseType)
        out.writeString(id)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(accessToken)
        out.writeString(error)
        out.writeInt(if (emailPermissionGranted) 1 else 0)
        out.writeString(ssoType)
    }
}
