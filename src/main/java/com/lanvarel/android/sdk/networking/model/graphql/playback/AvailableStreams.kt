/*
 * Holds playback data (a VMAP address, closed captions, two lists of StreamInfo and cue point
 * strings) and copies it into an Android Parcel and back. A Parcel stores no field names, so
 * writeToParcel and Creator.createFromParcel must visit the fields in the same order. Each
 * nullable list is written as a presence int (0 for null, 1 otherwise), then a size, then each
 * element through the element's own writeToParcel. StreamInfo frames its enum fields the same way,
 * so changing the write order in either class needs the matching change on the read side.
 */
package com.lanvarel.android.sdk.networking.model.graphql.playback

import android.os.Parcel
import android.os.Parcelable
import com.lanvarel.android.sdk.model.room.ClosedCaption
import java.util.ArrayList

data class AvailableStreams(
    val vmapUrl: String? = null,
    val closedCaptions: List<ClosedCaption>? = null,
    val name: String? = null,
    val redboxTitleId: String? = null,
    val viewContentReference: String? = null,
    val streams: List<StreamInfo>? = null,
    val avodStreams: List<StreamInfo>? = null,
    val cuePoints: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailableStreams> = Creator()
    }

    class Creator : Parcelable.Creator<AvailableStreams> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them; reading one out of step
         * shifts every later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): AvailableStreams {
            return AvailableStreams(
                vmapUrl = parcel.readString(),
                closedCaptions = parcel.readInt().let { empty ->
                    if (empty == 0) {
                        null
                    } else {
                        val captionCount = parcel.readInt()
                        val captionList = ArrayList<ClosedCaption>(captionCount)
                        // Each caption consumes its own bytes from the shared parcel, which leaves
                        // the read position at the next field.
                        repeat(captionCount) {
                            captionList.add(ClosedCaption.CREATOR.createFromParcel(parcel))
                        }
                        captionList
                    }
                },
                name = parcel.readString(),
                redboxTitleId = parcel.readString(),
                viewContentReference = parcel.readString(),
                streams = parcel.readInt().let { empty ->
                    if (empty == 0) {
                        null
                    }
                    else {
                        val streamCount = parcel.readInt()
                        val streamList = ArrayList<StreamInfo>(streamCount)
                        repeat(streamCount) {
                            streamList.add(StreamInfo.CREATOR.createFromParcel(parcel))
                        }
                        streamList
                    }
                },
                avodStreams = parcel.readInt().let { empty ->
                    if (empty == 0) {
                        null
                    }
                    else {
                        val streamCount = parcel.readInt()
                        val streamList = ArrayList<StreamInfo>(streamCount)
                        repeat(streamCount) {
                            streamList.add(StreamInfo.CREATOR.createFromParcel(parcel))
                        }
                        streamList
                    }
                },
                cuePoints = parcel.createStringArrayList()
            )
        }

        /**
         * The framework calls this to allocate arrays when unparcelling; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<AvailableStreams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vmapUrl)
        // Presence flag first, then size, then elements; changing this shape requires the same
        // change in createFromParcel.
        if (closedCaptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(closedCaptions.size)
            for (caption in closedCaptions) {
                // flags are passed through, so each caption is written with the same options as
                // its parent.
                caption.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(redboxTitleId)
        parcel.writeString(viewContentReference)
        if (streams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(streams.size)
            for (stream in streams) {
                stream.writeToParcel(parcel, flags)
            }
        }
        if (avodStreams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avodStreams.size)
            for (stream in avodStreams) {
                stream.writeToParcel(parcel, flags)
            }
        }
        parcel.writeStringList(cuePoints)
    }
}
