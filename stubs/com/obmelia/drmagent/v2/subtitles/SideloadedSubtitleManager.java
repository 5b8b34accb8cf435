// Stand-in for the DRM agent SDK's side-loaded subtitle manager (com.obmelia.drmagent.v2.subtitles;
// the SDK is not served): a subtitle file added for a track is read in whole (the stream is closed)
// and the track joins the content's subtitle tracks.
package com.obmelia.drmagent.v2.subtitles;

import com.obmelia.drmagent.v2.DRMContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SideloadedSubtitleManager {

    private final List<DRMContent.SubtitleTrack> tracks;
    private final Map<DRMContent.SubtitleTrack, byte[]> documents = new HashMap<>();
    private final Map<DRMContent.SubtitleTrack, Long> offsets = new HashMap<>();

    public SideloadedSubtitleManager(List<DRMContent.SubtitleTrack> tracks) {
        this.tracks = tracks;
    }

    public void addSubtitles(DRMContent.SubtitleTrack track, InputStream stream, long offsetMs) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = stream) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        documents.put(track, out.toByteArray());
        offsets.put(track, offsetMs);
        tracks.add(track);
    }
}
