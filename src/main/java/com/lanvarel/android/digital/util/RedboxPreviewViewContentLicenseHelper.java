/*
 * Runs the content-verification step for a preview. initialize stores the delegate, reports
 * verification in progress and asks the digital service for preview view content. The response
 * callback then reports either a failure, or a verification success followed by a playback-start
 * completion. initialize must run before the service answers, because every report goes through
 * the stored delegate.
 */
package com.lanvarel.android.digital.util;

import com.cd.sdk.lib.playback.ContentInfoAndLicenseHelper;
import com.cd.sdk.lib.playback.MediaInitializationDelegate;
import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.componentmodel.RBError;
import com.lanvarel.android.digital.model.Fault;
import com.lanvarel.android.digital.services.DigitalService;

import java.util.Map;

import sdk.contentdirect.common.interfaces.ILicenseAcquirer;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.util.WebServiceException;

public class RedboxPreviewViewContentLicenseHelper {
    /**
     * Set only on a successful response, then handed to both the verification-success and
     * completion reports.
     */
    ContentInfoAndLicenseHelper.Result mContentInfoAndLicenseHelperResult;
    private final ILicenseAcquirer mLicenseAcquirer;
    private RedboxMediaInitializationDelegate mCallbacks;
    private ViewContent.Response mViewContentResponse;
    private final AsyncCallback mViewContextCallback = new AsyncCallback() {
        @Override
        public void onComplete(Object result) {
            // The result is cast to a map without checking, and keys are tested in a fixed order:
            // an error entry wins over a fault, and a fault wins over the success flag.
            Map<String, Object> data = (Map<String, Object>) result;
            if (data.containsKey("error")) {
                RBError error = (RBError) data.get("error");
                failViewContentCall(error.getErrorMessage());
            } else if (data.containsKey("Fault")) {
                Fault fault = Fault.createFromJSONString(data.get("Fault").toString());
                failViewContentCall(fault.getMessage());
            } else {
                // A missing success key counts as failure; for example a map holding only a data
                // entry ends in "View content call failed!".
                boolean success = (data.containsKey("success") ? (Boolean) data.get("success") : false);
                if (success) {
                    ViewContent.Response viewContentResponse = (ViewContent.Response) data.get("data");
                    if (viewContentResponse != null) {
                        RedboxPreviewViewContentLicenseHelper.this.mViewContentResponse = viewContentResponse;
                        // Result is an inner class, so a helper instance is needed to create it;
                        // this one is built with null arguments and used only to wrap the view
                        // content response.
                        mContentInfoAndLicenseHelperResult = new ContentInfoAndLicenseHelper(null, null, null, null).new Result();
                        mContentInfoAndLicenseHelperResult.setViewContentResponse(mViewContentResponse);
                        mCallbacks.onContentVerificationSuccess(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.IN_PROGRESS, mContentInfoAndLicenseHelperResult);

                        // Verification success is reported before completion, so the delegate sees
                        // CONTENT_VERIFICATION and then START_PLAYBACK, both with the same result
                        // object.
                        completePlayback();
                    } else {
                        failViewContentCall("No data element returned from view content call!");
                    }
                } else {
                    failViewContentCall("View content call failed!");
                }
            }

        }
    };

    public RedboxPreviewViewContentLicenseHelper(ILicenseAcquirer licenseAcquirer) {
        this.mLicenseAcquirer = licenseAcquirer;
    }

    public void initialize(int productId, int pricingPlanId, int deliveryCapabilityId, RedboxMediaInitializationDelegate callbacks) {
        this.mCallbacks = callbacks;

        this.mCallbacks.onContentVerificationInProgress(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.IN_PROGRESS);
        // The request carries the product and delivery capability ids, and the service's answer
        // comes back through mViewContextCallback.
        DigitalService.getInstance().retrievePreviewViewContent(productId, deliveryCapabilityId, mViewContextCallback);
    }


    private void failViewContentCall(String exceptionMessage) {
        // Every failure path wraps its message in a WebServiceException and reports the FAILED
        // state, and no completion report follows.
        mCallbacks.onContentVerificationFailed(MediaInitializationDelegate.MediaInitializationSteps.CONTENT_VERIFICATION, MediaInitializationDelegate.MediaInitializationStates.FAILED, new WebServiceException(exceptionMessage));
    }

    private void completePlayback() {
        mCallbacks.onComplete(MediaInitializationDelegate.MediaInitializationSteps.START_PLAYBACK, MediaInitializationDelegate.MediaInitializationStates.SUCCESS, mContentInfoAndLicenseHelperResult);
    }
}
