// Stand-in for sdk.contentdirect.webservice.util.Fault of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.util;

/** A fault the content service answers in place of a result: its code, sub-code and message. */
public class Fault {
	public Integer Code;
	public Integer Subcode;
	public String Message;
	public ErrorTypeEnum ErrorType;
	public SubCodeTypeEnum SubcodeType;

	public Fault() {
	}

	/** The fault of a call that failed on this side (network, parsing) or was answered with one. */
	public Fault(WebServiceException exception) {
		this.Message = exception.message;
		this.ErrorType = exception.errorType != null ? exception.errorType : ErrorTypeEnum.Unknown;
		this.Code = ErrorType.getValue();
	}

	public enum ErrorTypeEnum {
		Unknown(0), InvalidRequest(1), AccessDenied(2), SessionNotFound(3), SessionExpired(4),
		ConcurrencyLimitExceeded(5), ContentAccessLimitExceeded(6), ContentTimeLimitExceeded(7),
		ViewProductContentNotInitialized(8);

		private final int value;

		ErrorTypeEnum(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/** The type of a fault code; a code not listed is Unknown. */
		public static ErrorTypeEnum getErrorType(Integer code) {
			if (code != null)
				for (ErrorTypeEnum t : values())
					if (t.value == code)
						return t;
			return Unknown;
		}
	}

	public enum SubCodeTypeEnum {
		None(0);

		private final int value;

		SubCodeTypeEnum(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static SubCodeTypeEnum getErrorType(Integer code) {
			if (code != null)
				for (SubCodeTypeEnum t : values())
					if (t.value == code)
						return t;
			return None;
		}
	}
}
