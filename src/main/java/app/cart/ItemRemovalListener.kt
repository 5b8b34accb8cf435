/*
 * Single-method callback asking that the item at a list position be removed.
 */
package app.cart

fun interface ItemRemovalListener {
    fun removeItem(position: Int)
}
