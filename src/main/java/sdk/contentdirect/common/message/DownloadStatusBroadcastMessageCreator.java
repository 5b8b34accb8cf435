/*
 * Parcelable.Creator behind DownloadStatusBroadcastMessage.CREATOR: it rebuilds a message from a
 * parcel and allocates typed arrays for the framework.
 */
package sdk.contentdirect.common.message;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadStatusBroadcastMessageCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new DownloadStatusBroadcastMessage(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DownloadStatusBroadcastMessage[size];
    }
}
