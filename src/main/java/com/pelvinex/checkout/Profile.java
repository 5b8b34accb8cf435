package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile data backed by a JSON object. Instances are created by calling {@link ProfileBuilder#build()} on an
 * instance of {@link ProfileBuilder}.
 */
public class Profile implements Parcelable {

    public static final Creator<Profile> CREATOR = new ProfileCreator();

    private JSONObject data = new JSONObject();

    private Map<String, ProfileValue> values = new HashMap<>();

    Map<String, ProfileValue> getValues() {
        return values;
    }

    /**
     * Retrieves the string stored under the encoded summary key.
     *
     * @return the stored string, or an empty string
     */
    public String getSummary() {
        return optText(decode('\uf314', 11, 177).intern());
    }

    JSONObject getData() throws JSONException {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(data.toString());
    }

    /**
     * Gets the text String from the underlying JSON data object for the specified key.
     *
     * @return the text String, or an empty string.
     */
    private String optText(final String key) {
        String value = data.optString(key);
        return (value != null ? value : "");
    }

    public final static class ProfileBuilder {

        private static char[] xorKey = {};

        private static long xorSeed = 5056646820043478968L;

        private JSONObject data = new JSONObject();

        private Map<String, ProfileValue> values = new HashMap<>();

        public ProfileBuilder(@NonNull String identifier, String value) {
            put(decode('\u3cb4', 6, 0).intern(), identifier);
            put(decode('\u1d82', 11, 6).intern(), value);
        }

        /**
         * Adds the specified {@link String} to the constructed profile object.
         */
        public final ProfileBuilder setString(@NonNull String user) {
            put(decode('\u08a1', 11, 51).intern(), user);
            return this;
        }

        public final ProfileBuilder setKey(String key) {
            put(decode('\0', 9, 81).intern(), key);
            return this;
        }

        /**
         * Adds the specified {@link String} label to the constructed profile object.
         */
        public final ProfileBuilder setLabel(@NonNull String label) {
            put(decode('\0', 11, 62).intern(), label);
            return this;
        }

        public final ProfileBuilder setFlag(boolean localizedMonthName) {
            put(decode('\u639e', 18, 114).intern(), localizedMonthName);
            return this;
        }

        /**
         * Adds the specified String array to the constructed profile object.
         */
        public final ProfileBuilder setStringArray(String[] array) {
            put(decode('\uf2ef', 25, 132).intern(), array);
            return this;
        }

        public final ProfileBuilder setTags(String[] tags) {
            put(decode('\0', 18, 181).intern(), tags);
            return this;
        }

        public final ProfileBuilder setItems(String[] items) {
            put(decode('\u057a', 24, 157).intern(), items);
            return this;
        }

        public final ProfileBuilder put(String key, Object value) {
            try {
                if (value instanceof String[]) {
                    data.put(key, new JSONArray(value));
                    return this;
                }

                data.put(key, value);
            } catch (JSONException ignored) { }

            return this;
        }

        /**
         * Builds and returns a {@link Profile} object with the attributes specified.
         */
        public final Profile build() {
            Profile profile = new Profile(this);

            return profile;
        }

        // Decodes an obfuscated string constant from the key table.
        private static String decode(char salt, int bitCount, int startIdx) {
            char[] buffer = new char[bitCount];

            for (int j = 0; j < bitCount; j++) {
                buffer[j] = (char) (xorKey[startIdx + j] ^ xorSeed * j ^ salt);
            }

            return new String(buffer);
        }
    }

    Profile(final Parcel in) {
        try {
            data = new JSONObject(in.readString());
        } catch (Exception e) {
            data = new JSONObject();
        }
    }

    private Profile(final ProfileBuilder builder) {
        this.data = builder.data;
        this.values = builder.values;
    }

    private static char[] xorKey = {};

    private static long xorSeed = 3387557054740047103L;

    // Decodes an obfuscated string constant from the key table.
    private static String decode(char salt, int bitCount, int startIdx) {
        char[] buffer = new char[bitCount];

        for (int j = 0; j < bitCount; j++) {
            buffer[j] = (char) (xorKey[startIdx + j] ^ xorSeed * j ^ salt);
        }

        return new String(buffer);
    }
}
