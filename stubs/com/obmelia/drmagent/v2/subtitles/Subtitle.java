// Stand-in for the DRM agent SDK's subtitle cue (com.obmelia.drmagent.v2.subtitles; the SDK is not
// served): the type its subtitle parsers produce; nothing here reads a cue's members.
package com.obmelia.drmagent.v2.subtitles;

public class Subtitle {
}
