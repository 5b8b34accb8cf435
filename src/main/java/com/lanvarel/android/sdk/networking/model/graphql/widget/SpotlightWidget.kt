/*
 * Holds a spotlight widget's button text, images, description, and its Fragments-typed item,
 * detail and child list, and converts it to and from an Android Parcel. Strings go in directly
 * because writeString accepts null. The other nullable fields each get an int marker, 0 for null
 * and 1 for present, ahead of their own writeToParcel output. CREATOR.createFromParcel must read
 * fields in the same order writeToParcel writes them, or every later value is misread.
 */
package com.lanvarel.android.sdk.networking.model.graphql.widget

import android.os.Parcel
import android.os.Parcelable

import com.lanvarel.android.sdk.networking.model.graphql.Images

data class SpotlightWidget(
    val buttonText: String?,
    val backgroundImage: Images?,
    val headlineImage: Images?,
    val description: String?,
    val item: Fragments?,
    val detail: Fragments?,
    val children: List<Fragments?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // buttonText and description need no marker, since readString returns null for a string
        // written as null.
        parcel.writeString(buttonText)
        if (backgroundImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            backgroundImage.writeToParcel(parcel, flags)
        }
        if (headlineImage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            headlineImage.writeToParcel(parcel, flags)
        }
        parcel.writeString(description)
        if (item == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            item.writeToParcel(parcel, flags)
        }
        if (detail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            detail.writeToParcel(parcel, flags)
        }

        // children is written as a marker, then the size, then a marker per element followed by
        // the element when it is present, so an empty list is written as 1, 0.
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            children.forEach {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpotlightWidget> {
        override fun createFromParcel(parcel: Parcel): SpotlightWidget {
            // The argument order mirrors the write order: buttonText, both images, description,
            // item, detail, then children.
            return SpotlightWidget(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Images.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Fragments.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Fragments.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val numOfChildren = parcel.readInt()
                    // numOfChildren sizes the list up front, and the loop then adds exactly that
                    // many entries, null or not.
                    val listOfChildren = ArrayList<Fragments?>(numOfChildren)
                    (0 until numOfChildren).forEach {
                        val isNotNull = parcel.readInt()
                        listOfChildren += if (isNotNull == 0) null else Fragments.CREATOR.createFromParcel(parcel)
                    }
                    listOfChildren
                }
            )
        }

        override fun newArray(size: Int): Array<SpotlightWidget?> {
            return arrayOfNulls(size)
        }
    }
}
