package com.lanvarel.android.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.localytics.androidx.Localytics
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.AdvertisingIdUtil
import com.lanvarel.android.util.AppLogger
import account.service.GeocoderDefaults
import session.prefs.PrefsStore
import java.util.concurrent.ExecutionException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Firebase implementation of messaging service to allow user to receive push notification
 *
 */
class MyFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {

    /**
     * registration sent to API server
     */
    private var registrationSent = false

    /**
     * title message from notification
     */
    private var notificationTitle: String? = null
    /**
     * notification message
     */
    private var notificationBody: String? = null
    /**
     * Optional DeepLink URL from the notification
     */
    private var deepLink: String? = null
    /**
     * Optional imageURL URL from the notification
     */
    private var imageUrl: String? = null
    private val configService: PrefsStore by inject()
    private val preferencesManager: SharedPreferencesManager by inject()
    private val applicationRepository: ApplicationRepository by inject()

    /**
     * shows notification on device
     */
    private fun showNotification() {

        // creates intent to pass when the activity is opened when user clicks open
        val intent = Intent(this, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Without a deep link, the activity opens with ACTION_VIEW and no data.
            deepLink?.let {
                data = Uri.parse(it)
            }
        }

        // intent to bring activity to the front of the task
        val pendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt() /* Request code */,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        val name = "Redbox Notifications"
        val id = "Redbox_Notification_Channel"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(id, name, importance)

        mNotificationManager?.let {
            mChannel.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.lightColor = Color.MAGENTA
            it.createNotificationChannel(mChannel)
        } ?: Throwable("mNotificationManager = null").let {
            AppLogger.error(null, "Failed to display push notification", it)
        }
        val notificationBuilder = NotificationCompat.Builder(this, id)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(notificationTitle)
            .setSound(defaultSoundUri)
            .setColor(ContextCompat.getColor(this, R.color.applicationGradientStart))
            .setAutoCancel(true)
            .setLights(Color.MAGENTA, 500, 500)
            .setVibrate(longArrayOf(1000, 1000))
            .setContentText(notificationBody)

        imageUrl?.let { imageUrl ->

            try {
                // the signature changes once a week so the cached image is refreshed
                val bitmap = Glide.with(this)
                    .asBitmap()
                    .signature(ObjectKey((imageUrl.hashCode() + System.currentTimeMillis()) / ONE_WEEK))
                    .load(imageUrl)
                    .submit()
                    .get()
                notificationBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
            } catch (e: ExecutionException) {
                e.printStackTrace()
                notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationBody))
            } catch (e: InterruptedException) {
                e.printStackTrace()
                notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationBody))
            }
        } ?: notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(notificationBody))

        notificationBuilder.setContentIntent(pendingIntent)

        val notification = notificationBuilder.build()
        notification.flags = Notification.FLAG_SHOW_LIGHTS or Notification.FLAG_AUTO_CANCEL
        // The time-based ID keeps each new push from replacing the one already shown.
        mNotificationManager?.notify(System.currentTimeMillis().toInt() /* ID of notification */, notification)
            ?: Throwable("mNotificationManager = null").let {
                AppLogger.error(null, "Failed to display push notification", it)
            }
    }

    private fun extractNotificationData(remoteMessage: RemoteMessage) {

        // A notification payload's title and body win over the "title" and "body" data keys.
        remoteMessage.notification?.let {
            notificationTitle = it.title
            notificationBody = it.body
        } ?: run {
            notificationTitle = remoteMessage.data["title"]
            notificationBody = remoteMessage.data["body"]
        }

        // Data-only keys are read even when a notification payload is present. Every field is
        // overwritten on each message, so a missing key becomes null rather than keeping the
        // previous message's value.
        if (remoteMessage.data.isNotEmpty()) {
            deepLink = remoteMessage.data["deeplink"]
            imageUrl = remoteMessage.data["imgurl"]
        } else {
            deepLink = null
            imageUrl = null
        }
    }

    /**
     * Registers devices with API
     *
     * @param refreshedToken  push registration token
     * @param isTablet        identifies if the application is running on tablet or phone
     * @param advertisingId   current Google Play Service advertising Id
     */
    fun registerDevice(refreshedToken: String?, isTablet: Boolean, advertisingId: String?) {
        // Short-circuit if they were sent already
        if (!(refreshedToken.isNullOrEmpty()) && !registrationSent) {
            // The flag is set before the request goes out, so later tokens on this instance are
            // ignored whatever the outcome.
            setRegistrationSent(true)

            val os = "Android${Build.VERSION.RELEASE}"
            //Register device
            if (preferencesManager.getPushDeviceIdentifier().isNullOrEmpty()) {
                GeocoderDefaults.deviceService.insertRegisteredDevice(
                    if (isTablet) DEVICE_TYPE_TABLET else DEVICE_TYPE_PHONE,
                    os,
                    applicationRepository.versionName,
                    refreshedToken,
                    advertisingId,
                    RegistrationCallback()
                )
            }
        }
    }

    /**
     * Sets boolean indicating registration request has been sent to the server.
     *
     * @param sent boolean indicating if the registration request has been sent
     */
    fun setRegistrationSent(sent: Boolean) {
        registrationSent = sent
    }

    /**
     * All push notifications are directed here for the application to process
     *
     * @param remoteMessage Firebase message
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        try {
            super.onMessageReceived(remoteMessage)
            // Order matters: a message carrying both "ll" and "CONFIG_STATE" goes only to
            // Localytics.
            when {
                remoteMessage.data.containsKey("ll") -> Localytics.handleFirebaseMessage(
                    remoteMessage.data
                )
                remoteMessage.data.containsKey("CONFIG_STATE") -> {
                    configService.remoteConfigStale = true
                }
                else -> {
                    extractNotificationData(remoteMessage)
                    // Messages without a title are dropped silently, even if they have a body or
                    // image.
                    if (!notificationTitle.isNullOrEmpty()) {
                        // show the notification
                        showNotification()
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, including image loading or a bad deep link, is recorded rather than
            // allowed to crash the service.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)

        // The token is stored before the asynchronous advertising-ID lookup, so it is kept even if
        // registration never runs.
        preferencesManager.setPusRegistrationToken(refreshedToken)

        // get Advertising Id for registering device token
        AdvertisingIdUtil.fetchAdvertisingIdInfo { idInfo ->
            val isTablet = this.resources.getBoolean(R.bool.is_tablet)
            registerDevice(refreshedToken, isTablet, idInfo?.id)
        }

        // Once a token is generated, we subscribe to topic.
        FirebaseMessaging.getInstance().subscribeToTopic("PUSH_RC")
        Localytics.setPushRegistrationId(refreshedToken)
    }

    private class RegistrationCallback : ServiceCallback<String> {

        override fun onSuccess(body: String) {
        }

        override fun onFailure(throwable: Throwable) {
        }
    }

    companion object {
        private const val DEVICE_TYPE_TABLET = 7
        private const val DEVICE_TYPE_PHONE = 3
        private const val ONE_WEEK = 604800000L
    }
}
