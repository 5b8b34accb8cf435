/*
 * Callbacks CastManager uses to report session start and obtain a resume position.
 */
package cast

interface PlaybackListener {
    fun onCastStarted()

    val startPositionSeconds: Int
}
