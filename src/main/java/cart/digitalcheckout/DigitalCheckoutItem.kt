package cart.digitalcheckout

/**
 * A representation of an item pertaining to DigitalCheckoutOneItemAdapter
 */
data class DigitalCheckoutItem(
        val title: String?,
        val subtitle: String?,
        val imageUrl: String?,
        val originalSubtotal: Double?,
        val subtotal: Double?)
