package account.service

import com.lanvarel.android.client.device.DeviceService

/** Default shared instances. */
object GeocoderDefaults {
    /**
     * Created once on first access and shared by every caller.
     */
    val helperFactory: HelperFactory = HelperFactory()
    val helper: Helper = Helper()
    val deviceService: DeviceService = DeviceService()
}
