/*
 * Parses promos from JSON with Gson and sorts them by their natural order. Promos without an
 * expirationDate sort first and compare equal to each other. Because sorted() is stable, they keep
 * their input order, and the dated ones follow from soonest to latest.
 */
package com.lanvarel.android.model.account

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** Promos as the account API sends them, sorted by their expiration dates. */
class PromoOrderTest {

    private fun promo(json: String): Promo = Gson().fromJson(json, Promo::class.java)

    @Test
    fun promosWithoutAnExpirationDateSortBeforeDatedOnes() {
        val later = promo("""{"campaign":"later","expirationDate":"12/31/2030 11:59:59"}""")
        val undated = promo("""{"campaign":"undated"}""")
        val sooner = promo("""{"campaign":"sooner","expirationDate":"01/15/2030 10:00:00"}""")
        val alsoUndated = promo("""{"campaign":"also undated"}""")

        val sorted = listOf(later, undated, sooner, alsoUndated).sorted()

        assertEquals(listOf("undated", "also undated", "sooner", "later"), sorted.map { it.campaign })
        assertEquals(0, undated.compareTo(alsoUndated))
    }
}
