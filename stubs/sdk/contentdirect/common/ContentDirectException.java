// Stand-in for sdk.contentdirect.common.ContentDirectException of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.common;

public class ContentDirectException extends Exception {
	private static final long serialVersionUID = 1L;
	public String message;
	public Exception originalException;

	public ContentDirectException() {
	}

	public ContentDirectException(Exception e) {
		super(e);
		this.originalException = e;
		this.message = e != null ? e.getMessage() : null;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOriginalException(Exception e) {
		this.originalException = e;
	}

	@Override
	public String getMessage() {
		return message != null ? message : super.getMessage();
	}

	@Override
	public String toString() {
		return getClass().getName() + ": " + message + (originalException != null ? "\noriginalException: " + originalException : "");
	}
}
