package com.obmelia.drmagent.v2.utils;

import com.obmelia.drmagent.v2.DRMAgent;
import com.obmelia.drmagent.v2.DRMScheme;
import com.obmelia.drmagent.v2.HTTPConnectionHelper;
import com.obmelia.drmagent.v2.JoinDomainRequest;
import com.obmelia.drmagent.v2.PlayReadySoapError;
import com.obmelia.drmagent.v2.internal.CacheLog;
import com.obmelia.drmagent.v2.internal.http.HttpClient;
import com.obmelia.drmagent.v2.internal.exception.ResponseException;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of the {@link AbstractDRMLicenseAcquisitionHandler}
 * which adds support for PlayReady specific features, such as the Join Domain
 * request and the license acknowledgement.
 */
public class PlayReadyDRMLicenseAcquisitionHandler extends AbstractDRMLicenseAcquisitionHandler {

	/**
	 * HTTP Header for a SOAP Action request
	 */
	public static final String SOAP_ACTION_HEADER_NAME = "SOAPAction";

	public static final String SOAP_ACTION_LICENSE_ACQUISITION_HEADER_VALUE = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense";
	public static final String SOAP_ACTION_LICENSE_ACKNOWLEDGEMENT_HEADER_VALUE = "http://schemas.microsoft.com/DRM/2007/03/protocols/AcknowledgeLicense";

	public static final String CONTENT_TYPE_SOAP_HEADER_NAME = "Content-type";
	public static final String CONTENT_TYPE_SOAP_HEADER_VALUE_PLAYREADY = "text/xml";

	/**
	 * Should the Acknowledge License Request be sent from a separate Thread
	 * instead of the calling one.
	 */
	private boolean acknowledgeLicenseAsynchronously = false;

	/**
	 * Default constructor
	 */
	public PlayReadyDRMLicenseAcquisitionHandler() {
		// Binds this handler to the shared DRM agent and fixes the scheme to PlayReady, so every
		// request it builds uses the PlayReady SOAP headers below.
		super(DRMAgent.DRMAgentFactory.getInstance(), DRMScheme.PLAYREADY);
	}

	/**
	 * Headers for license acquisition: the AcquireLicense SOAP action plus a text/xml content
	 * type. A new map is built on every call, so a caller that changes it does not affect later
	 * requests.
	 */
	@Override
	protected Map<String, List<String>> retrieveDRMSpecificHeaders() {
		Map<String, List<String>> headers = new HashMap<String, List<String>>();

		headers.put(	SOAP_ACTION_HEADER_NAME,
						Arrays.asList(SOAP_ACTION_LICENSE_ACQUISITION_HEADER_VALUE));

		headers.put(	CONTENT_TYPE_SOAP_HEADER_NAME,
						Arrays.asList(CONTENT_TYPE_SOAP_HEADER_VALUE_PLAYREADY));

		return headers;
	}

	public boolean isAcknowledgeLicenseAsynchronously() {
		return this.acknowledgeLicenseAsynchronously;
	}

	public void setAcknowledgeLicenseAsynchronously(boolean acknowledgeLicenseAsynchronously) {
		this.acknowledgeLicenseAsynchronously = acknowledgeLicenseAsynchronously;
	}

	/**
	 * Only logs the fault fields, including any that are null. A null error is ignored silently.
	 */
	protected void processError(final PlayReadySoapError playReadySoapError) {
		if (playReadySoapError != null) {
			String faultCode = playReadySoapError.getFaultCode();
			String faultString = playReadySoapError.getFaultString();
			String faultActor = playReadySoapError.getFaultActor();
			String statusCode = playReadySoapError.getStatusCode();
			String serviceId = playReadySoapError.getServiceId();
			String customData = playReadySoapError.getCustomData();
			String redirectURL = playReadySoapError.getRedirectUrl();

			CacheLog.logError(TAG, "Received PlayReady Soap Error: ");
			CacheLog.logError(TAG, "    FaultCode: " + faultCode);
			CacheLog.logError(TAG, "    FaultString: " + faultString);
			CacheLog.logError(TAG, "    FaultActor: " + faultActor);
			CacheLog.logError(TAG, "    StatusCode: " + statusCode);
			CacheLog.logError(TAG, "    ServiceId: " + serviceId);
			CacheLog.logError(TAG, "    CustomData: " + customData);
			CacheLog.logError(TAG, "    RedirectUrl: " + redirectURL);
		}
	}

	/**
	 * Only HTTP 500 is treated as a PlayReady SOAP fault; every other response code logs and
	 * rethrows rne. A 500 that is not "domain required" returns normally after logging, without
	 * throwing.
	 */
	@Override
	public void processResponse(URL laURL, ResponseException rne) {

		byte[] responseBody = null;

		if (rne.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
			responseBody = rne.getResponseBody();

			// Parse the PlayReady SOAP error and log it
			String soapResponse = new String(responseBody);
			PlayReadySoapError playReadySoapError = new PlayReadySoapError(soapResponse);
			processError(playReadySoapError);

			// Then process PlayReady specific error conditions
			if ((playReadySoapError.getStatusCode() != null) && playReadySoapError.getStatusCode().equals("0x8004c605")) {
				CacheLog.logDebug(TAG, "License response contains 0x8004c605 (DRM_DOMAIN_REQUIRED)");
				boolean processingIsFinished = joinDomainRequired(rne.getResponseBody(), null);
				// On a failed or throwing join, error() has already been reported and the license
				// is not retried.
				if (processingIsFinished) {
					// Builds a new challenge after the domain join instead of reusing the one that
					// was rejected, then retries against the same license URL.
					final String challenge = mDRMContent.retrieveChallenge(mDRMContent.getDRMScheme());
					acquireLicense(mDRMContent, laURL, challenge);
				}
			}
		} else {
			CacheLog.logError(TAG, "Not handling error code " + rne.getResponseCode() + " - simply re-throwing exception: " + rne.getMessage(), rne);
			throw rne;
		}
	}

	/**
	 * Runs on the calling thread unless acknowledgeLicenseAsynchronously is set. In that case
	 * licenseAcknowledged(), cancelled() and error() are called from a new thread.
	 */
	@Override
	protected void licenseAcknowledgementRequested(final URL laURL, final String message) {

		Runnable runnableToExecute = new Runnable() {

			@Override
			public void run() {

				URL acknowledgementURL = rewriteURL(HTTPConnectionHelper.RequestType.PLAYREADY_LICENSE_ACKNOWLEDGEMENT, laURL);

				CacheLog.logDebug(TAG, "License Acknowledgement URL: " + acknowledgementURL);
				CacheLog.logDebug(TAG, "License Acknowledgement Message: " + message);

				try {
					HttpClient.Response response = new HttpClient.Response();
					HttpClient.Request request = new HttpClient.Request(HttpClient.Method.POST, acknowledgementURL, 0);

					// We don't want our acknowledgement request to be redirected
					request.followRedirects = false;

					Map<String, List<String>> headers = new HashMap<String, List<String>>();

					headers.put(	SOAP_ACTION_HEADER_NAME,
									Arrays.asList(SOAP_ACTION_LICENSE_ACKNOWLEDGEMENT_HEADER_VALUE));

					headers.put(	CONTENT_TYPE_SOAP_HEADER_NAME,
									Arrays.asList(CONTENT_TYPE_SOAP_HEADER_VALUE_PLAYREADY));

					request.headers = headers;
					request.body = message.getBytes();

					// Cancellation is checked both before sending and after the response. A cancel
					// that arrives during execute() still sends the request, but reports
					// cancelled() instead of licenseAcknowledged().
					if (isCancelled()) {
						CacheLog.logDebug(TAG, "Request cancelled, bailing out");
					} else {
						// Launch the license acknowledgement request
						long start = System.currentTimeMillis();
						HttpClient.execute(request, response);
						long end = System.currentTimeMillis();

						if (isCancelled()) {
							CacheLog.logDebug(TAG, "Acknowledgement request cancelled on user request, not evaluating response");
							cancelled();
						}

						else {
							// The response is never inspected; any execute() that returns without
							// throwing counts as acknowledged.
							licenseAcknowledged();
						}
					}
				} catch (Exception e) {
					CacheLog.logError(TAG, e.getMessage(), e);
					error(e.getMessage(), e);
				}
			}
		};

		if (this.acknowledgeLicenseAsynchronously) {
			Thread t = new Thread(runnableToExecute);
			t.start();
		} else {
			runnableToExecute.run();
		}
	}

	/**
	 * Called when a PlayReady license response requires a Join Domain
	 * Request. This method will then perform the Join domain using the SDK's
	 * {@link DRMAgent} facilities.
	 * 
	 * @param laResponse
	 *            The original license response containing the status and
	 *            customData.
	 * @param customDataString
	 *            The custom data to send with the Join Domain request, may be
	 *            null.
	 * @return whether the Join Domain request succeeded
	 */
	protected boolean joinDomainRequired(byte[] laResponse, final String customDataString) {

		CacheLog.logDebug(TAG, "Hit Join Domain required with customData = " + customDataString);

		// Stays false when building or sending the join request throws.
		boolean processingCompleted = false;

		try {
			// Create a new join domain request
			JoinDomainRequest request = new JoinDomainRequest(laResponse);
			request.setCustomData(customDataString);

			// Perform the Join Domain Request
			processingCompleted = mDRMAgent.joinDomain(request);

		} catch (Exception e) {
			CacheLog.logError(TAG, e.getMessage(), e);
			error(e.getMessage(), e);
		}

		return processingCompleted;
	}

}
