/*
 * Represents the schema's physical transaction statuses as enum constants, translating raw status
 * strings and keeping UNKNOWN__ as the catch-all for any value missing from this list.
 */
package com.lanvarel.android.sdk.graphql.type

import com.apollographql.apollo3.api.EnumType

enum class PhysicalTransactionStatusEnum(val rawValue: String) {
  UNDEFINED("UNDEFINED"),
  RESERVATION("RESERVATION"),
  RESERVATIONANDEXPIRED("RESERVATIONANDEXPIRED"),
  RENTING("RENTING"),
  RETURNED("RETURNED"),
  RETURNEDAFTERPURCHASE("RETURNEDAFTERPURCHASE"),
  DIDNOTRETURN("DIDNOTRETURN"),
  RENTALNOTRETURNED("RENTALNOTRETURNED"),
  ATKIOSK("ATKIOSK"),
  PURCHASED("PURCHASED"),
  PARTIALRETURN("PARTIALRETURN"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * Declares the eleven statuses to Apollo and leaves out UNKNOWN__, so only these eleven names
     * count as declared values.
     */
    val type: EnumType = EnumType(
      "PhysicalTransactionStatusEnum",
      listOf(
        UNDEFINED.rawValue,
        RESERVATION.rawValue,
        RESERVATIONANDEXPIRED.rawValue,
        RENTING.rawValue,
        RETURNED.rawValue,
        RETURNEDAFTERPURCHASE.rawValue,
        DIDNOTRETURN.rawValue,
        RENTALNOTRETURNED.rawValue,
        ATKIOSK.rawValue,
        PURCHASED.rawValue,
        PARTIALRETURN.rawValue
      )
    )

    /**
     * Returns the same eleven constants in declaration order, without UNKNOWN__.
     */
    fun knownValues() = arrayOf(UNDEFINED, RESERVATION, RESERVATIONANDEXPIRED, RENTING, RETURNED, RETURNEDAFTERPURCHASE, DIDNOTRETURN, RENTALNOTRETURNED, ATKIOSK, PURCHASED, PARTIALRETURN)

    /**
     * A linear scan, so "RENTING" returns RENTING.
     */
    fun safeValueOf(rawValue: String) = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
