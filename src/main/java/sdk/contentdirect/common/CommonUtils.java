/*
 * Holds shared constants and SDK version values resolved once at class load. It also offers small
 * stateless helpers that format file sizes, device nicknames and run lengths and that turn lists
 * into '#'-delimited strings and back. The version values come first from a build environment
 * variable and are then overwritten by a bundled sdk.properties resource when one exists. The list
 * helpers work in pairs, each join matched by the split that reverses it.
 */
package sdk.contentdirect.common;

import android.os.Build;

import java.io.InputStream;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Common Utilities.
 *
 */
public class CommonUtils {
    public static final String CUSTOM_URL       = "CUSTOM_URL";
    public static final String CONTENT_FINISHED = "contentFinished";
    public static final String IS_PROTECTED     = "isProtected";
    public static final String START_FROM       = "startFrom";
    public static final String IS_STREAMING     = "isStreaming";

	public static final String LOG_TAG;
    public static final String SDK_VERSION;
    public static final int SDK_VERSION_INT;
    public static final int CORESDK_VERSION_INT;
    static {
        LOG_TAG = CommonUtils.class.getSimpleName();
        String sdkVersion = "0";
        int sdkVersionInt = 0;
        int coreSdkVersionInt = 0;
        // values supplied by the build environment, if present
        if (System.getenv("jobSDKVersion") != null) {
            sdkVersion = System.getenv("jobSDKVersion").toString();
            // Dots are stripped before parsing, so "3.2.1" becomes 321, and the same string sets
            // both integer versions.
            sdkVersionInt = Integer.parseInt(sdkVersion.replaceAll("\\.", ""));
            coreSdkVersionInt = Integer.parseInt(sdkVersion.replaceAll("\\.", ""));
        }
        // values from the bundled properties file take precedence
        try {
            Properties props = new Properties();
            // Looked up at the classpath root; if it is absent, the environment values or the zero
            // defaults stay.
            InputStream propsStream = CommonUtils.class.getResourceAsStream("/sdk.properties");
            if (propsStream != null) {
                try {
                props.load(propsStream);
                sdkVersion = props.getProperty("sdk.version");
                String coreSdkVersion = props.getProperty("coresdk.version");
                // A missing property or a non-numeric version throws here; the catch below logs
                // it, and any field already assigned in this block keeps its new value.
                sdkVersionInt = Integer.parseInt(sdkVersion.replaceAll("\\.", ""));
                coreSdkVersionInt = Integer.parseInt(coreSdkVersion.replaceAll("\\.", ""));
                } finally {
                    propsStream.close();
                }
            }
        } catch (Exception e) {
            CDLog.e(LOG_TAG, e);
        }
        SDK_VERSION = sdkVersion;
        SDK_VERSION_INT = sdkVersionInt;
        CORESDK_VERSION_INT = coreSdkVersionInt;
        CDLog.d(LOG_TAG,"CoreSDK_Version_int: "+CORESDK_VERSION_INT);
    }

    /**
     * Converts a file size in bytes to KiB, MiB, GiB, etc.
     *
     * @param size Size in bytes
     * @return human readable string
     */
    public static String readableFileSize(long size) {
        // Zero and negative sizes return "0" without a unit, which also keeps log10 away from
        // non-positive input.
        if(size <= 0) return "0";
        final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
        // The number of whole 1024 steps picks the unit: for 1536, log10(1536)/log10(1024) is
        // about 1.06, truncated to 1, so the result is "1.5 KB".
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String getDeviceNickname(){
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Device model name, a hyphen, then the current local time in yyyy-MM-dd HH:mm:ss form.
        return Build.MODEL + "-" + dateformat.format(currentDate);
    }

	// expects a duration such as PT4H5M0S; trailing digits are taken as seconds
	public static String convertRunLengthToMinutes(String value) {
		if (value == null) {
			return null;
		}
		try {
			double hours = 0;
			double minutes = 0;
            double seconds = 0;

            StringBuilder timeBuilder = new StringBuilder();
            // Trace for "PT4H5M0S": the prefix is removed, 'H' sets hours to 4, 'M' sets minutes
            // to 5, the final "0" stays buffered and 'S' is skipped, giving (300 + 14400 + 0) / 60
            // = 245, returned as "245".
            value = value.replace("PT", "");

            for (int i=0; i<value.length(); i++) {

                if(value.charAt(i)=='H' || value.charAt(i)=='h') {
                    // Integer.parseInt fails on an empty buffer or on one holding a decimal point,
                    // so input such as "PTH" or "PT1.5H" falls to the catch and returns null.
                    hours = Integer.parseInt(timeBuilder.toString());
                    timeBuilder = new StringBuilder();
                } else if(value.charAt(i)=='M' || value.charAt(i)=='m') {
                    minutes = Integer.parseInt(timeBuilder.toString());
                    timeBuilder = new StringBuilder();
                } else if (Character.isDigit(value.charAt(i)) || value.charAt(i) == '.') {
                    timeBuilder.append(value.charAt(i));
                }
            }

            // Digits left after the last 'H' or 'M' count as seconds and may carry a decimal part;
            // the total in seconds is divided by 60 and rounded.
            minutes = ((minutes * 60) + (hours * 60 * 60) + (timeBuilder.length() > 0 ? Double.parseDouble(timeBuilder.toString()) : seconds)) / 60;

			return Long.valueOf(Math.round(minutes)).toString();

		} catch (Exception ex) {
			CDLog.w("Utility", "Failed to convertRunLengthToMinutes:" + value);
		}

		return null;
	}

    // checks if any of the given items is included in the list
    public static <T> boolean itemWithinList(List<T> imageList, T ...supportedVideoTypeFormats) {

        boolean containsImage = false;
        // Stops at the first candidate found in the list; with no candidates the result is false.
        for (T format : supportedVideoTypeFormats) {
            if (imageList.contains(format)) {
                containsImage = true;
                break;
            }
        }
        return containsImage;
    }

    public static String changeIntListToString(final List<Integer> resolutionIndexList) {
        String resolutionIndexListString = new String();
        for (final Integer index : resolutionIndexList) {
            // Every element is followed by '#', so [1, 2] becomes "1#2#"; changeToIntList reads
            // this back because it skips empty tokens.
            resolutionIndexListString = resolutionIndexListString + Integer.toString(index);
            resolutionIndexListString = resolutionIndexListString + "#";
        }
        return resolutionIndexListString;
    }

    public static List<Integer> changeToIntList(final String str) {
        final List<Integer> list = new ArrayList<Integer>();
        // StringTokenizer drops empty tokens, so "1##2#" yields [1, 2]; a non-numeric token throws
        // NumberFormatException to the caller.
        StringTokenizer tokenizer = new StringTokenizer(str, "#");
        while (tokenizer.hasMoreElements()) {
            final String item = tokenizer.nextToken();
            list.add(Integer.parseInt(item));
        }
        return list;
    }

    public static String changeStringListToDelimitedString(final List<String> languages) {
        String languagesString = new String();
        int count = 0;
        for (final String language : languages) {
            // The delimiter goes only between elements, so ["en", "fr"] becomes "en#fr" and an
            // empty list becomes "".
            if (count == 0) {
                languagesString += language;
            } else {
                languagesString += ("#" + language);
            }
            count++;
        }
        return languagesString;
    }

    public static List<String> changeToStringList(final String str) {
        final List<String> list = new ArrayList<String>();
        // Empty tokens are skipped, so an empty string in the joined list is lost on the way back,
        // and an element containing '#' comes back split in two.
        final StringTokenizer tokenizer = new StringTokenizer(str, "#");
        while (tokenizer.hasMoreElements()) {
            final String item = tokenizer.nextToken();
            list.add(item);
        }
        return list;
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public enum CDViewContentType { ContentItem, Preview, RelatedMedia }
}
