/*
 * Holds one detected NFC tag: the value read from the tag and its detection time, plus metadata
 * the server supplies (type, name, id, tags, unauthorized flag and an attribute map). That
 * metadata arrives through copyServerSpecificNfcAttributes from a JSON object, or through
 * copyServerSpecificBeaconAttributes from another instance. Tags are stored as a Gson JsonArray
 * but exposed as a String array. Equality and hashing use only the NFC value, ignoring case, so
 * two instances for the same tag match whatever their metadata.
 */
package com.jalbelor.footmarkssdkm2.nfc;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.NfcTag;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

@Keep
public class JalbelorNfcImpl implements NfcTag {

    private static final String LOG_TAG = "JalbelorNfcImpl";
    protected boolean unauthorized;
    protected String type;
    private Map<String, String> attributes;
    private int pulseDelay = 45000;
    private long lastPulse;
    private long lastValidated;
    private JsonArray tags;
    protected String id;
    protected String name;
    private String company;
    private String site;
    private String zone;
    private String nfcValue;
    private long lastDetected;
    protected String companyId;

    private static final long VALIDATE_CALL_TIMEOUT = 20000;

    /**
     * Site, company, zone, type and name start as empty strings, so their getters return "" rather
     * than null until set; id stays null, so canPulse depends on the NFC value alone until an id
     * is assigned.
     */
    public JalbelorNfcImpl(String nfcValue, long lastDetected) {
        this.lastDetected = lastDetected;
        this.nfcValue = nfcValue;
        site = "";
        company = "";
        zone = "";
        type = "";
        name = "";
    }

    /**
     * Each byte becomes two lowercase hex characters, high nibble first; for example byte 0x3F
     * gives 3 -> '3', then 15 -> 15 - 10 + 'a' = 'f', so "3f". The & 0xF masks also turn negative
     * bytes such as (byte) 0xA5 into "a5".
     */
    private static String convertToHex(@NonNull byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        // Iterate over the byte array
        for (byte character : bytes) {
            // Extract the first four bits of the byte
            int first = (character >>> 4) & 0xF;
            // The first pass writes the high nibble; the end of that pass reloads first with the
            // low nibble, so the second pass writes it.
            for (int c = 0; c < 2; c++) {
                if (first >= 0 && first <= 9) {
                    // Make first bit equal to a decimal digit
                    first += '0';
                } else {
                    // make first bit a small case letter(ASCII code)
                    first -= 10;
                    first += 'a';
                }
                // save the hex representation of this character byte part
                // use append() of StringBuilder
                hex.append((char) first);
                // We need  to reset first back so it can save the values of the
                // last four bits of a byte.
                first = (character & 0xF);
            }
            //  You now have 2 hex letters representing the
            //  byte's original representation.
        }
        return hex.toString();
    }

    @NonNull
    private JsonArray getTagArray() {
        // Never returns null, so callers that store the result always get an array, empty when no
        // tags were set.
        return tags == null ? new JsonArray() : tags;
    }

    /**
     * True when either the id or the NFC value is non-empty; with both null or "" the tag cannot
     * pulse.
     */
    public boolean canPulse() {
        return ((id != null) && !id.isEmpty()) || ((nfcValue != null) && !nfcValue.isEmpty());
    }

    public boolean canValidate() {
        return !TextUtils.isEmpty(getNfcValue());
    }

    /**
     * Unlike the JSON variant, this overwrites the NFC value unconditionally, and tags becomes an
     * empty array if the source had none. The attribute map is assigned by reference, so both
     * instances share it. Company, site, zone and lastDetected are not copied.
     */
    public void copyServerSpecificBeaconAttributes(@NonNull JalbelorNfcImpl source) {
        nfcValue = source.getNfcValue();
        type = source.getType();
        tags = source.getTagArray();
        name = source.getName();
        id = source.getId();
        unauthorized = source.getUnauthorized();
        attributes = source.getAttributes();
    }

    public void copyServerSpecificNfcAttributes(@NonNull JsonObject beacon) {
        // A value already read from the tag is kept; the server's nfcValue is used only when this
        // one is null or empty.
        if (TextUtils.isEmpty(nfcValue)) {
            String nfcValue = Utils.getStringElem(beacon, "nfcValue");
            Log.v("BeaconLife", "Adding nfc value %1$s to nfc %2$s", nfcValue, this.toString());
            this.nfcValue = nfcValue;
        }
        type = Utils.getStringElem(beacon, "type");
        tags = Utils.getArrayElem(beacon, "tags");
        name = Utils.getStringElem(beacon, "name");
        id = Utils.getStringElem(beacon, "id");
        unauthorized = Utils.getBoolElem(beacon, "unauthorized");
        attributes = Utils.getAttributes(beacon.getAsJsonObject("attributes"));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a subclass instance never equals a plain one.
        if (JalbelorNfcImpl.class != obj.getClass()) {
            return false;
        }
        final JalbelorNfcImpl other = (JalbelorNfcImpl) obj;
        // When this NFC value is null the result is false, whatever the other object holds.
        if (this.getNfcValue() != null) {
            return this.getNfcValue().equalsIgnoreCase(other.getNfcValue());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes like String.hashCode but on lowercased characters, keeping it consistent with
        // equalsIgnoreCase: "ab" gives 31*97 + 98 = 3105, and "AB" maps to 'a','b' and gives 3105
        // too. A null value hashes to 0.
        String value = getNfcValue();
        if (value == null) {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < value.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(value.charAt(i)));
        }
        return hash;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getCompany() {
        return company;
    }

    public String getId() {
        return id;
    }

    public long getLastDetected() {
        return lastDetected;
    }

    public String getName() {
        return name;
    }

    public String getNfcValue() {
        return nfcValue;
    }

    public String getSite() {
        return site;
    }

    @NonNull
    public String[] getTags() {
        if (tags == null) {
            return new String[0];
        }
        // Each element is read with getAsString, so the array keeps the stored order.
        String[] t = new String[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            t[i] = tags.get(i).getAsString();
        }
        return t;
    }

    public String getType() {
        return type;
    }

    public boolean getUnauthorized() {
        return unauthorized;
    }

    public String getZone() {
        return zone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastDetected(long lastDetected)
    {
        this.lastDetected = lastDetected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNfcValue(String nfcValue) {
        this.nfcValue = nfcValue;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * Replaces any previous tags with a fresh JsonArray of string primitives, one per entry.
     */
    public void setTags(@NonNull String[] tags) {
        JsonArray jsonArray = new JsonArray();
        for (String tag : tags) {
            jsonArray.add(new com.google.gson.JsonPrimitive(tag));
        }
        this.tags = jsonArray;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnauthorized(boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    @NonNull
    public String toString() {
        // Prefixes Object's default class-and-hash identity, which tells apart instances that
        // share a value and name.
        return super.toString() + String.format(", NFC Value:%s, Name:%s", this.getNfcValue(), this.getName());
    }

    public String toShortString() {
        return String.format("NFC Value:%s, Name:%s", this.getNfcValue(), this.getName());
    }
}
