// Stand-in for the Cast receiver SDK for Android TV (com.google.android.gms:play-services-cast-tv,
// not served by any registry). This device runs no cast receiver, so getInstance() gives null, as
// it does before a receiver is initialised; callers skip their cast receiver work then.
package com.google.android.gms.cast.tv;

import androidx.annotation.Nullable;
import com.google.android.gms.cast.AdBreakClipInfo;
import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.cast.AdBreakStatus;
import android.support.v4.media.session.MediaSessionCompat;
import java.util.List;

public final class CastReceiverContext {

    private CastReceiverContext() {
    }

    @Nullable
    public static CastReceiverContext getInstance() {
        return null;
    }

    public MediaManager getMediaManager() {
        throw new IllegalStateException("no cast receiver on this device");
    }

    public interface MediaManager {
        void setSessionCompatToken(@Nullable MediaSessionCompat.Token token);

        MediaStatusModifier getMediaStatusModifier();

        void broadcastMediaStatus();
    }

    public interface MediaStatusModifier {
        MediaStatusModifier setIsPlayingAd(boolean isPlayingAd);

        MediaStatusModifier setAdBreakStatus(@Nullable AdBreakStatus adBreakStatus);

        MediaInfoModifier getMediaInfoModifier();
    }

    public interface MediaInfoModifier {
        MediaInfoModifier setAdBreakClips(List<AdBreakClipInfo> adBreakClips);

        MediaInfoModifier setAdBreaks(List<AdBreakInfo> adBreaks);
    }
}
