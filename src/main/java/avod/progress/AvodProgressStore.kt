/*
 * Keeps per-title playback progress in a private SharedPreferences file. Each id holds a JSON
 * string with the progress value and the save time in epoch milliseconds. getAllProgress parses
 * every entry into PlaybackProgressData and sorts them most recent first, while removeProgress and
 * clear delete one entry or all of them.
 */
package avod.progress

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

class AvodProgressStore(private val context: Context) {
  private val preferences: SharedPreferences =
      context.getSharedPreferences("avod_playback_progress", Context.MODE_PRIVATE)

  fun getProgressSeconds(id: String): Int {
    // Returns -1 when nothing is stored for the id or when the JSON lacks progressSeconds.
    val raw = preferences.getString(id, null) ?: return -1
    return JSONObject(raw).optInt("progressSeconds", -1)
  }

  fun saveProgress(id: String, positionMs: Int) {
    // Positions of 1 or less are not saved, so a call with 0 or 1 leaves any earlier entry as it
    // was.
    if (positionMs <= 1) return

    preferences.edit().putInt(id, positionMs).apply()
    preferences
        .edit()
        .putString(
            id,
            JSONObject()
                .put("progressSeconds", positionMs)
                .put("lastViewDate", System.currentTimeMillis())
                .toString(),
        )
        .apply()
  }

  fun getAllProgress(): ArrayList<PlaybackProgressData> {
    val averageItem = preferences.all

    val resp = ArrayList<PlaybackProgressData>()
    for ((id, value) in averageItem) {
      // Every stored value must be JSON holding lastViewDate and every key must parse as an Int,
      // because getLong and toInt throw otherwise.
      val item = JSONObject(value.toString())
      val persisted =
          PlaybackProgressData(
              id.toInt(),
              item.optInt("progressSeconds", -1),
              item.getLong("lastViewDate"),
          )
      resp.add(persisted)
    }

    if (resp.isNotEmpty() && resp.size > 1) {
      resp.sortWith(LastViewDateComparator())
    }
    return resp
  }

  fun removeProgress(id: String) {
    preferences.edit().remove(id).apply()
  }

  fun clear() {
    preferences.edit().clear().apply()
  }

  // Orders entries with the most recently viewed first.
  class LastViewDateComparator : Comparator<PlaybackProgressData> {
    override fun compare(lhs: PlaybackProgressData, rhs: PlaybackProgressData): Int {
      // Passing rhs first sorts in descending order, so entries with dates 100 and 200 come out as
      // 200, 100.
      return compareValues(rhs.lastViewDate, lhs.lastViewDate)
    }
  }
}
