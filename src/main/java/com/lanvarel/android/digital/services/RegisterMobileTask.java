package com.lanvarel.android.digital.services;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.RedboxDigitalProxy;
import com.lanvarel.android.utils.RBLogger;

import java.util.Map;

/**
 * Only the "url" parameter is used.
 */
public class RegisterMobileTask extends CSGTask {

    /**
     * 
     * Initializes the task with a callback method
     *
     * @param callback The callback to invoke staring the task
     */
    public RegisterMobileTask(AsyncCallback callback) {
        super(callback);
    }

	@Override
	protected Map<String, Object> doInBackground(Map<String, Object>... parameters) {
		
		// Only the first map is read, and it must hold "url" as a String.
		String url = (String)parameters[0].get("url");

		//Get the interface object
        RedboxDigitalProxy instanceRDP = new RedboxDigitalProxy(url);
        
        //Call digital service to register the device
        RBLogger.d(this, "Begin Register Device Request");
        // The raw result goes through processResponse and is returned without further parsing.
        Map<String, Object> result = instanceRDP.registerDevice();
        RBLogger.d(this, "End Register Device Request");

        //Send back result
        return processResponse(result);
	}

}
