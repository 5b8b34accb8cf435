// Stand-in for sdk.contentdirect.webservice.models.DeviceApplicationSettingCode of the content download SDK copy (not served, not in the first commit): written from its callers.
package sdk.contentdirect.webservice.models;

/** The device application settings code of this device type and app version, as stored on the device. */
public class DeviceApplicationSettingCode extends Code {
}
