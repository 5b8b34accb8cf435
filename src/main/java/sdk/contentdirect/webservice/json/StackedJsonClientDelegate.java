/*
 * Sorts a finished stacked response into one of three outcomes by the sizes of its fault and
 * response maps. The hooks are empty so that subclasses can override them.
 */
package sdk.contentdirect.webservice.json;

import android.content.Context;

import java.util.Map;

import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.util.WebServiceException;

public class StackedJsonClientDelegate extends JsonClientDelegate<StackedResponseBase> {
	
	public StackedJsonClientDelegate(Context context) {
		super(context);
	}

	@Override
	public void OnRequestCompleted(StackedResponseBase response) {
		
		// Example: two responses and one fault give OnPartialSuccess; zero responses and one fault
		// give OnTotalFailure; no faults give OnRequestSuccessful.
		if(response.bundledFaults.size() > 0){
			if(response.bundledResponses.size() == 0){
				OnTotalFailure(response.bundledFaults);
			}
			else{
				OnPartialSuccess(response);
			}
		}
		else{
			OnRequestSuccessful(response);
		}
	}

	public void OnSingleCallSuccess(StackedResponseBase response, String serviceName){}
	
	public void OnPartialSuccess(StackedResponseBase response){}
	
	public void OnTotalFailure(Map<String, WebServiceException> fault){}
}
