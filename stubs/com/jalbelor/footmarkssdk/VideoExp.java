// Stand-in for the beacon SDK's video experience, which the copy in src/main/java
// (com/jalbelor/footmarkssdk) builds but lacks: reads the provider, display type and url of the
// experience's content, as its other experiences (ImageExp, UrlExp) read theirs.
package com.jalbelor.footmarkssdk;

import com.google.gson.JsonObject;

public class VideoExp extends BaseExp {
    FMVideoProvider provider;
    FMDisplayType displayType;
    String url;

    public VideoExp(JsonObject data) {
        super("", data);
    }

    public VideoExp(String eventId, JsonObject data) {
        super(eventId, data);
    }

    @Override
    protected void parseAttributes() {
        provider = FMVideoProvider.getVideoProviderForString(Utils.getStringElem(content, "provider"));
        displayType = FMDisplayType.getDisplayTypeForString(Utils.getStringElem(content, "displayType"));
        url = Utils.getStringElem(content, "url");
    }
}
