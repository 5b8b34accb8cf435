/*
 * Models one season, including its numbering, description, genres, credits, air date, episodes,
 * pricing plans and images, and carries it through an Android Parcel. writeToParcel and the
 * private parcel constructor walk the fields in the same fixed order. Each nullable Int, nested
 * object and list is preceded by an int flag of 1 or 0. Lists also carry their size before the
 * elements. getCreditsByType reads only the credits field and returns the names of the credits
 * that match a type.
 */
package com.lanvarel.android.sdk.networking.model.graphql

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.Enums.CreditsType
import java.util.Date

data class Season(
    val name: String? = null,
    val productGroupId: Int? = null,
    val number: Int? = null,
    val description: Description? = null,
    val genres: List<String>? = arrayListOf(),
    val credits: List<Credit>? = null,
    val airDate: Date? = null,
    val releaseYear: String?,
    val duration: String?,
    val rating: Rating?,
    val episodes: Episodes? = null,
    val titleDetails: List<TitleDetail>? = null,
    val lockerContext: LockerContext? = null,
    val orderablePricingPlan: List<PricingPlan>? = null,
    val images: Images?
) : Parcelable {
    /**
     * Arguments are evaluated in declaration order, which mirrors writeToParcel. Reading one value
     * out of place shifts every later read. For example, when productGroupId was null, the writer
     * emitted only a 0. The reader then gets null and treats the next int as the flag for number.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            // The size follows the flag so the list can be given that capacity up front. Each
            // entry is then rebuilt by Credit.CREATOR, which reads its own fields from the same
            // parcel.
            val size = parcel.readInt()
            val list = ArrayList<Credit>(size)
            repeat(size) { list.add(Credit.CREATOR.createFromParcel(parcel)) }
            list
        } else null,
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) Rating.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) Episodes.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<TitleDetail>(size)
            repeat(size) { list.add(TitleDetail.CREATOR.createFromParcel(parcel)) }
            list
        } else null,
        if (parcel.readInt() != 0) LockerContext.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            val list = ArrayList<PricingPlan>(size)
            repeat(size) { list.add(PricingPlan.CREATOR.createFromParcel(parcel)) }
            list
        } else null,
        if (parcel.readInt() != 0) Images.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * Returns the names of credits whose type equals creditType.value. Credits with a null type or
     * null name are skipped, and the result is empty when credits is null. For example, entries
     * (value, "A"), (value, null) and (other, "B") give ["A"].
     */
    fun getCreditsByType(creditType: CreditsType) : List<String> {
        var tempList = ArrayList<String>()
        credits?.forEach {
            if (it.type != null && it.type == creditType.value) {
                it.name?.let { name -> tempList.add(name) }
            }
        }
        return tempList
    }

    /**
     * Fields must be written in exactly the order the private constructor reads them. Any reorder
     * or added field has to be matched there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (productGroupId != null) {
            parcel.writeInt(1)
            parcel.writeInt(productGroupId)
        } else {
            parcel.writeInt(0)
        }
        if (number != null) {
            parcel.writeInt(1)
            parcel.writeInt(number)
        } else {
            parcel.writeInt(0)
        }
        if (description != null) {
            parcel.writeInt(1)
            description.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Genres carry no presence flag because writeStringList marks a null list itself, and
        // createStringArrayList returns null for it.
        parcel.writeStringList(genres)
        if (credits != null) {
            parcel.writeInt(1)
            // Size is written after the flag so the reader knows how many Credit entries to
            // rebuild.
            parcel.writeInt(credits.size)
            for(element in credits)
            	element.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The Date goes through Java serialization, and the constructor casts readSerializable
        // back to Date?.
        parcel.writeSerializable(airDate)
        // Strings need no flag because writeString and readString carry null themselves.
        parcel.writeString(releaseYear)
        parcel.writeString(duration)
        if (rating != null) {
            parcel.writeInt(1)
            rating.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (episodes != null) {
            parcel.writeInt(1)
            episodes.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (titleDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(titleDetails.size)
            for(element in titleDetails)
            	element.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (lockerContext != null) {
            parcel.writeInt(1)
            lockerContext.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (orderablePricingPlan != null) {
            parcel.writeInt(1)
            parcel.writeInt(orderablePricingPlan.size)
            for(element in orderablePricingPlan)
            	element.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (images != null) {
            parcel.writeInt(1)
            images.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season {
            return Season(parcel)
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }
}
