/*
 * Receives each point apply or remove toggle, keyed by productRef and row position.
 */
package app.cart

interface UsePointsListener {
    fun onPointsApplied(productRef: Int, position: Int)
    
    fun onPointsRemoved(productRef: Int, position: Int)
}
