/*
 * Downloads one file over HTTP into local storage, resuming with a Range header when part of it is
 * already on disk. run works out the target file, the total size and the free space, then streams
 * the body in downloadFile and publishes progress about every 1.5 seconds. pauseDownload and
 * deleteDownload stop it by interrupting the saved worker thread, which the read loop checks after
 * each read. State is shared through the request's downloadInfo and the inherited output, vidFile,
 * ccFile and deleteFileOnExit fields. The finally block of run closes the stream, applies any
 * deferred delete and disconnects.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import static com.cd.sdk.lib.models.enums.Enums.CDDLStatus.CDDLStatusDownloadComplete;
import static com.cd.sdk.lib.models.enums.Enums.CDDLStatus.CDDLStatusDownloadDeleted;
import static com.cd.sdk.lib.models.enums.Enums.CDDLStatus.CDDLStatusDownloadStarted;
import static com.cd.sdk.lib.models.enums.Enums.CDDLStatus.CDDLStatusDownloadSuspended;
import static com.cd.sdk.lib.models.enums.Enums.CDDLStatus.CDDLStatusDownloading;
import static com.cd.sdk.lib.models.enums.Enums.CDDRMDownloadExceptionType.DiskSpaceException;
import static com.cd.sdk.lib.models.enums.Enums.CDDRMDownloadExceptionType.DownloadException;

import android.os.Looper;
import android.os.StatFs;
import android.webkit.URLUtil;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.CommonUtils;
import sdk.contentdirect.common.StopWatch;
import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

public class ByteRangeDownloader extends DownloaderBase {
    private final String logTag = CDLog.makeLogTag(ByteRangeDownloader.class.getSimpleName());
    /**
     * Set only by SaveWorkerThreadReference. It stays null when run executes on the main looper's
     * thread, and then InterruptIfWorkerThread does nothing.
     */
    private Thread workerThread = null;

    public ByteRangeDownloader(DownloaderRequest request) {
        super(request);
    }

    @Override
    protected String getLOG_TAG() {
        return this.logTag;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;

        // Recorded before any network work so that pause and delete calls from other threads have
        // a thread to interrupt.
        SaveWorkerThreadReference();
        downInfo = mDownloaderRequest.downloadInfo;
        // Error flags from an earlier attempt are cleared so a retry does not start with a
        // leftover error.
        downInfo.DownloadErrorOccured = false;
        downInfo.ErrorDescription = null;
        DownloadedInfo step = downInfo;
        // This setting is static, so it applies to every HttpURLConnection opened afterwards in
        // the process, including the ones below.
        HttpURLConnection.setFollowRedirects(true);

        try {
            String fileName = null;

            CDLog.d(logTag, "Download thread started for:" + step.ContentURL);

            URL url = new URL(step.ContentURL);
            connection = (HttpURLConnection) url.openConnection();
            // LocalVideoFilePath is either a file from an earlier attempt or, when no file is
            // there yet, a directory to download into.
            File path = new File(step.LocalVideoFilePath);

            //If file already exists, update status accordingly
            if (path.isFile()) {
                long nLength = path.length();

                // An unknown total is fetched over a separate connection. getContentLength gives
                // -1 when the server sends no length.
                if (step.FileSizeTotalBytes == 0) {
                    HttpURLConnection sizeConnection = (HttpURLConnection) url.openConnection();
                    sizeConnection.connect();
                    step.FileSizeTotalBytes = sizeConnection.getContentLength();
                    sizeConnection.disconnect();
                    CDLog.i(this.logTag, "Found full size of file: " + step.FileSizeTotalBytes);
                }
                step.FileSizeDownloadedBytes = nLength;
                CDLog.i(this.logTag,
                        "Updating bytesDownloaded to reflect file size on disk.  status.bytesDownloaded = "
                                + step.FileSizeDownloadedBytes + " file.length() = " + nLength);

                // Example: 1000 bytes on disk with a 1000-byte total skips the transfer entirely,
                // while 400 of 1000 sends Range bytes=400-.
                if (step.FileSizeDownloadedBytes == step.FileSizeTotalBytes) {
                    CDLog.i(this.logTag, "File already completely downloaded.  Setting status to DonwloadCompleted...");
                    mDownloaderRequest.downloadInfo.DownloadStatus = CDDLStatusDownloadStarted;
                    step.FileSizeDownloadedBytes = step.FileSizeTotalBytes;
                    // Listeners get a started event even for a file that is already whole, before
                    // the status becomes complete.
                    mDownloaderRequest.delegate.OnDownloadStarted(mDownloaderRequest.downloadInfo);
                    step.DownloadStatus = CDDLStatusDownloadComplete;
                } else {
                    CDLog.i(this.logTag, "resuming download at " + step.FileSizeDownloadedBytes + " bytes");
                    connection.setRequestProperty("Range", "bytes=" + (step.FileSizeDownloadedBytes) + "-");
                }

                // This tests the status rather than the sizes, so a status that was already
                // complete on entry also ends here.
                if (downInfo.DownloadStatus == CDDLStatusDownloadComplete) {
                    onPostExecute();
                    return;
                }

                // Existing file: keep its name and download into its directory
                fileName = path.getName();
                // mkdirs and new File(path, fileName) below then rebuild the same full path.
                path = new File(path.getParent());
            }

            // fileName is still null only when no earlier file existed, so the name comes from the
            // URL.
            if (CommonUtils.isNullOrEmpty(fileName)) {
                URL connectionURL = connection.getURL();
                final String uriPath = connectionURL.toString();
                CharSequence fileNameQuery = "redirect.example";
                boolean hasFileNameRedirectUrl = uriPath.contains(fileNameQuery);
                if (hasFileNameRedirectUrl) {
                    String keyForWriteFileName = connectionURL.getQuery();
                    // Keeps the query up to its last slash. A missing query, or one without a
                    // slash, throws and lands in the generic catch, which cancels the download.
                    String redirectedURlQuery = keyForWriteFileName.substring(0, keyForWriteFileName.lastIndexOf("/"));
                    // guessFileName derives a name from that text, and a trailing v is appended to
                    // it.
                    fileName = URLUtil.guessFileName(redirectedURlQuery, null, null) + "v";
                    CDLog.d(logTag, "File name from redirect ISMV url: " + fileName);
                } else {
                    // Takes everything after the last slash of the full URL string, so any query
                    // string stays in the name. For example, .../media/movie.mp4 gives movie.mp4.
                    fileName = uriPath.substring(uriPath.lastIndexOf('/') + 1, uriPath.length());
                }
            }

            path.mkdirs();
            vidFile = new File(path, fileName);
            // Writing the full file path back means the next run finds a file here and resumes,
            // instead of treating the path as a directory.
            step.LocalVideoFilePath = vidFile.getPath();

            CDLog.i(this.logTag, "file.exists() = " + vidFile.exists() + " file.length() = " + vidFile.length()
                    + " status.fileSizeInBytes = " + step.FileSizeTotalBytes);

            long totalBytes = 0;

            // We need to know total length for download file size
            try {
                // Reading a header makes the connection send the request, including any Range
                // header set above. A missing header reaches parseLong as null and throws
                // NumberFormatException.
                totalBytes = Long.parseLong(connection.getHeaderField("content-length"));
            } catch (NumberFormatException e) {
                CDLog.w(this.logTag, "Failed to get content-length from connection header: ", e);
                CDLog.w(this.logTag, "Setting downInfo.FileSizeTotalBytes to 1");
                downInfo.FileSizeTotalBytes = totalBytes = 1;
            }
            // A full-body answer to a Range request restarts the file from the beginning.
            if (downInfo.FileSizeDownloadedBytes > 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // With the count at zero, downloadFile opens the file without append, and the
                // total below becomes the content length alone.
                downInfo.FileSizeDownloadedBytes = 0;
            }
            // For a resumed reply the content length covers only the remainder, so the bytes
            // already on disk are added back. Example: 400 on disk plus a 600-byte reply gives
            // 1000.
            downInfo.FileSizeTotalBytes = totalBytes += downInfo.FileSizeDownloadedBytes;

            CDLog.i(this.logTag, "FileSizeTotalBytes = " + totalBytes);
            // Check to see if we have enough free disk space
            StatFs fs = new StatFs(path.getPath());
            // Casting before multiplying keeps the product in long, so the int block values cannot
            // overflow.
            long freeSpaceInBytes = (long) fs.getBlockSize() * fs.getAvailableBlocks();
            long remainingBytesToDL = totalBytes - downInfo.FileSizeDownloadedBytes;

            CDLog.i(this.logTag,
                    "freeSpaceInBytes = " + freeSpaceInBytes + " remainingBytesToDL = "
                            + remainingBytesToDL);
            // Free space exactly equal to the remaining bytes still counts as too little.
            if (freeSpaceInBytes <= remainingBytesToDL) {
                CDLog.e(this.logTag,
                        "Not Enough Disk Space. Available space: " + CommonUtils.readableFileSize(freeSpaceInBytes)
                                + " Needed space: " + CommonUtils.readableFileSize(remainingBytesToDL));
                DRMDownloadException ex = new DRMDownloadException("Not Enough Disk Space.\r\nAvailable space: "
                        + CommonUtils.readableFileSize(freeSpaceInBytes) + "\r\nNeeded space: "
                        + CommonUtils.readableFileSize(remainingBytesToDL), DiskSpaceException);
                cancelDownload(downInfo, ex);
            } else {
                CDLog.i(this.logTag, "Begin file download for " + downInfo);
                downloadFile(downInfo, connection);
            }
        } catch (IOException e) {
            CDLog.e(this.logTag, "Error downloding video file: " + e.getMessage() + " : " + e.toString());
            // I/O failures suspend rather than cancel, so a later run can resume the partial file
            // with a Range request.
            downInfo.DownloadStatus = CDDLStatusDownloadSuspended;
            mDownloaderRequest.delegate.OnDownloadSuspended(mDownloaderRequest.downloadInfo);
        } catch (Exception e) {
            CDLog.e(this.logTag, "Error downloding video file: ", e);
            // Any other failure, including the file-name parsing errors above, cancels with a
            // DownloadException that wraps the cause.
            DRMDownloadException exception = new DRMDownloadException("Unknown exception occurred during file download.", DownloadException);
            exception.originalException = e;
            cancelDownload(downInfo, exception);
        } finally {
            cleanupResources();
            // Cleared on every exit path, including the early return for a file that is already
            // complete.
            mDownloaderRequest.Downloader = null;

            if (connection != null) {
                connection.disconnect();
            }

            CDLog.d(this.logTag, "exiting the download thread for: " + mDownloaderRequest.downloadInfo.dbId);
        }
    }

    @Override
    public void pauseDownload() {
        // After the base class handles the pause, the interrupt ends the read loop once its
        // current read returns.
        super.pauseDownload();
        InterruptIfWorkerThread();
    }

    @Override
    public void deleteDownload() {

        // A file that is not being written is deleted now. While downloading, the delete is
        // deferred to cleanupResources in run's finally block, after the open stream is closed.
        if (mDownloaderRequest.downloadInfo.DownloadStatus != CDDLStatusDownloading
                && mDownloaderRequest.downloadInfo.LocalVideoFilePath != null) {
            File file = new File(mDownloaderRequest.downloadInfo.LocalVideoFilePath);
            CDLog.d(this.logTag, "Attempting to delete video file " + file.getAbsolutePath());
            file.delete();
        } else {
            this.deleteFileOnExit = true;
            CDLog.d(this.logTag, "Starting delete download process for currently downloading file...");
        }
        // The deleted status also keeps downloadFile from marking the item complete if its loop
        // was already ending.
        mDownloaderRequest.downloadInfo.DownloadStatus = CDDLStatusDownloadDeleted;
        CDLog.i(getLOG_TAG(), "ByteRangeDownloader::deleteDownload: " + mDownloaderRequest.downloadInfo.DownloadStatus.toString());
        mDownloaderRequest.Downloader = null;
        InterruptIfWorkerThread();
    }

    private void downloadFile(DownloadedInfo info, URLConnection connection) throws IOException, FileNotFoundException {
        InputStream input = connection.getInputStream();
        // Append mode when resuming, so resumed bytes follow the part already on disk.
        output = new FileOutputStream(vidFile, info.FileSizeDownloadedBytes > 0);
        // Reads go in 1024-byte chunks, the unit that downloadSnapshotCount counts.
        byte data[] = new byte[1024];
        long total = 0;
        long downloadSnapshotCount = 0;

        // Starting from the resumed offset keeps FileSizeDownloadedBytes an absolute position in
        // the file.
        if (info.FileSizeDownloadedBytes > 0) {
            total = info.FileSizeDownloadedBytes;
        }

        StopWatch timer = new StopWatch();
        StopWatch overallTimer = new StopWatch();
        overallTimer.start();
        timer.start();
        int count = 0;
        updateDownloadStatus(Enums.CDDLStatus.CDDLStatusDownloadStarted);
        // Interruption is checked after each read, so a chunk read at the moment the interrupt is
        // seen is neither written nor counted.
        while ((count = input.read(data)) != -1 && !workerThread.isInterrupted()) {
            total += count;
            info.FileSizeDownloadedBytes = total;

            long elapse = timer.getElapsedTime();
            // Progress is published at most once per 1.5 seconds of timer time, and the chunk
            // count restarts each time.
            if (elapse >= 1500L) {
                timer.stop();
                CDLog.v(this.logTag,
                        "Publishing progress... chunks downloaded: " + downloadSnapshotCount
                                + " in " + timer.getElapsedTime());
                updateDownloadProgress();
                timer.start();
                downloadSnapshotCount = 0;
            }

            output.write(data, 0, count);
            downloadSnapshotCount++;
        }

        timer.stop();
        output.flush();
        output.close();
        output = null;

        input.close();
        overallTimer.stop();

        final long millisInSecond = 1000;
        long timeInMillis = overallTimer.getElapsedTime();
        // A zero elapsed time becomes 1 ms so the rate calculation cannot divide by zero.
        timeInMillis = timeInMillis == 0 ? 1 : timeInMillis;

        final long bitsInKilobit = 128;
        double timeInSecond = millisInSecond * 1.0;
        // total / timeInMillis is long division done before the scaling. Example: 2,560,000 bytes
        // in 1000 ms gives 2560 * 1000 / 128 = 20000.
        double transferRateBitsPerSec = (total / timeInMillis * timeInSecond)
                * (1.0 / bitsInKilobit);

        CDLog.i(this.logTag, "Finished writing file...Total bytes download: " +
                total + " in " + overallTimer.getElapsedTimeSecs() + " secs at a speed of: " + transferRateBitsPerSec + " kbit/sec");

        if (workerThread.isInterrupted()) {
            CDLog.d(this.logTag, "This download thread has been interrupted: " + info.dbId);
        }

        // Completion needs a downloading or started status and at least the total byte count. A
        // delete, which sets the deleted status, or a short read leaves the status unchanged.
        if (((info.DownloadStatus == CDDLStatusDownloading || info.DownloadStatus == CDDLStatusDownloadStarted) && info.FileSizeDownloadedBytes >= info.FileSizeTotalBytes)) {
            CDLog.d(this.logTag, "Setting download to complete status...");
            info.DownloadStatus = CDDLStatusDownloadComplete;
        }
        onPostExecute();
    }

    /**
     * Closes a stream left open by an exception. Only when a delete was deferred does it also
     * remove the video file and any closed-caption file.
     */
    private void cleanupResources() {

        try {
            if (output != null) {
                output.flush();
                output.close();
                output = null;
            }
            if (vidFile != null && vidFile.exists() && deleteFileOnExit && !vidFile.delete())
                CDLog.d(this.logTag, "Could not delete video file!");

            // The caption path comes from downInfo, which run sets before its try block, so it is
            // available on every exit path.
            if (downInfo.ClosedCaptionFilePath != null) {
                ccFile = new File(downInfo.ClosedCaptionFilePath);
            }

            if (ccFile != null && ccFile.exists()
                    && deleteFileOnExit
                    && !ccFile.delete()) {
                CDLog.d(this.logTag, "Could not delete CC file!");
            }
        } catch (IOException ex) {
            CDLog.e(this.logTag, "Could not close output stream!");
        }
    }

    protected void SaveWorkerThreadReference() {
        // Only a thread other than the main looper's thread is recorded.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            workerThread = Thread.currentThread();
        }
    }

    protected void InterruptIfWorkerThread() {
        if (workerThread != null) {
            CDLog.d(this.logTag, "Attempting to interrupt DownloadWorkerTread");
            workerThread.interrupt();
        }
    }

}
