/*
 * Names two download actions, COMPLETE and REMOVE, each carrying a Long code.
 */
package app.di2

enum class DownloadAction(val value: Long) {
    COMPLETE(0),
    REMOVE(1)
}
