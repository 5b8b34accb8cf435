/*
 * Reads and writes whole text files in the app's private internal storage, and offers static
 * helpers to clear a directory, list assets and check a path. Write and Read are synchronized on
 * the provider instance, while the static DeleteDirectoryContents locks on the class, so the two
 * kinds of call do not exclude each other.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;
import android.content.res.AssetManager;

import com.cd.sdk.lib.interfaces.utilities.IFileStorage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import sdk.contentdirect.common.CDLog;

public class FileStorageProvider implements IFileStorage
{
    public final static String LOG_TAG = FileStorageProvider.class.getSimpleName();
    private Context context;

    public FileStorageProvider(Context context)
    {
        this.context = context;
    }

    @Override
    public synchronized boolean Write(String filename, String data)
    {
        boolean result = false;

        FileOutputStream outputStream = null;
        try
        {
            // MODE_PRIVATE replaces any existing file, and the data is encoded with the platform
            // default charset. A null data throws, and the method returns false.
            outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            outputStream.write(data.getBytes());

            result = true;
        }
        catch(Exception e)
        {
            CDLog.e(LOG_TAG,"Error writing to file:" + e.toString());
        }
        finally
        {
            if(outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    CDLog.e(LOG_TAG,"Error writing to file:" + e.toString());
                    // A failed close turns an otherwise successful write into false.
                    result = false;
                }
            }
        }
        return result;
    }

	/**
	 * Deletes only the directory's direct entries. File.delete fails on a non-empty subfolder,
	 * which is left in place while true is still returned. A path that is not a directory returns
	 * false.
	 */
	public synchronized static boolean DeleteDirectoryContents(String path)
	{
		boolean didDelete = false;
		File fileDir = new File(path);
		if(fileDir.isDirectory())
		{
			CDLog.d(LOG_TAG, "Deleting contents of: " + path);

			String[] files = fileDir.list();
			for(int i = 0; i < files.length; i++)
			{
				File file = new File(fileDir, files[i]);
				file.delete();
			}
			didDelete = true;
		}
		return didDelete;
	}

	/**
	 * Returns null when the asset path cannot be listed.
	 */
	public static String[] getFolderContents(AssetManager am, String path) {

		String[] list = null;

		try {
			list = am.list(path);
		} catch (IOException e) {
			CDLog.v("List error:", "can't list" + path);
		}

		return list;

	}

    @Override
    public synchronized String Read(String filename)
    {
        String content = null;

        FileInputStream inputStream = null;
        try
        {
            // A missing file throws FileNotFoundException, which is an IOException, so Read
            // returns null rather than throwing.
            inputStream = context.openFileInput(filename);
            if(inputStream != null)
            {
				StringBuffer stringBuffer = new StringBuffer("");
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferReader = new BufferedReader(inputStreamReader);
				String line = bufferReader.readLine();
				// reading stops at the end of the file or at a line holding only "null"
				while(line != null && !line.trim().equalsIgnoreCase("null"))
				{
					// Lines are joined with no separator, so text written as two lines reads back
					// as one.
					stringBuffer.append(line);
					line = bufferReader.readLine();
				}
				inputStreamReader.close();

				content = stringBuffer.toString();
            }
        }
        catch(IOException e)
        {
            CDLog.d(LOG_TAG, "Error opening the file " + filename);
        }
        finally
        {
            if(inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (IOException e)
                {
                    CDLog.d(LOG_TAG, "Error closing the file " + filename);
                }
            }
        }

        return content;
    }
	
	/**
	 * Takes a full path, unlike Read and Write, which take names inside the app's private files
	 * directory.
	 */
	public boolean checkFileExists(String fileFullPath) {
		boolean fileExists = false;
		try {
			File f = new File(fileFullPath);
			fileExists = f.exists();
		} catch (Exception ex) { 
			CDLog.e(LOG_TAG, "Error checking file exists", ex);
		}
		return fileExists;
	}
}
