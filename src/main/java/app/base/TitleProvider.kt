/*
 * Supplies a screen title; BaseFullScreenDialogFragment sends it to analytics.
 */
package app.base

interface TitleProvider {
    fun getTitle(): String
}
