/*
 * Checked exception for product store failures. Its enum has a single type, which each constructor
 * sets and toString appends after the base description.
 */
package sdk.contentdirect.productstore;

import sdk.contentdirect.common.ContentDirectException;

public class ProductStoreException extends ContentDirectException {
	public enum CDProductStoreExceptionType {
		ProductStoreException(0);

		CDProductStoreExceptionType(int value) {
		}
	}

	public CDProductStoreExceptionType exceptionType;
	private static final long serialVersionUID = 1L;

	public ProductStoreException(Exception e) {
		super(e);
		this.exceptionType = CDProductStoreExceptionType.ProductStoreException;
	}

	public ProductStoreException(String message,
			CDProductStoreExceptionType exceptionType) {
		// The inherited message field is set directly here rather than passed to a super
		// constructor.
		this.message = message;
		this.exceptionType = exceptionType;
	}

	@Override
	public String toString() {
		String output = super.toString() + "\n";
		// name() throws if exceptionType is null, which can happen only when a caller passes null
		// to the second constructor.
		output += "exceptionType: " + this.exceptionType.name() + "\n";
		return output;
	}
}
