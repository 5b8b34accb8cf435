/*
 * Holds one stored progress entry: the title id, the progress value, and the last view time in
 * epoch milliseconds.
 */
package avod.progress

data class PlaybackProgressData(
    val titleId: Int,
    val progressSeconds: Int,
    val lastViewDate: Long,
) {
  override fun toString(): String {
    return "AvodProgressPersistedData(titleId=$titleId, progressSeconds=$progressSeconds, lastViewDate=$lastViewDate)"
  }
}
