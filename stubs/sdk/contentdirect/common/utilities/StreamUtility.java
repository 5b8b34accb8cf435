// Stand-in for sdk.contentdirect.common.utilities.StreamUtility of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common.utilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads streams. */
public class StreamUtility {

	/** The stream's whole content as UTF-8 text, or null when it can't be read; the stream is closed. */
	public static String getString(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}
}
