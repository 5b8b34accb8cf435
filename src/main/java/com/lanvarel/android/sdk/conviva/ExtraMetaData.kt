/*
 * Carries a content item's genres either as numeric ids or as names, and renders them as one
 * comma-separated string, resolving ids through the remote config's genre list. It is made
 * Parcelable by hand: writeToParcel and the nested Creator must stay in step, field for field.
 * Equality and hashing compare both lists.
 */
package com.lanvarel.android.sdk.conviva

import android.os.Parcel
import android.os.Parcelable
import app.remoteconfig.RemoteConfig
import java.util.ArrayList

class ExtraMetaData(
    private val genreIds: List<Int>?,
    private val genres: List<String>?,
) : Parcelable {
    /**
     * Ids win whenever genreIds is non-null: names then come from the config in the config's
     * order, so ids [2, 1] against config genres Action(1), Drama(2) give "Action, Drama", and an
     * empty id list gives "" without consulting genres. Only when genreIds is null are the stored
     * names joined.
     */
    fun getGenreNames(): String? {
        genreIds?.let { genreIdsList ->
            val genreNamesList = StringBuilder()
            val genreConfig = RemoteConfig.getConfigValues().getGenreConfig()
            genreConfig
                .genres
                .forEach { genre ->
                    genreIdsList.forEach { genreId ->
                        if (genre?.id == genreId) {
                            // The separator goes only between names, never before the first one.
                            if (genreNamesList.isNotEmpty()) {
                                genreNamesList.append(", ")
                            }
                            genreNamesList.append(genre?.name)
                        }
                    }
                }
            return genreNamesList.toString()
        } ?: genres?.let { genresList ->
            if (genresList.isEmpty()) {
                // An empty name list yields null, unlike an empty id list.
                return null
            }
            return genresList.joinToString(separator = ", ")
        } ?: return null
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ExtraMetaData) {
            return false
        }
        if (this.genreIds != other.genreIds) {
            return false
        }
        if (this.genres != other.genres) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = genreIds?.hashCode() ?: 0
        result = 31 * result + (genres?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "ExtraMetaData(genreIds=$genreIds, genres=$genres)"

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // A 0/1 presence flag comes before the size and the ids, so null survives the round trip
        // as distinct from an empty list.
        if (genreIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(genreIds.size)
            genreIds.forEach {
                out.writeInt(it)
            }
        }
        out.writeStringList(genres)
    }

    class Creator : Parcelable.Creator<ExtraMetaData> {
        override fun createFromParcel(parcel: Parcel): ExtraMetaData {
            val genreIdsList =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readInt())
                    }
                    list
                }
            // Read after the ids, matching the order in which they were written.
            val genreNameList = parcel.createStringArrayList()
            return ExtraMetaData(
                genreIdsList,
                genreNameList,
            )
        }

        override fun newArray(size: Int): Array<ExtraMetaData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraMetaData> = Creator()
    }
}
