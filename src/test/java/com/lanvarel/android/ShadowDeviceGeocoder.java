package com.lanvarel.android;

import android.location.Address;
import android.location.Geocoder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder, for Robolectric: on a phone, android.location.Geocoder asks the platform's
 * geocode provider (a network service of Google Play services), which no JVM has. This one looks
 * places up in the US ZIP code table of the npm package zipcodes (node_modules/zipcodes/lib/codes.js,
 * which .ci/run installs): a five-digit ZIP code gives its point, "City, ST" or a city alone the
 * points of the city's ZIP codes; a point gives the nearest ZIP codes' addresses. Registered for
 * every test in robolectric.properties.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {
    private static List<Address> places;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation(minSdk = 33)
    protected void getFromLocationName(String locationName, int maxResults, Geocoder.GeocodeListener listener) {
        String query = locationName.trim();
        String[] cityState = query.split("\\s*,\\s*");
        List<Address> found = new ArrayList<>();
        for (Address place : places()) {
            boolean match = query.equals(place.getPostalCode()) || cityState[0].equalsIgnoreCase(place.getLocality())
                    && (cityState.length < 2 || cityState[1].equalsIgnoreCase(place.getAdminArea()));
            if (match && found.size() < maxResults) found.add(place);
        }
        listener.onGeocode(found);
    }

    @Implementation(minSdk = 33)
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        double scale = Math.cos(Math.toRadians(latitude));
        List<Address> nearest = new ArrayList<>(places());
        nearest.sort(Comparator.comparingDouble(place ->
                Math.hypot(place.getLatitude() - latitude, (place.getLongitude() - longitude) * scale)));
        listener.onGeocode(new ArrayList<>(nearest.subList(0, Math.min(maxResults, nearest.size()))));
    }

    private static synchronized List<Address> places() {
        if (places != null) return places;
        String source;
        try {
            source = Files.readString(Paths.get("node_modules/zipcodes/lib/codes.js"));
        } catch (IOException e) {
            throw new UncheckedIOException("No ZIP code table: npm install zipcodes (see .ci/run)", e);
        }
        // "exports.codes = {"62701": {"zip", "latitude", "longitude", "city", "state", ...}, ...};"
        JsonReader reader = new JsonReader(new StringReader(source.substring(source.indexOf('{', source.indexOf("exports.codes")))));
        List<Address> table = new ArrayList<>();
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
            JsonObject code = entry.getValue().getAsJsonObject();
            Address place = new Address(Locale.US);
            place.setPostalCode(code.get("zip").getAsString());
            place.setLocality(code.get("city").getAsString());
            place.setAdminArea(code.get("state").getAsString());
            place.setCountryCode(code.get("country").getAsString());
            place.setLatitude(code.get("latitude").getAsDouble());
            place.setLongitude(code.get("longitude").getAsDouble());
            table.add(place);
        }
        places = table;
        return places;
    }
}
