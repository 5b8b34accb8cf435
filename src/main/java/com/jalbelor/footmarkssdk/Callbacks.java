/*
 * Groups the listener interfaces that return results to callers: server responses, either as
 * JalbelorCallbackParam or as a typed BaseResponse subclass, plus beacon connection, scanning,
 * attribute, notification and completion events. Each is nested in Callbacks, so a caller
 * implements only the one it needs.
 */
package com.jalbelor.footmarkssdk;

import java.util.List;

/**
* A generic response callbacks. Used to return a parameterized class with the Jalbelor server response.
**/
public class Callbacks
{

  /**
   * Unlike OnCallback, this is not generic: every response arrives as a JalbelorCallbackParam.
   */
  public interface OnResponseCallback
  {
    void OnResponse(JalbelorCallbackParam response);
  }

  public interface CharacteristicNotificationCallback
  {
    void onConnected(String MAC);

    void onFailure(String reasonForFailure);

    void valueChanged(String value);

  }

  public interface ConnectionCallback
  {
    void onConnected(FMBeacon peripheral);

    void onFailedConnection(FMBeacon peripheral);

    void onTimeout(FMBeacon peripheral);
  }

  public interface BeaconScanCallback
  {
    void didEnterRegion(FMBeacon peripheralIn);

    /**
     * Unlike didEnterRegion, which gets a single beacon, exits are reported as a list of beacons.
     */
    void didExitRegion(List<FMBeacon> peripherals);

    void onBeaconDiscovered(FMBeacon peripheralIn);

    void didRangeBeacons(List<FMBeacon> peripherals);

    void didCompleteExperiences(FMBeacon peripheral, List<Experience> experiences);
  }

  public interface BeaconAttributesCallback
  {
    void onSuccess(String attributeName);

    void onValueChanged(Integer value);

    void onFailure(String attributeName);
  }

  /**
   * T is bounded by BaseResponse, so an implementation receives the concrete response subclass
   * without casting.
   */
  public interface OnCallback<T extends BaseResponse>
  {
    void OnResponse(T response);
  }

  public interface OnDoneCallback
  {
    void onDone(boolean success);
  }

  public interface CommCallback
  {
    void onFinished(int result);
  }
}
