// Stand-in for sdk.contentdirect.webservice.util.WebServiceException of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.util;

import sdk.contentdirect.common.ContentDirectException;

public class WebServiceException extends ContentDirectException {
	private static final long serialVersionUID = 1L;

	public enum CDWebServiceExceptionType {
		GeneralException, NetworkNotAvailableException, TechnicalDifficultiesException, ResourceNotFound,
		JSONException, ServiceFault
	}

	public CDWebServiceExceptionType exceptionType = CDWebServiceExceptionType.GeneralException;
	/** The service fault's type, for an exception made from a fault. */
	public Fault.ErrorTypeEnum errorType;
	public Fault fault;
	/** The service fault's code, for an exception made from a fault. */
	public Integer faultCode;
	/** The key of the bundled request that failed, in a stacked call. */
	public String RequestKey;

	public WebServiceException(String message) {
		this.message = message;
	}

	public WebServiceException(String message, CDWebServiceExceptionType exceptionType) {
		this.message = message;
		this.exceptionType = exceptionType;
	}

	public WebServiceException(Fault fault) {
		this.fault = fault;
		this.faultCode = fault.Code;
		this.message = fault.Message;
		this.errorType = fault.ErrorType != null ? fault.ErrorType : Fault.ErrorTypeEnum.getErrorType(fault.Code);
		this.exceptionType = CDWebServiceExceptionType.ServiceFault;
	}
}
