/*
 * Names three purchase kinds, Rent, Buy and Avod, with no attached values.
 */
package app.di2

enum class PurchaseType {
    Rent,
    Buy,
    Avod
}
