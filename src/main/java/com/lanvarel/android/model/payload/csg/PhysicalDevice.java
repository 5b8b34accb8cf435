/*
 * Gson body describing this device. DeviceId, DeviceTypeCode and PhysicalDeviceTypeCode are read
 * from the Koin-provided ApplicationRepository as each instance is built, and the repository field
 * is transient so Gson does not serialize it. AuthenticationKey is never assigned here, so it
 * stays null unless Gson fills it while deserializing.
 */
package com.lanvarel.android.model.payload.csg;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.singletons.ApplicationRepository;

import org.koin.java.KoinJavaComponent;

public class PhysicalDevice
{
    // Must be declared before the fields whose initializers read from it
    private final transient ApplicationRepository applicationRepository = KoinJavaComponent.get(ApplicationRepository.class);

    @SerializedName("DeviceId")
    private final String         deviceId = applicationRepository.getDeviceId();

    @SerializedName("DeviceTypeCode")
    private       int            deviceTypeCode = applicationRepository.getDeviceTypeCode();

    @SerializedName("PhysicalDeviceTypeCode")
    private       int            physicalDeviceTypeCode = applicationRepository.getPhysicalDeviceTypeCode();

    @SerializedName("AuthenticationKey")
    private String  AuthenticationKey;

    public String getAuthenticationKey()
    {
        return AuthenticationKey;
    }
}
