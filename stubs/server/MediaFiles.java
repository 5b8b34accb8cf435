// Part of the stand-in for the app's own backend servers (see BackendServer.java): the media and web
// files that its answers point at, made in memory from the seed, nothing canned. Under /media/: the
// stream of each title that Accounts hands out (/media/{redboxTitleId}/dash.mpd), a DASH manifest of
// the title's duration with a video track, an audio track for each of its audioLanguages and a
// subtitles track for each of its subtitles (an episode takes its show's), whose segments are
// fragmented MP4 (MediaSegments) and whose subtitles, like the title's captions.vtt, are WebVTT text;
// the streams carry no DRM, so a licence request (/drm/...) is refused. Under /media/live/: each live TV
// channel as a live HLS stream of such segments. Any image under /media/ is a
// placeholder PNG of one solid colour for each title (the title whose images name it; else each file
// its own). Under /web/: the seed's pages as plain HTML (other /web/ paths go on to RestApi). At start
// the seed's URLs are pointed at the address the server runs on.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static server.BackendServer.text;

final class MediaFiles {

    /** The address that the seed's URLs name. */
    private static final String SEED_BASE = "http://127.0.0.1:8088/";
    private static final int SEGMENT_SECONDS = 300;
    private static final int LIVE_SEGMENT_SECONDS = 10, LIVE_WINDOW = 8;

    private final BackendServer server;
    private final HttpHandler rest;
    /** Image path to the product group id of the title whose images name it. */
    private final Map<String, String> titleOfImage = new HashMap<>();

    MediaFiles(BackendServer server, HttpServer http, HttpHandler rest) {
        this.server = server;
        this.rest = rest;
        rebase(server.state, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        for (JsonElement product : server.array("products")) images(product.getAsJsonObject());
        http.createContext("/media/", this::media);
        http.createContext("/drm/", exchange -> BackendServer.refuse(exchange, 403, 403, "No licence: the streams carry no DRM."));
        http.createContext("/web/", this::web);
    }

    /** Points every URL of the seed's address at the server's own. */
    private static void rebase(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (isSeedUrl(entry.getValue())) entry.setValue(new JsonPrimitive(base + entry.getValue().getAsString().substring(SEED_BASE.length())));
                else rebase(entry.getValue(), base);
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isSeedUrl(array.get(i))) array.set(i, new JsonPrimitive(base + array.get(i).getAsString().substring(SEED_BASE.length())));
                else rebase(array.get(i), base);
            }
        }
    }

    private static boolean isImage(JsonElement value) {
        return value.isJsonPrimitive() && value.getAsString().startsWith("http");
    }

    private static boolean isSeedUrl(JsonElement value) {
        return value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() && value.getAsString().startsWith(SEED_BASE);
    }

    private void images(JsonObject product) {
        if (product.has("images") && product.get("images").isJsonObject()) {
            for (Map.Entry<String, JsonElement> image : product.getAsJsonObject("images").entrySet()) {
                if (isImage(image.getValue())) titleOfImage.put(java.net.URI.create(image.getValue().getAsString()).getPath(), text(product.get("productGroupId")));
            }
        }
        if (product.has("children")) {
            for (JsonElement child : product.getAsJsonArray("children")) images(child.getAsJsonObject());
        }
    }

    // ---- /media/ ----

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring("/media/".length()).split("/");
        if (path.matches("(?i).*\\.(jpe?g|png|webp)$")) {
            String title = titleOfImage.get(path);
            boolean portrait = title != null && !path.contains("still");
            send(exchange, "image/png", png(portrait ? 200 : 320, portrait ? 300 : 180, colour(title != null ? title : path)));
            return;
        }
        if (parts[0].equals("live") && parts.length > 1) {
            live(exchange, path.substring("/media/live/".length()));
            return;
        }
        JsonObject product;
        synchronized (server) {
            JsonElement found = server.lookup(parts[0]);
            product = found.isJsonObject() && found.getAsJsonObject().has("duration") ? found.getAsJsonObject() : null;
        }
        String file = parts.length > 1 ? path.substring(("/media/" + parts[0] + "/").length()) : "";
        if (product == null) {
            BackendServer.refuse(exchange, 404, 404, "No such file: " + path);
        } else if (file.equals("dash.mpd")) {
            send(exchange, "application/dash+xml", manifest(product).getBytes(StandardCharsets.UTF_8));
        } else if (file.equals("captions.vtt")
                || file.matches("subtitles-[a-z]+\\.vtt") && codes(product, "subtitles").contains(file.substring(10, file.length() - 4))) {
            send(exchange, "text/vtt", subtitles(product).getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 3 && isTrack(product, parts[1]) && (parts[2].equals("init.mp4") || isSegment(product, parts[2]))) {
            // Each representation's one track: video, or the audio of its language.
            MediaSegments.Track track = new MediaSegments.Track(1, parts[1].equals("video") ? null : parts[1].substring(6));
            if (parts[2].equals("init.mp4")) {
                send(exchange, "video/mp4", MediaSegments.init(track));
            } else {
                long number = Long.parseLong(parts[2].substring(0, parts[2].length() - 4));
                long from = (number - 1) * SEGMENT_SECONDS;
                send(exchange, "video/mp4", MediaSegments.segment(number, from, Math.min(from + SEGMENT_SECONDS, seconds(product)), track));
            }
        } else {
            BackendServer.refuse(exchange, 404, 404, "No such file: " + path);
        }
    }

    /**
     * A live channel (/media/live/{name}.m3u8, as the seed's channels name their streams) as live HLS: a sliding
     * media playlist of the last LIVE_WINDOW segments whole by the clock, each LIVE_SEGMENT_SECONDS of video and
     * English audio in fragmented MP4 from the seconds since 1970 that it covers, and their init segment.
     */
    private void live(HttpExchange exchange, String file) throws IOException {
        String[] parts = file.split("/");
        String name = parts[0].replaceFirst("\\.m3u8$", "");
        boolean known = false;
        synchronized (server) {
            for (JsonElement channel : server.array("liveTvChannels")) {
                known |= java.net.URI.create(text(channel.getAsJsonObject().get("url"))).getPath().equals("/media/live/" + name + ".m3u8");
            }
        }
        long latest = System.currentTimeMillis() / 1000 / LIVE_SEGMENT_SECONDS - 1;
        MediaSegments.Track[] tracks = {new MediaSegments.Track(1, null), new MediaSegments.Track(2, "en")};
        if (known && parts.length == 1 && file.endsWith(".m3u8")) {
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n#EXT-X-TARGETDURATION:").append(LIVE_SEGMENT_SECONDS)
                    .append("\n#EXT-X-MEDIA-SEQUENCE:").append(latest - LIVE_WINDOW + 1).append("\n#EXT-X-MAP:URI=\"").append(name).append("/init.mp4\"\n");
            for (long number = latest - LIVE_WINDOW + 1; number <= latest; number++) {
                playlist.append("#EXTINF:").append(LIVE_SEGMENT_SECONDS).append(".0,\n").append(name).append('/').append(number).append(".m4s\n");
            }
            send(exchange, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
        } else if (known && parts.length == 2 && parts[1].equals("init.mp4")) {
            send(exchange, "video/mp4", MediaSegments.init(tracks));
        } else if (known && parts.length == 2 && parts[1].matches("[0-9]{1,15}\\.m4s") && Long.parseLong(parts[1].replace(".m4s", "")) <= latest) {
            long number = Long.parseLong(parts[1].replace(".m4s", ""));
            send(exchange, "video/mp4", MediaSegments.segment(number, number * LIVE_SEGMENT_SECONDS, (number + 1) * LIVE_SEGMENT_SECONDS, tracks));
        } else {
            BackendServer.refuse(exchange, 404, 404, "No such file: /media/live/" + file);
        }
    }

    /** The title's languages under the name (in its details), or those of the season or show it belongs to. */
    private JsonArray languages(JsonObject product, String name) {
        synchronized (server) {
            for (JsonElement item = product; item.isJsonObject(); item = server.lookup(text(item.getAsJsonObject().get("parent")))) {
                JsonObject details = BackendServer.details(item.getAsJsonObject());
                if (details.has(name) && details.get(name).isJsonArray()) return details.getAsJsonArray(name);
            }
        }
        return new JsonArray();
    }

    /** The ISO 639 codes of the title's languages under the name ("English" is "en"). */
    private java.util.List<String> codes(JsonObject product, String name) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (JsonElement language : languages(product, name)) {
            String code = language.getAsString().toLowerCase(Locale.ROOT);
            for (Locale locale : Locale.getAvailableLocales()) {
                if (locale.getDisplayLanguage(Locale.ENGLISH).equalsIgnoreCase(language.getAsString())) code = locale.getLanguage();
            }
            codes.add(code);
        }
        return codes;
    }

    static long seconds(JsonObject product) {
        return Long.parseLong(text(product.get("duration"))) * 60;
    }

    private boolean isTrack(JsonObject product, String track) {
        return track.equals("video") || track.startsWith("audio-") && codes(product, "audioLanguages").contains(track.substring(6));
    }

    private static boolean isSegment(JsonObject product, String file) {
        if (!file.matches("[1-9][0-9]*\\.m4s")) return false;
        long number = Long.parseLong(file.substring(0, file.length() - 4));
        return (number - 1) * SEGMENT_SECONDS < seconds(product);
    }

    /** The title's DASH manifest: its duration, a video track, its audio languages and subtitles. */
    private String manifest(JsonObject product) {
        String template = "<SegmentTemplate timescale=\"1\" duration=\"" + SEGMENT_SECONDS + "\" startNumber=\"1\""
                + " initialization=\"$RepresentationID$/init.mp4\" media=\"$RepresentationID$/$Number$.m4s\"/>";
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\"")
                .append(" minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT").append(seconds(product)).append("S\">\n")
                .append(" <Period id=\"1\" start=\"PT0S\">\n")
                .append("  <AdaptationSet id=\"1\" contentType=\"video\" mimeType=\"video/mp4\">\n")
                .append("   <Representation id=\"video\" codecs=\"avc1.64001F\" bandwidth=\"800000\" width=\"1280\" height=\"720\" frameRate=\"24\">")
                .append(template).append("</Representation>\n  </AdaptationSet>\n");
        int id = 2;
        for (String language : codes(product, "audioLanguages")) {
            mpd.append("  <AdaptationSet id=\"").append(id++).append("\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"").append(language).append("\">\n")
                    .append("   <Representation id=\"audio-").append(language).append("\" codecs=\"mp4a.40.2\" bandwidth=\"128000\" audioSamplingRate=\"48000\">")
                    .append("<AudioChannelConfiguration schemeIdUri=\"urn:mpeg:dash:23003:3:audio_channel_configuration:2011\" value=\"2\"/>")
                    .append(template).append("</Representation>\n  </AdaptationSet>\n");
        }
        for (String language : codes(product, "subtitles")) {
            mpd.append("  <AdaptationSet id=\"").append(id++).append("\" contentType=\"text\" mimeType=\"text/vtt\" lang=\"").append(language).append("\">\n")
                    .append("   <Representation id=\"subtitles-").append(language).append("\" bandwidth=\"1000\"><BaseURL>subtitles-")
                    .append(language).append(".vtt</BaseURL></Representation>\n  </AdaptationSet>\n");
        }
        return mpd.append(" </Period>\n</MPD>\n").toString();
    }

    /** WebVTT cues over the whole title: its name, then each sentence of its description, ten seconds each, over again. */
    private static String subtitles(JsonObject product) {
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        java.util.List<String> lines = new java.util.ArrayList<>();
        lines.add(text(product.get("name")));
        JsonElement description = product.get("description");
        if (description != null && description.isJsonObject()) {
            for (String sentence : text(description.getAsJsonObject().get("long")).split("(?<=[.!?])\\s+")) {
                if (!sentence.isBlank()) lines.add(sentence);
            }
        }
        for (int i = 0; i * 10 < seconds(product); i++) {
            vtt.append(String.format(Locale.ROOT, "\n%d\n%02d:%02d:%02d.000 --> %02d:%02d:%02d.000\n%s\n", i + 1, i * 10 / 3600, i * 10 / 60 % 60,
                    i * 10 % 60, (i * 10 + 9) / 3600, (i * 10 + 9) / 60 % 60, (i * 10 + 9) % 60, lines.get(i % lines.size())));
        }
        return vtt.toString();
    }

    /** A mid-tone colour (0xRRGGBB) of the key, so that keys tell apart and text stays readable on it. */
    private static int colour(String key) {
        int hash = key.hashCode() * 0x9E3779B1;
        int rgb = 0;
        for (int shift = 16; shift >= 0; shift -= 8) rgb |= (48 + Math.floorMod(hash >> shift, 160)) << shift;
        return rgb;
    }

    /** A PNG of one solid colour. */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream zlib = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) zlib.write(row);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- /web/ ----

    private void web(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        JsonObject page = null;
        synchronized (server) {
            JsonElement pages = server.state.get("pages");
            if (pages != null && pages.getAsJsonObject().has(name)) page = pages.getAsJsonObject().getAsJsonObject(name);
        }
        if (page == null && name.endsWith("-image")) {
            // The banner images that the settings link under /web/: a placeholder each.
            send(exchange, "image/png", png(320, 180, colour(name)));
            return;
        }
        if (page == null) {
            rest.handle(exchange);
            return;
        }
        String title = escape(text(page.get("title")));
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head>\n<body><h1>").append(title).append("</h1>\n");
        for (JsonElement paragraph : page.getAsJsonArray("text")) html.append("<p>").append(escape(paragraph.getAsString())).append("</p>\n");
        send(exchange, "text/html; charset=utf-8", html.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
