/*
 * Wraps DRM download callbacks so that results and errors reach subclass hooks only while a player
 * view reference is held; otherwise it only logs a warning. Both hooks are empty by default.
 */
package com.cd.sdk.lib.playback.presenters;

import com.cd.sdk.lib.interfaces.playback.IPlayerView;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

public abstract class PresenterDRMDownloadClientDelegate<M extends DRMDownloadResponseBase> extends DRMDownloadClientDelegate<M>
{

    private static String logTag = PresenterDRMDownloadClientDelegate.class.getSimpleName();
    private IPlayerView view;

    public PresenterDRMDownloadClientDelegate(IPlayerView player)
    {
        this.view = player;
    }

    // Call back returns populated object.
    @Override
    public void OnRequestSuccessful(M result)
    {
        // The view is set only by the constructor, so this check shows whether a non-null player
        // was passed in.
        if (view != null)
        {
            handleSuccessfulResponse(result);
        }
        else
        {
            CDLog.w(logTag, "OnRequestSuccessful occured, but the View is no longer available.");
        }
    }

    protected void handleSuccessfulResponse(M result) {}

    @Override
    public void OnRequestError(DRMDownloadException ex)
    {
        // The base error handling runs first and every time, even when the view is gone; only the
        // subclass hook is skipped.
        super.OnRequestError(ex);
        if (view != null)
        {
            handleUnknownError(ex);
        }
        else
        {
            CDLog.w(logTag, "OnRequestError occured, but the View is no longer available:" + ex.toString());
        }
    }

    // Subclasses can override this for custom handling of request errors.
    protected void handleUnknownError(DRMDownloadException ex) {}

}
