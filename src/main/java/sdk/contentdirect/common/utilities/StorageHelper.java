/*
 * Builds the directory path for downloaded videos as a subfolder named by cpid. The subfolder sits
 * under the app-private "Downloaded" directory, or under the app's external Movies directory when
 * external storage is requested and mounted.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;
import android.os.Environment;

import sdk.contentdirect.common.CDLog;

public class StorageHelper {
    public static final String LOG_TAG = CDLog.makeLogTag(StorageHelper.class);

    public static String getLocalVideoDownloadFolder(Context context, String cpid, boolean external) {

        String path;
        String extertnaStorageState = Environment.getExternalStorageState();

        if (!external) {
            // getDir creates the private directory if it is absent, and mode 0 keeps it private to
            // the app.
            path = context.getDir("Downloaded", 0).getPath() + "/" + cpid;
        } else {
            CDLog.d(LOG_TAG, "External Storage state is: " + Environment.getExternalStorageState());
            // Any state other than mounted, including read-only, falls back to the internal path
            // by calling this method again with external set to false, which cannot recurse
            // further.
            if (Environment.MEDIA_MOUNTED.equals(extertnaStorageState)) {
                path = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getPath() + "/" + cpid;
                CDLog.d(LOG_TAG, "Storing file at: " + path);
            } else {
                // External storage unavailable: fall back to internal storage
                path = getLocalVideoDownloadFolder(context, cpid, false);
                CDLog.d(LOG_TAG, "Storing file at: " + path);
            }
        }
        return path;
    }

    public static String getLocalUltravioletVideoDownloadFolder(Context context, boolean external) {
        // Ultraviolet downloads use the same layout, with the fixed folder name in place of a
        // cpid.
        return getLocalVideoDownloadFolder(context, "Ultraviolet", external);
    }
}
