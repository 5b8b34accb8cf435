/*
 * Persists one cache record as an ORMLite row whose payload is stored in a file under the app's
 * cache directory, named by the record's cache key. Instance methods read and write that file as
 * bytes or text. create, update and delete each borrow the shared DatabaseHelper, bind the
 * CacheEntry DAO and release the helper afterwards; delete also removes the file. Static helpers
 * look up rows by key or type, bulk-delete by type, and derive keys as MD5 hex digests of a source
 * string.
 */
package com.lanvarel.android.data;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.lanvarel.android.utils.ApplicationContext;
import com.lanvarel.android.utils.FlushedInputStream;
import com.lanvarel.android.utils.RBLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;

@DatabaseTable
public class CacheEntry extends BaseDaoEnabled<CacheEntry, Integer>
{
    @DatabaseField(columnName = "id", generatedId = true)
    private int m_id;

    /**
     * Indexed because getCacheEntry queries on this column; the key also names the payload file.
     */
    @DatabaseField(columnName = "cacheKey", index = true)
    private String m_cacheKey;

    /**
     * Stored as free text, unlike lastUpdated, which is a Date; nothing in this class parses or
     * compares it.
     */
    @DatabaseField(columnName = "lastModified")
    private String m_lastModified;

    @DatabaseField(columnName = "lastUpdated")
    private Date m_lastUpdated;

    @DatabaseField(columnName = "modficationHash")
    private String m_modificationHash;

    @DatabaseField(columnName = "lastAccessed")
    private String m_lastAccessed;

    /**
     * Indexed for getEntries and removeEntries, which select rows by this column.
     */
    @DatabaseField(columnName = "type", index = true)
    private String m_type;

    /**
     * Filled lazily by getPath and persisted, so a row read back from the database keeps the
     * location that was resolved first.
     */
    @DatabaseField(columnName = "path")
    private String m_path;

    public int getID()
    {
        return m_id;
    }

    public void setCacheKey(final String key)
    {
        m_cacheKey = key;
    }

    public String getCacheKey()
    {
        return m_cacheKey;
    }

    public void setLastModified(final String lastModified)
    {
        m_lastModified = lastModified;
    }

    public String getLastModified()
    {
        return m_lastModified;
    }

    public Date getLastUpdated()
    {
        return m_lastUpdated;
    }

    public void setLastUpdated(final Date date)
    {
        m_lastUpdated = date;
    }

    public void setModificationHash(final String hash)
    {
        m_modificationHash = hash;
    }

    public String getModificationHash()
    {
        return m_modificationHash;
    }

    public void setLastAccessed(final String lastAccessed)
    {
        m_lastAccessed = lastAccessed;
    }

    public String getLastAccessed()
    {
        return m_lastAccessed;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(final String type)
    {
        m_type = type;
    }

    /**
     * Builds cacheDir + "/" + cacheKey on first use and keeps it. For example, key "ab12" in cache
     * directory /data/x/cache gives /data/x/cache/ab12. Set the key before the first call, because
     * changing it afterwards does not change the stored path.
     */
    public String getPath()
    {
        if (m_path == null)
        {
            final Context context = ApplicationContext.getAndroidApplicationContext();
            final File cacheDir = context.getCacheDir();
            m_path = cacheDir.getAbsolutePath() + "/" + m_cacheKey;
        }

        return m_path;
    }

    public File getCacheFile()
    {
        return new File(getPath());
    }

    /**
     * Reads the whole file by memory-mapping it and decoding it with the platform default charset.
     * Returns null, after logging, if the file is missing or cannot be read.
     */
    public String getStringData()
    {
        String data = null;
        FileInputStream inputStream = null;

        try
        {
            inputStream = new FileInputStream(new File(getPath()));

            final FileChannel fileChannel = inputStream.getChannel();
            final MappedByteBuffer bb = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0,
                    fileChannel.size());
            final CharBuffer cb = Charset.defaultCharset().decode(bb);

            data = cb.toString();
        }
        catch (final Exception ex)
        {
            RBLogger.e("redbox", "Failed to read cached data from file system", ex);
        }
        finally
        {
            IOUtils.closeQuietly(inputStream);
        }

        return data;
    }

    /**
     * Returns the file's bytes, or null when the file does not exist or reading fails. Bytes are
     * copied one read() at a time, but the 8120-byte buffer keeps most of those calls in memory.
     */
    public byte[] getData()
    {
        byte[] data = null;
        BufferedInputStream bufferedIn = null;
        ByteArrayOutputStream out = null;

        try
        {
            final File file = new File(getPath());
            if(file.exists())
            {

                final InputStream in = new FlushedInputStream(new FileInputStream(getPath()));
                bufferedIn = new BufferedInputStream(in, 8120);
                out = new ByteArrayOutputStream();

                int next = bufferedIn.read();
                while (next != -1)
                {
                    out.write(next);
                    next = bufferedIn.read();
                }

                data = out.toByteArray();
            }
        }
        catch (final Exception ex)
        {
            RBLogger.e("redbox", "Failed to read cached data from file system", ex);
        }
        finally
        {
            IOUtils.closeQuietly(bufferedIn);
            IOUtils.closeQuietly(out);
        }

        return data;
    }

    /**
     * Removes only the payload file, if it exists; failures are logged and swallowed, and the
     * database row is left untouched.
     */
    public void deleteData()
    {
        try
        {
            final File file = new File(getPath());
            if(file.exists())
            {
                file.delete();
            }
        }
        catch (final Exception ex)
        {
            RBLogger.e(this, "Failed to delete file", ex);
        }
    }

    /**
     * Writes the bytes to the path, replacing any existing file, and returns true only once
     * writing and flushing succeed. Null data writes nothing and returns false. A failure while
     * closing is logged but does not change the result, and the database row is not touched.
     */
    public boolean setData(final byte[] data)
    {
        boolean status = false;

        if (data != null)
        {
            final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            byteStream.write(data, 0, data.length);

            BufferedOutputStream fileOutputStream = null;
            try
            {
                fileOutputStream = new BufferedOutputStream(new FileOutputStream(getPath()), 8120);
                byteStream.writeTo(fileOutputStream);
                // Flushing before setting status means true only after the buffered bytes have
                // been passed to the file stream.
                fileOutputStream.flush();
                status = true;
            }
            catch (Exception e)
            {
                RBLogger.e("redbox", "Failed to save cache data", e);
                status = false;
            }
            finally
            {
                if (fileOutputStream != null)
                {
                    try
                    {
                        fileOutputStream.close();
                    }
                    catch (Exception e)
                    {
                        RBLogger.e("redbox", "Failed to close file out stream", e);
                    }
                }
            }
        }

        return status;
    }

    /**
     * Inserts the row after binding the DAO from a freshly borrowed helper; the finally block
     * releases it so get and release stay paired even when the insert throws.
     */
    @Override
    public int create() throws SQLException
    {
        final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        try
        {
            // Resolving the path first stores it in m_path, so the inserted row carries the file
            // location.
            getPath();
            setDao(databaseHelper.getCacheEntryDao());

            return super.create();
        }
        finally
        {
            if (databaseHelper != null)
            {
                OpenHelperManager.releaseHelper();
            }
        }
    }

    @Override
    public int update() throws SQLException
    {
        final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        try
        {
            setDao(databaseHelper.getCacheEntryDao());
            return super.update();
        }
        finally
        {
            if (databaseHelper != null)
            {
                OpenHelperManager.releaseHelper();
            }
        }
    }

    @Override
    public int delete() throws SQLException
    {
        final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        try
        {
            // The file goes first; if the row delete then fails, the row remains but points at a
            // missing file.
            deleteData();
            setDao(databaseHelper.getCacheEntryDao());
            return super.delete();
        }
        finally
        {
            if (databaseHelper != null)
            {
                OpenHelperManager.releaseHelper();
            }
        }
    }

    /**
     * Deletes every file and row of the given type and returns the number of rows removed. It
     * returns zero without touching the database when getEntries finds nothing or fails.
     */
    public static int removeEntries(final String type) throws SQLException
    {
        int status = 0;

        final List<CacheEntry> cacheEntries = getEntries(type);
        if (cacheEntries != null && cacheEntries.size() > 0)
        {
            for (final CacheEntry cacheEntry : cacheEntries)
            {
                cacheEntry.deleteData();
            }

            final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                    ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

            try
            {
                final Dao<CacheEntry, Integer> cacheEntryDao = databaseHelper.getCacheEntryDao();
                final DeleteBuilder<CacheEntry, Integer> deleteBuilder = cacheEntryDao
                        .deleteBuilder();

                // Matches on the column name "type" from the field annotation, not on the Java
                // field name.
                deleteBuilder.where().eq("type", type);

                final PreparedDelete<CacheEntry> deleteQueryStmt = deleteBuilder.prepare();
                status = cacheEntryDao.delete(deleteQueryStmt);
            }
            finally
            {
                // Runs only when the helper was obtained in this branch, which keeps get and
                // release paired.
                OpenHelperManager.releaseHelper();
            }
        }

        return status;
    }

    /**
     * Unlike the other lookups, query errors here propagate as SQLException after the helper is
     * released.
     */
    public static List<CacheEntry> getAll() throws SQLException
    {
        final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        List<CacheEntry> cacheEntries = null;

        try
        {
            final Dao<CacheEntry, Integer> cacheEntryDao = databaseHelper.getCacheEntryDao();
            cacheEntries = cacheEntryDao.queryForAll();
        }
        finally
        {
            OpenHelperManager.releaseHelper();
        }

        return cacheEntries;
    }

    /**
     * Returns the first row with the given key, or null when none matches or the query fails. The
     * index on the key column is not unique, so if duplicates exist, only one of them is returned.
     */
    public static CacheEntry getCacheEntry(final String key)
    {
        final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        CacheEntry cacheEntry = null;

        try
        {
            final Dao<CacheEntry, Integer> cacheEntryDao = databaseHelper.getCacheEntryDao();
            final QueryBuilder<CacheEntry, Integer> queryBuilder = cacheEntryDao.queryBuilder();

            queryBuilder.where().eq("cacheKey", key);

            final PreparedQuery<CacheEntry> preparedQuery = queryBuilder.prepare();
            cacheEntry = cacheEntryDao.queryForFirst(preparedQuery);
        }
        catch (final Exception ex)
        {
            RBLogger.e("redbox", "Failed to query for cache entry", ex);
        }
        finally
        {
            OpenHelperManager.releaseHelper();
        }

        return cacheEntry;
    }

    /**
     * Returns all rows of the given type, or null when the query fails, so callers must check for
     * null as well as for an empty list.
     */
    public static List<CacheEntry> getEntries(final String type)
    {
        final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(
                ApplicationContext.getAndroidApplicationContext(), DatabaseHelper.class);

        List<CacheEntry> cacheEntries = null;

        try
        {
            final Dao<CacheEntry, Integer> cacheEntryDao = databaseHelper.getCacheEntryDao();
            cacheEntries = cacheEntryDao.queryForEq("type", type);
        }
        catch (final Exception ex)
        {
            RBLogger.e("redbox", "Failed to query for cache enties with type: " + type, ex);
        }
        finally
        {
            OpenHelperManager.releaseHelper();
        }

        return cacheEntries;
    }

    /**
     * Hashes the source's bytes in the platform default charset with MD5 and writes each of the 16
     * digest bytes as two lowercase hex digits, giving a 32-character key. Returns null if hashing
     * fails, including when the source is null. For example, byte 0x0A gives "a" from toHexString
     * and is padded to "0a".
     */
    public static String createCacheKey(final String src)
    {
        String hash = null;

        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            byte[] digests = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digests.length; i++)
            {
                // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
                // yields "ff" rather than "ffffffff".
                String hex = Integer.toHexString(0xFF & digests[i]);
                if (hex.length() < 2)
                {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            hash = hexString.toString();
        }
        catch (final Exception ex)
        {
            RBLogger.e("redbox", "Failed to create cache key", ex);
        }

        return hash;
    }
}
