/*
 * Receives beacon events from the Jalbelor SDK. Each completed experience is turned into a
 * notification through Experiences. Ranging, region entry and region exit events are only logged
 * by beacon name.
 */
package com.lanvarel.android.beaconservices;

import com.jalbelor.footmarkssdk.Experience;
import com.jalbelor.footmarkssdk.FMBeacon;
import com.jalbelor.footmarkssdk.JalbelorSdkBroadcastReceiver;
import com.lanvarel.android.utils.RBLogger;

import java.util.List;

public class BeaconBroadcastReceiver extends JalbelorSdkBroadcastReceiver {

	@Override
	public void didCompleteExperiences(FMBeacon beacon, List<Experience> experiences) {

		// One notification is fired per completed experience, and all use the same id, so a later
		// experience in the list replaces the one shown before it.
		for (Experience experience : experiences) {
			RBLogger.i(this, "BeaconBroadcastReceiver.didCompleteExperiences() - experience: " + experience.getName());
			
			Experiences experiencesService = new Experiences();
			experiencesService.fireBeaconPushNotification(experience);
		}
	}
	
	@Override
	public void didRangeBeacons(List<FMBeacon> beacons) {

		for (FMBeacon beacon : beacons) {
			RBLogger.i(this, "BeaconBroadcastReceiver.didRangeBeacons() - beacon: " + beacon.getName());
		}

	}

	@Override
	public void didEnterRegion(FMBeacon beacon) {

		RBLogger.i(this, "BeaconBroadcastReceiver.didEnterRegion() - beacon: " + beacon.getName());
	}


	@Override
	public void didExitRegion(List<FMBeacon> beaconList) {
		
		for (FMBeacon beacon : beaconList) {
			RBLogger.i(this, "BeaconBroadcastReceiver.didExitRegion() - beacon: " + beacon.getName());
		}
	}
}
