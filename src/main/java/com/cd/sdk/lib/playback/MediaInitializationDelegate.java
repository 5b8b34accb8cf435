package com.cd.sdk.lib.playback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 *
 * Class that handles destination ui updates depending on whether verification is successful or not.
 *
 * This can be overwritten.
 *
 */
public class MediaInitializationDelegate {
    /**
     * Default callbacks only log or do nothing; subclasses override them to update the UI. Both
     * failure callbacks forward to onFailure.
     */
    private static final String logTag = MediaInitializationDelegate.class.getSimpleName();

    /**
     * Constructor.
     * @param context
     */
    public MediaInitializationDelegate(Context context) {
        CDLog.d(logTag, "Constructor: MediaInitializationDelegate");
        // The context may be null; showAlertDialog then shows nothing.
        this.context = context;
    }

    private Context context;

    /* Dialog labels */
    private String noContentTitle = "No Content";
    private String noContentMessage = "No Content is available for this product.";

    private String streamLimitTitle = "Stream Limit Reached";
    private String streamLimitMessage = "You have reached your maximum number of allowed concurrent streams";

    private String rentalLimitTitle = "Rental Download Limit Reached";
    private String rentalLimitMessage = "You have reached your maximum number of allowed post-purchase downloads.";

    private String licenseFailedMessage = "License acquisition failed. Please try again.";
    private String licenseTitle = "License Acquisition";

    // Common strings
    private String okLabel = "OK";
    private String cancelLabel = "Cancel";

    /**
     * Enum for all the asynchronous state steps of the MediaInitialization process
     */
    public enum MediaInitializationSteps {
        CONTENT_VERIFICATION,
        ACQUIRING_LICENSE,
        MEDIA_METADATA_REQUEST,
        START_PLAYBACK
    }

    /**
     * Enum for all the asynchronous state conditions of the MediaInitialization process
     */
    public enum MediaInitializationStates {
        IN_PROGRESS,
        FAILED,
        SUCCESS,
        PARTIAL_SUCCESS
    }

    /**
     * Called on Cancelation.
     * @param sender
     */
    public void onCancel(final Object sender) {
        CDLog.d(logTag, "Canceling the media initialization process");
    }

    /**
     * RESERVED method.
     * @param step
     * @param state
     */
    public void onContentVerificationInProgress(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state) {
        //
    }

    public void onContentVerificationSuccess(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state, final Object data) {
        //
    }

    /**
     *
     * @param step
     * @param state
     * @param wsException
     */
    public void onContentVerificationFailed(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state, final Exception... wsException) {
        /* Handle all asynchronous errors */
        CDLog.w(logTag, "Content verification failed");
        // Forwards to onFailure so one override covers verification and license failures alike.
        onFailure(step, state, wsException);
    }

    public void onAcquireLicenseInProgress(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state) {
        // Do nothing
    }

    public void onAcquireLicenseSuccess(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state) {
        // Do nothing, success!
    }

    public void onAcquireLicenseFailed(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state, final Exception... exception) {
        /* Handle all acquire license errors */
        CDLog.w(logTag, "Acquire license failed");
        onFailure(step, state, exception);
    }

    /**
     * Called when the network connection fails.
     * @param step
     * @param state
     * @param wsException
     */
    public void onNetworkConnectionFailed(final Enum<MediaInitializationSteps> step,
                                          final Enum<MediaInitializationStates> state, final Exception... wsException) {
        // Unlike the other failure callbacks, this one does not forward to onFailure.
        CDLog.w(logTag, "Network connection failed");
    }

    /**
     * Called when a step completes successfully.
     * @param step
     * @param state
     */
    public void onComplete(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state) {
        // Do nothing
    }

    /**
     * Called when a step completes, with its result.
     * @param step
     * @param state
     * @param token
     */
    protected void onComplete(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state, final Object token) {
        // Do nothing
    }

    /**
     * Called on failure.
     * @param step
     * @param state
     * @param wsException
     */
    public void onFailure(final Enum<MediaInitializationSteps> step, final Enum<MediaInitializationStates> state, final Exception... wsException) {
        // Do nothing
    }

    /**
     * Handles the ui updates prior to playback.
     * @param step the step that the failed
     * @param state will either be In Progress or Failed.
     * @param positiveClickListener Listener for the OK button
     * @param negativeClickListener Listener for the Cancel button
     * @param wsException The fault.Not null only when step == ContentVerification && state == Failed.
     * Use this information to present corresponding message to the user. Can be null.
     */
    protected final void handleContentVerificationErrorDialogs(final Enum<MediaInitializationSteps> step,
                                                               final Enum<MediaInitializationStates> state, final DialogInterface.OnClickListener positiveClickListener,
                                                               final DialogInterface.OnClickListener negativeClickListener, final Exception... wsException) {

        CDLog.w(logTag, "Content verification process halted: " + step.name());

        // Shows nothing when both listeners are null or step is null. Only the negative listener
        // is wired to a button: each dialog has a single OK button that calls it.
        if (positiveClickListener == null && negativeClickListener == null || step == null) {
            // Do nothing
        } else if (step.equals(MediaInitializationSteps.CONTENT_VERIFICATION) && state.equals(MediaInitializationStates.FAILED)) {
            /* view content error handling */

            if (wsException != null && wsException.length > 0 && wsException[0] instanceof WebServiceException) {
                /* Determine what the  issue is */

                final Fault.ErrorTypeEnum errorType = ((WebServiceException) wsException[0]).errorType;

                // A WebServiceException without an error type shows no dialog.
                if (errorType != null) {
                    switch (errorType) {
                        // Rental time or access limits show the rental dialog; an uninitialised
                        // view or a concurrency limit shows the stream-limit dialog.
                        case ContentTimeLimitExceeded:
                        case ContentAccessLimitExceeded:
                            this.showAlertDialog(rentalLimitTitle, rentalLimitMessage, null, null, true, okLabel, negativeClickListener);
                            break;
                        case ViewProductContentNotInitialized:
                        case ConcurrencyLimitExceeded:
                            this.showAlertDialog(streamLimitTitle, streamLimitMessage, null, null, true, okLabel, negativeClickListener);
                            break;
                        default:
                            this.showAlertDialog(noContentTitle, noContentMessage, null, null, true, okLabel, negativeClickListener);
                            break;
                    }
                }
            } else {
                /* There is no wsexception so we're going to have to fall back to a most likely response */
                this.showAlertDialog(noContentTitle, noContentMessage, null, null, true, okLabel, negativeClickListener);
            }
        } else if (step.equals(MediaInitializationSteps.ACQUIRING_LICENSE) && state.equals(MediaInitializationStates.FAILED)) {
            // Any other step or state combination shows no dialog.
            this.showAlertDialog(licenseTitle, licenseFailedMessage, null, null, true, okLabel, negativeClickListener);
        }
    }

    /**
     * Helper method to create an alert dialog.
     * @param title
     * @param message
     * @param positiveLabel
     * @param positiveClickListener
     * @param negativeClickListener
     * @param negativeLabel
     */
    protected final void showAlertDialog(final String title, final String message, final String positiveLabel,
                                         final DialogInterface.OnClickListener positiveClickListener,
                                         final Boolean showNegativeButton,
                                         final String negativeLabel,
                                         final DialogInterface.OnClickListener negativeClickListener) {
        // Without a context the call returns without building a dialog.
        if (this.context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(title);
            builder.setMessage(message);

            // A positive button is added only with a listener, whatever positiveLabel holds.
            if (positiveClickListener != null) {
                builder.setPositiveButton(positiveLabel, positiveClickListener);
            }

            // showNegativeButton must not be null because it is unboxed here. The negative button
            // also needs a listener.
            if (showNegativeButton && negativeClickListener != null) {
                builder.setNegativeButton(negativeLabel, negativeClickListener);
            }

            builder.create().show();
        }
    }

    /**
     * Helper method to create an alert dialog.
     * @param title
     * @param message
     */
    protected final void showAlertDialog(final String title, final String message) {
        DismissClickListener dismissClickListener = new DismissClickListener(this);
        // Single-button form: with no positive listener, only the cancelLabel button is shown.
        showAlertDialog(title, message, null, null, true, cancelLabel, dismissClickListener);
    }
}
