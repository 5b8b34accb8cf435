/*
 * Routes JSON web-service responses to a presenter: successes go to an overridable hook whose
 * default turns a populated Fault into an error callback, and both paths log a warning when no
 * view is held.
 */
package com.cd.sdk.lib.playback.presenters;

import android.content.Context;

import com.cd.sdk.lib.interfaces.playback.IPlayerView;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.json.JsonClientDelegate;
import sdk.contentdirect.webservice.message.WebServicesResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

public class PresenterJsonClientDelegate<T extends WebServicesResponseBase> extends JsonClientDelegate<T>
{
    private static String logTag = PresenterJsonClientDelegate.class.getSimpleName();
    private IPlayerView view;

    public PresenterJsonClientDelegate(IPlayerView player)
    {
        super(player.getContext());
        this.view = player;
    }

    /**
     * Built this way the view stays null, so every success is logged and dropped rather than
     * passed to handleSuccessfulResponse.
     */
    public PresenterJsonClientDelegate(Context context)
    {
        super(context);
        this.view = null;
    }

    // Call back returns populated object.
    @Override
    public void OnRequestSuccessful(T result)
    {
        // Only proceed while a view is attached.
        if (view != null)
        {
            handleSuccessfulResponse(result);
        }
        else
        {
            CDLog.w(logTag, "OnRequestSuccessful occured, but the View is no longer available.");
        }
    }

    // Subclasses can override this for custom handling of 'Successful' responses.
    // Call super() to keep the fault check.
    protected void handleSuccessfulResponse(T result)
    {
        // A response can arrive on the success path yet still carry a fault; its exception is then
        // re-routed through OnRequestError.
        if (result.Fault != null)
        {
            OnRequestError(result.getException());
        }
    }

    @Override
    public void OnCompleteInBackground(T result)
    {
        super.OnCompleteInBackground(result);
    }

    @Override
    public void OnRequestError(WebServiceException ex)
    {
        // The base error handling runs whether or not a view is held; the null check only adds a
        // warning.
        super.OnRequestError(ex);
        if (view == null)
        {
            CDLog.w(logTag, "OnRequestError occured, but the View is no longer available.");
        }
    }

}
