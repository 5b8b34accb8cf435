/*
 * Base for HTTP requests against a configurable server host, with shared static settings and debug
 * logging of replies. Callers get an object from getInstance, which returns a clone of the
 * prototype set by setPrototype or a new DefaultNetworkRequest. A fetch method then builds the
 * URL, logs it, hands it to a subclass hook (openConnection, createConnection or
 * createConnectionWithBody) and passes the result through logResponseBody before returning it. The
 * host, the active host and the prototype are static, so every instance shares them, and
 * setServerHost starts a HostWorker thread whenever the host changes.
 */
package com.fenbetia;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class NetworkRequestBase
{
  /**
   * Any non-zero value changes the buffering in logResponseBody and makes reportProgress increment
   * Logger2.traceCount.
   */
  public static int traceLevel = 0;

  private static final String[] strings = new String[] { 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars("")), 
	  decodeString(prepareChars("")), decodeString(prepareChars(""))
	};

  protected static final Logger2 log = Logger2.forClass(NetworkRequestBase.class);

  private static NetworkRequestBase prototype = null;

  private static String serverHost = null;
  /**
   * Volatile instead of guarded by the class lock, since setActiveServerHost is not synchronized
   * and the fetch methods read this field for logging.
   */
  private static volatile String activeServerHost = null;

  static
  {
    // The strings array and log are declared above this block, so both are set before
    // setServerHost and setActiveServerHost use them.
    setServerHost(decodeString(prepareChars("")));
    setActiveServerHost(decodeString(prepareChars("")) + SdkVersion.getVersionString() + "");
  }

  private void logResponseBody(HttpFetchResult result)
    throws IOException
  {
    boolean traced = traceLevel != 0;

    // Everything below runs only with debug logging on; otherwise the result is returned
    // untouched.
    if (log.isDebugEnabled())
    {
      log.debug(strings[16] + result.getStatusCode());

      InputStream stream = result.getInputStream();
      if (stream != null)
      {
        String contentType = result.getContentType();
        log.debug(strings[14] + contentType);

        if (contentType.startsWith(strings[15]))
        {
          byte[] buffer = new byte[1024];
          byte[] data;

          // A stream without mark support is first drained into memory. The buffer doubles each
          // time it fills (1024, 2048, 4096 bytes and so on) until read returns zero or less; when
          // traceLevel is non-zero, it stops at the first full buffer instead.
          if (!stream.markSupported())
          {
            int total = 0;
            while (true)
            {
              int read = stream.read(buffer, total, buffer.length - total);
              if (read > 0)
              {
                total += read;
                if (buffer.length != total)
                  continue;
                // buffer is full: move its content into one twice the size
                data = new byte[buffer.length * 2];
                System.arraycopy(buffer, 0, data, 0, buffer.length);
                if (!traced)
                {
                  buffer = data;
                  continue;
                }
              }
              else
              {
                data = buffer;
              }
              // the original stream is consumed, so hand the result a copy that supports mark/reset
              stream = result.inputStream = new ByteArrayInputStream(data, 0, total);
              break;
            }
          }
          else
          {
            // A stream that supports mark is peeked in place, and the 1024-byte buffer only serves
            // as scratch space.
            data = buffer;
          }

          // The mark limit matches the single 1024-byte read below, so reset stays valid; data is
          // always at least that long.
          stream.mark(1024);
          try
          {
            int read = stream.read(data, 0, 1024);
            // Math.max guards against the -1 that read returns on an empty body.
            log.debug(strings[13] + new String(data, 0, Math.max(read, 0)));
          }
          finally
          {
            // Rewinds so the caller of the fetch method still reads the body from its start.
            stream.reset();
          }
        }
      }
    }
  }

  public static void setPrototype(NetworkRequestBase request)
  {
    prototype = request;
  }

  public static void logEvent(String source, int code, String name, String value)
  {
    DefaultNetworkRequest.updateEvent(source, code, name, value);
  }

  /**
   * Always records the source and code, but adds the name and value only when both source and name
   * are non-null; logEvent instead forwards without checks or locking.
   */
  public static synchronized void recordEvent(String source, int code, String name, String value)
  {
    DefaultNetworkRequest.updateEventSource(source, code);
    if ((source != null) && (name != null))
      DefaultNetworkRequest.updateEvent(source, code, name, value);
  }

  public static synchronized NetworkRequestBase getInstance()
  {
    // Returns a new DefaultNetworkRequest when no prototype is set; otherwise it returns whatever
    // the prototype's clone returns.
    return prototype == null ? new DefaultNetworkRequest() : prototype.clone();
  }

  public static synchronized void setServerHost(String host)
  {
    // A null host clears the stored value without starting a worker, and an equal host only logs,
    // so repeated calls with the same value start no new thread.
    if (host == null)
    {
      serverHost = null;
    }
    else if (!host.equals(serverHost))
    {
      serverHost = host;

      Thread worker = new Thread(new HostWorker(host));
      // Priority 1 is Thread.MIN_PRIORITY, the lowest scheduling priority.
      worker.setPriority(1);
      worker.start();
    }
    else
    {
      log.debug(strings[17]);
    }
  }

  public static synchronized String getServerHost()
  {
    return serverHost;
  }

  public static void setActiveServerHost(String host)
  {
    if (log.isDebugEnabled())
      log.debug(strings[7] + host);
    // The DefaultNetworkRequest copy is updated before this class's own field.
    DefaultNetworkRequest.updateActiveServerHost(host);
    activeServerHost = host;
  }

  public static synchronized boolean hasServerHostPrefix()
  {
    return (serverHost != null) && (serverHost.startsWith(strings[2]));
  }

  public static synchronized boolean hasServerHost()
  {
    return (serverHost != null) && (serverHost.length() != 0);
  }

  // XORs the characters with a repeating five-value key
  private static String decodeString(char[] chars)
  {
    int i = 0;
    do
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 6;
        break;
      case 1:
        key = 43;
        break;
      case 2:
        key = 46;
        break;
      case 3:
        key = 105;
        break;
      default:
        key = 7;
        break;
      }
      chars[i] = (char) (key ^ chars[i]);
      i++;
    }
    while (chars.length > i);

    // Interning returns the canonical String, so equal decoded texts share one object.
    return new String(chars).intern();
  }

  /**
   * An array of two or more characters comes back unchanged; a single character is XORed with 7
   * before decodeString applies its own keys.
   */
  private static char[] prepareChars(String text)
  {
    char[] chars = text.toCharArray();
    int length;
    do
    {
      length = chars.length;
      if (length >= 2)
        return chars;
    }
    while (length == 0);
    chars[0] ^= 7;
    return chars;
  }

  public final HttpFetchResult fetchServerResource(String path)
    throws IOException
  {
    return fetchFromUrl(getServerHost(), path);
  }

  public final HttpFetchResult fetchFromServer(String path, String body)
    throws IOException
  {
    return fetchFromServerWithBody(getServerHost(), path, body);
  }

  public final HttpFetchResult fetchFromServerWithBody(String host, String path, String body)
    throws IOException
  {
    // The URL is a plain concatenation, so any separator needed must end the host or begin the
    // path.
    String url = host + path;
    if (log.isDebugEnabled())
    {
      log.debug(strings[4] + activeServerHost);
      log.debug(strings[3] + url + strings[6] + body.length() + "" + body + "");
    }

    // The subclass hook makes the actual connection; logResponseBody may then replace the result's
    // input stream with an in-memory copy.
    HttpFetchResult result = createConnection(url, body);

    logResponseBody(result);

    return result;
  }

  public void notSupported()
  {
    throw new UnsupportedOperationException(strings[12]);
  }

  protected void reportProgress(long sent, long received, long total)
  {
    boolean traced = traceLevel != 0;

    long done = 0L;
    // Only positive counts are added to the total done.
    if (sent > 0L)
      done += sent;
    if (received > 0L)
      done += received;
    // Example: sent 300, received 200 and total 1000 give done 500 and permille 500. A total of 0
    // makes the float division infinite or NaN, which Math.round turns into Integer.MAX_VALUE or
    // 0.
    int permille = Math.round(1000.0F * (float)done / (float)total);

    log.debug(strings[9] + total + strings[8] + sent + "" + received + "" + done + strings[11] + permille + strings[10]);

    if (traced)
      Logger2.traceCount += 1;
  }

  protected abstract HttpFetchResult openConnection(String url)
    throws IOException;

  public final HttpFetchResult fetchFromUrl(String host, String path)
    throws IOException
  {
    String url = host + path;
    if (log.isDebugEnabled())
    {
      log.debug(strings[1] + activeServerHost);
      log.debug(strings[0] + url + "");
    }

    // openConnection is the subclass hook for requests without a body.
    HttpFetchResult result = openConnection(url);

    logResponseBody(result);

    return result;
  }

  public final HttpFetchResult fetchFromUrlWithBody(String url, String contentType, String body)
    throws IOException
  {
    if (log.isDebugEnabled())
    {
      log.debug(strings[4] + activeServerHost);
      log.debug(strings[5] + contentType);
      log.debug(strings[3] + url + strings[6] + body.length() + "" + body + "");
    }

    HttpFetchResult result = createConnectionWithBody(url, contentType, body);

    logResponseBody(result);

    return result;
  }

  /**
   * getInstance relies on this to copy the prototype for each caller.
   */
  @Override
  protected abstract NetworkRequestBase clone();

  protected abstract HttpFetchResult createConnection(String url, String body)
    throws IOException;

  protected abstract HttpFetchResult createConnectionWithBody(String url, String contentType, String body)
    throws IOException;
}
