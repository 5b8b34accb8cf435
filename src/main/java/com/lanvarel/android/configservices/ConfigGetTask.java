/*
 * A configuration task whose request is a plain config fetch through the proxy, logged as "Get
 * Config Request".
 */
package com.lanvarel.android.configservices;

import com.lanvarel.android.componentmodel.AsyncCallback;
import com.lanvarel.android.proxies.ConfigProxy;

import java.util.Map;

public class ConfigGetTask extends BaseConfigTask 
{     
    public ConfigGetTask(AsyncCallback callback) {
        super(callback);        
    }
    
    @Override
    protected String getTaskName()
    {
        return "Get Config Request";
    }
    
    @Override
    protected Map<String, Object> execute(ConfigProxy proxy)
    {
        // The proxy's map is returned unchanged so BaseConfigTask can read its "error" and "data"
        // entries.
        return proxy.getConfig();
    }
}
