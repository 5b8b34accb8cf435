/*
 * Result is a sealed outcome type with one success variant and three failure variants, each
 * failure holding a Fault. Failures extend Result<Nothing>, so any of them fits a Result<T> of any
 * T. The accessors below let callers pull out data or the fault without matching on variants.
 */
package com.lanvarel.android.sdk.api

import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.device.Device

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: Fault) : Result<Nothing>()
    data class AccountError(val error: Fault) : Result<Nothing>()
    data class AssociationLimitViolationError(
        val error: Fault,
        val devices: List<Device>? = null
    ) : Result<Nothing>()

    /**
     * Gives data only for Success; for a nullable T, a null here may also be a Success holding
     * null.
     */
    val dataOrNull: T?
        get() {
            return when (this) {
                is Success -> this.data
                is Error -> null
                is AccountError -> null
                is AssociationLimitViolationError -> null
            }
        }

    /**
     * Every failure variant, including AssociationLimitViolationError, yields its Fault, and a new
     * variant must be added to both exhaustive whens.
     */
    val errorOrNull: Fault?
        get() {
            return when (this) {
                is Success -> null
                is Error -> this.error
                is AccountError -> this.error
                is AssociationLimitViolationError -> this.error
            }
        }
}
