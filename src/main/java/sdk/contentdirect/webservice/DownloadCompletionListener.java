package sdk.contentdirect.webservice;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadCompletionListener;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.webservice.message.CreateInteraction;
import sdk.contentdirect.webservice.models.Interaction;

/**
 * This is the callback for notifying that a download has finished.
 * 
 */
public class DownloadCompletionListener  implements IDownloadCompletionListener {
    /**
     * Also used as the log tag by InteractionDelegate.
     */
    static final String TAG = CDLog.makeLogTag(DownloadCompletionListener.class);
    private Context context;
    private static DownloadCompletionListener instance;
    

    /**
     * Constructor to initialize the download completed callback
     * 
     * @param context context is required
     */
    public DownloadCompletionListener(Context context) {
        this.context = context;
    }

    /**
     * Allows access to the instance of the object
     * 
     * @param context context is required
     * @return the instance of the download completion object
     */
    public static DownloadCompletionListener getInstance(Context context) {
        // The shared instance keeps the first context it was given. Not synchronized, and the
        // public constructor still allows other instances.
        if(instance == null) {
            instance = new DownloadCompletionListener(context);
        }
        return instance;
    }

    @Override
    public void onDownloadCompleted(DownloadedInfo result) {
        // Reports each finished download to the web service as a DownloadComplete interaction
        // described by the product name. The outcome is only logged by InteractionDelegate.
        CDLog.d(TAG, "Creating interaction for download complete: "+ result.ProductName);
        CDWebServiceClient client = CDWebServiceClient.getInstance(context);
        CreateInteraction.Request interactionRequest = CreateInteraction.createEmptyRequest();
        interactionRequest.Interaction = new Interaction();
        interactionRequest.Interaction.Type = Enums.InteractionType.DownloadComplete.getValue();
        interactionRequest.Interaction.Description = result.ProductName;
        
        client.CreateInteraction(interactionRequest, new InteractionDelegate(this, this.context));
    }

}
