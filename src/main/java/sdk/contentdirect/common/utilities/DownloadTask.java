/*
 * Fetches one URL onto external storage in an AsyncTask worker, and the outcome reaches the
 * request's delegate on the UI thread. doInBackground can first ask the server for the content
 * length. It then checks that external storage is mounted writable with more free space than that
 * length, and copies the stream in 1 KB chunks to savePath. Storage problems set error and cancel
 * the task, while an exception sets error and returns normally, which sends it to onPostExecute.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DownloadExtraFileResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.CommonUtils;

/**
 * Downloads one file to request.savePath. Success or error is reported through the request's
 * delegate from onPostExecute, or from onCancelled when an error cancels the task.
 */
public class DownloadTask extends AsyncTask<FileDownloadObj, Boolean, FileDownloadObj>
{
	public static final String LOG_TAG = CDLog.makeLogTag(DownloadTask.class);
		
	@Override
	protected FileDownloadObj doInBackground(FileDownloadObj... params)
	{
		// Stays 1 when checkFileSize is off or the server reports -1, so the free-space check then
		// only needs more than one byte free.
		long readableFileSize = 1;
		FileDownloadObj returnObj = null;

		if( params != null && params.length != 0 ) {
			String urlOfFile = params[0].request.fileURL;
			String urlOfFileToSave = params[0].request.savePath;

			// Cleared first so a reused FileDownloadObj does not carry an earlier error into the
			// callbacks.
			params[0].error = null;

			try
			{
				URL url = new URL(urlOfFile);
				// Text after the last '/' of savePath, so /a/b/movie.mp4 gives movie.mp4; justPath
				// below keeps the part up to and including that slash.
				String localFileName = urlOfFileToSave.substring(urlOfFileToSave.lastIndexOf('/') + 1, urlOfFileToSave.length());

                if (params[0].request.checkFileSize) {
                    // A separate connection is made just to read the length header; the body is
                    // later read through a new stream from url.openStream.
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();
                    long contentLength = urlConnection.getContentLength();
                    if (urlConnection instanceof HttpURLConnection) {
                        ((HttpURLConnection) urlConnection).disconnect();
                    }
                    if (contentLength == -1) {
                        CDLog.w("ContentDirectAPI", "-1 sent for file size by server.  Make sure server configurations are correct for file downloads.");
                    } else {
                        readableFileSize = contentLength;
                    }
                }

				Boolean mExternalStorageAvailable = false;
            	Boolean mExternalStorageWriteable = false;
                Context context = params[0].request.context;

                if( urlOfFileToSave != null ) {

					String state = Environment.getExternalStorageState();

					if (Environment.MEDIA_MOUNTED.equals(state)) {
						// We can read and write the media
						mExternalStorageAvailable = mExternalStorageWriteable = true;
					} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
						// We can only read the media
						mExternalStorageAvailable = true;
						mExternalStorageWriteable = false;
					} else {
						// Something else is wrong. It may be one of many other
						// states, but all we need to know is we can neither read nor write
						mExternalStorageAvailable = mExternalStorageWriteable = false;
					}

					// Free space is measured on the app's external files directory rather than on
					// the folder named in savePath.
					StatFs stat = new StatFs(context.getExternalFilesDir(null).getPath());

					String justPath = urlOfFileToSave.substring(0, urlOfFileToSave.lastIndexOf('/') + 1);

					File pathToSave = new File(justPath);
					// Creates any missing parent folders; if that fails, FileOutputStream throws
					// and the catch below reports a DownloadException.
					pathToSave.mkdirs();

					File fileToCreate = new File(pathToSave, localFileName);

					CDLog.i(LOG_TAG, "Saving file to: " + fileToCreate.getPath());

					// Any earlier copy is removed before the space check, so it is gone even when
					// that check then fails.
					if (fileToCreate.exists()) {
						fileToCreate.delete();
					}

					if (mExternalStorageAvailable && mExternalStorageWriteable) {
						long blockSize = stat.getBlockSize();
						long availableBlocks = stat.getAvailableBlocks();

						// For example, 1000 free blocks of 4096 bytes give 4,096,000 bytes, which
						// must exceed readableFileSize.
						long diskSpaceAvailable = availableBlocks * blockSize;

						if (diskSpaceAvailable > readableFileSize) {

							InputStream in = new BufferedInputStream(url.openStream());
							FileOutputStream out = null;
							try {

							if (urlOfFileToSave != null) {
								out = new FileOutputStream(fileToCreate);
							} else {
								out = context.openFileOutput(localFileName, Context.MODE_PRIVATE);
							}

							byte data[] = new byte[1024];
							int count;

							while ((count = in.read(data)) != -1) {
								if (!isCancelled()) {
									out.write(data, 0, count);
								}
							}

							out.flush();
							} finally {
								try {
									if (out != null) {
										out.close();
									}
								} finally {
									in.close();
								}
							}

							return params[0];
						} else {
							params[0].error = new DRMDownloadException("Not Enough Disk Space For File Download.\r\nAvailable space: " + CommonUtils.readableFileSize(diskSpaceAvailable)
									+ "\r\nNeeded space: " + CommonUtils.readableFileSize(readableFileSize),
									Enums.CDDRMDownloadExceptionType.DiskSpaceException);
							// cancel(false) makes AsyncTask hand the result to onCancelled instead
							// of onPostExecute, so onCancelled reports this case.
							cancel(false);
							returnObj = params[0];
						}
					} else {
						params[0].error = new DRMDownloadException("File Download: External Storage does not exist or is not writable.",
								Enums.CDDRMDownloadExceptionType.NoExternalStorageException);
						cancel(false);
						returnObj = params[0];
					}
				} else {
					new DRMDownloadException("savePath cannot be null", Enums.CDDRMDownloadExceptionType.DownloadException);
					cancel(false);
					returnObj = params[0];
				}
			} catch (Exception ex) {
				// Any failure, such as a malformed URL or an I/O error, becomes a
				// DownloadException with the cause attached. The task is not cancelled, so
				// onPostExecute reports it.
				CDLog.e(LOG_TAG, "Error downloding " + urlOfFile, ex);
				params[0].error = new DRMDownloadException("Error downloding " + urlOfFile + ": " + ex.getMessage(), Enums.CDDRMDownloadExceptionType.DownloadException);
				params[0].error.originalException = ex;

				returnObj = params[0];
			}
		}

		return returnObj;
	}

	/**
	 * Reports only when an error was set; a cancellation from outside with no error produces no
	 * callback.
	 */
	@Override
	protected void onCancelled(FileDownloadObj result)
	{
		if(result != null && result.error != null)
		{
			result.delegate.OnRequestError(result.request.token, result.error);
		}
	}

	@Override
	protected void onPostExecute(FileDownloadObj result)
	{
		// On success, the delegate gets savePath and token in a DownloadExtraFileResponse.
		if(result.error == null)
		{
			DownloadExtraFileResponse response = new DownloadExtraFileResponse();
			response.savePath = result.request.savePath;
			response.token = result.request.token;
			result.delegate.OnRequestSuccessful(response);
		}
		else
		{
			result.delegate.OnRequestError(result.request.token, result.error);
		}
	}
}
