package app.player.dialog

/**
 * Listener that notifies when a selection of a particular track has been made by the user
 */
interface SelectionListener {

    /**
     * Each callback receives the tapped row's position in that page's list.
     */
    fun setVideoQuality(quality: Int?)

    fun setAudioLanguage(selectedAudioTrack: Int?)

    fun setSubtitle(selectedSubtitle: Int?)
}
