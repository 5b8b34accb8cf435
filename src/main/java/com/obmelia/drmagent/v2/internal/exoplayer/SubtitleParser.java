package com.obmelia.drmagent.v2.internal.exoplayer;

import com.obmelia.drmagent.v2.subtitles.Subtitle;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Allows for parsing of subtitle data streams
 */
public interface SubtitleParser {

    /**
     * True if this parser can create the subtitle data based on the mimetype.
     * @param mimeType the mimetype of the subtitles.
     * @return true if it can parse the subtitles, false otherwise.
     */
    boolean canParse(String mimeType);

    /**
     * Parses the subtitle data from input stream.
     * @param inputStream to read.
     * @param timeUs  time basis for the subtitle.
     * @return the parsed subtitles.
     * @throws IOException if a reading from the input stream fails.
     */
    List<Subtitle> parseSubtitles(InputStream inputStream, long timeUs) throws IOException;
}
