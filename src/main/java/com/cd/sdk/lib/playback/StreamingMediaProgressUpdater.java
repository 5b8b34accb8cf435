/*
 * Reports viewing progress for one streamed product to the web service. Each of the three
 * reporting methods builds an UpdateContentProgress request with the same fixed product, plan and
 * content-reference fields, and they differ only in their completion flags and seconds. All three
 * go through sendProgressUpdate, which uses the CDWebServiceClient singleton with the current
 * callback and logs exceptions instead of throwing them. changeCallback affects only requests sent
 * afterwards.
 */
package com.cd.sdk.lib.playback;

import android.content.Context;

import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.UpdateContentProgress;

public class StreamingMediaProgressUpdater implements IMediaProgressUpdater {

	private static final String logTag = StreamingMediaProgressUpdater.class.getSimpleName();

	private Context context;

	private JsonClientDelegate<UpdateContentProgress.Response> callback;

	private Integer productId;
	private String productExternalReference;
	private String productExternalReferenceType;
	private Integer pricingPlanId;
	private String viewContentReference;

	public StreamingMediaProgressUpdater(Context context, JsonClientDelegate<UpdateContentProgress.Response> callback, Integer productId, String productExternalReference, String productExternalReferenceType, Integer pricingPlanId, String viewContentReference) {

		this.context = context;

		this.callback = callback;

		this.productId = productId;
		this.productExternalReference = productExternalReference;
		this.productExternalReferenceType = productExternalReferenceType;
		this.pricingPlanId = pricingPlanId;
		this.viewContentReference = viewContentReference;
	}

	/**
	 * Replaces the callback only for later sends; requests already sent keep the callback they
	 * were given.
	 */
	public void changeCallback(JsonClientDelegate<UpdateContentProgress.Response> callback) {
		this.callback = callback;
	}

	@Override
	public void updateContentProgress(Integer seconds) {
		UpdateContentProgress.Request progressUpdate = UpdateContentProgress.createEmptyRequest();
		progressUpdate.ProductId = this.productId;
		progressUpdate.ProductExternalReference = this.productExternalReference;
		progressUpdate.ProductExternalReferenceType = this.productExternalReferenceType;
		progressUpdate.PricingPlanId = this.pricingPlanId;
		// A periodic update marks neither streaming nor viewing as complete.
		progressUpdate.StreamingComplete = false;
		progressUpdate.ViewingComplete = false;
		progressUpdate.ProgressSeconds = seconds;
		progressUpdate.ViewContentReference = this.viewContentReference;
		// All three request types set handleSessionExpired to false.
		progressUpdate.handleSessionExpired = false;

		this.sendProgressUpdate(progressUpdate);
	}

	@Override
	public void contentStopped(Integer seconds) {
		UpdateContentProgress.Request progressUpdate = UpdateContentProgress.createEmptyRequest();
		progressUpdate.ProductId = this.productId;
		progressUpdate.ProductExternalReference = this.productExternalReference;
		progressUpdate.ProductExternalReferenceType = this.productExternalReferenceType;
		progressUpdate.PricingPlanId = this.pricingPlanId;
		// Stopping playback marks streaming complete but not viewing complete.
		progressUpdate.StreamingComplete = true;
		progressUpdate.ViewingComplete = false;
		progressUpdate.ProgressSeconds = seconds;
		progressUpdate.ViewContentReference = this.viewContentReference;
		progressUpdate.handleSessionExpired = false;

		this.sendProgressUpdate(progressUpdate);
	}

	@Override
	public void contentViewingComplete() {
		UpdateContentProgress.Request progressUpdate = UpdateContentProgress.createEmptyRequest();
		progressUpdate.ProductId = this.productId;
		progressUpdate.ProductExternalReference = this.productExternalReference;
		progressUpdate.ProductExternalReferenceType = this.productExternalReferenceType;
		progressUpdate.PricingPlanId = this.pricingPlanId;
		// The viewing-complete request sets no progress seconds and no streaming flag, so those
		// keep whatever createEmptyRequest gives them.
		progressUpdate.ViewingComplete = true;
		progressUpdate.ViewContentReference = this.viewContentReference;
		progressUpdate.handleSessionExpired = false;

		this.sendProgressUpdate(progressUpdate);
	}

	private void sendProgressUpdate(UpdateContentProgress.Request request) {
		try {
			CDWebServiceClient.getInstance(this.context).UpdateContentProgress(request, this.callback);
			// This log means only that the call returned without throwing; the service's answer
			// goes to the callback.
			CDLog.d(logTag, "Updated subscriber content progress for product: " + request.ProductId + " plan: " + request.PricingPlanId + " progress seconds: " + request.ProgressSeconds + " contentRef: " + request.ViewContentReference);
		}
		catch (Exception e) {
			// Catching here keeps the exception out of the scheduled progress task, because a task
			// that throws under scheduleAtFixedRate gets no further runs.
			CDLog.e(logTag, "Failed to update subscriber content progress for product: " + request.ProductId + " plan: " + request.PricingPlanId + " error: ", e);
		}
	}
}
