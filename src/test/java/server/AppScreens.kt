package server

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import app.signin.LoginViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.SplashActivity
import com.lanvarel.android.app.App
import com.lanvarel.android.fragment.cart.CartFragment
import com.lanvarel.android.fragment.cart.CheckoutFragment
import com.lanvarel.android.fragment.cart.digitalcheckout.DigitalCheckoutDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.product.watch.PlayerActivity
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.singletons.SharedPreferencesManager
import java.net.InetAddress
import java.security.Security
import java.time.Duration
import keystore.FakeAndroidKeyStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import ui.extensions.navigateToTitleDetails

/**
 * The device as a phone that runs the app (the start command and AppScreens set it up alike): an
 * ANDROID_ID (the app's device id; Robolectric's has none until set), the manifest's INTERNET
 * permission (granted at install; Robolectric grants none), an active Wi-Fi network alone that
 * reaches the internet, validated and unmetered (Robolectric's is mobile, with Wi-Fi beside it, and
 * lacks NET_CAPABILITY_INTERNET; a test takes it away with setDefaultNetworkActive(false)), the
 * decoders of the streams' formats (Robolectric's device has none), and the manifest's content
 * providers, which Android creates at start and Robolectric does not. Retrofit's callbacks come on
 * the main thread as on Android through ShadowRetrofitPlatform (robolectric.properties).
 */
fun setUpPhone(app: Application) {
    Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    shadowOf(app).grantPermissions(Manifest.permission.INTERNET)
    val network = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(network).clearAllNetworks()
    shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null)
    shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        .forEach { shadowOf(online).addCapability(it) }
    shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
    // The decoders of the streams' formats: H.264 video, drawn on the player's surface, and AAC audio,
    // each frame of which gives the audio track 1024 samples of 16-bit stereo.
    decoder("c2.android.avc.decoder", MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080), CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel41,
        ShadowMediaCodec.CodecConfig(256 * 1024, 0) { _, _ -> })
    decoder("c2.android.aac.decoder", MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 48000, 2), CodecProfileLevel.AACObjectLC, 0,
        ShadowMediaCodec.CodecConfig(8 * 1024, 4096) { _, output -> output.put(ByteArray(4096)) })
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
        Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
    }
}

private fun decoder(name: String, format: MediaFormat, profile: Int, level: Int, codec: ShadowMediaCodec.CodecConfig) {
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
            .setProfileLevels(arrayOf(CodecProfileLevel().also { it.profile = profile; it.level = level }))
            .apply { if (format.getString(MediaFormat.KEY_MIME)!!.startsWith("video/")) setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible)) }
            .build()).build())
    ShadowMediaCodec.addDecoder(name, codec)
}

/**
 * The program's screens as Android runs them, on the backend stand-in: the manifest's App (created
 * once the remote-config template that points it at this backend is set), its start-up provider,
 * and MainActivity with its NavHost, from the launcher or directly. A test's rule
 * (`@get:Rule val screens = AppScreens()`): each test gets a backend with the seed's data and its
 * template, stopped with Koin after it. settings: more remote-config settings of the template, or
 * other values of its base URLs, given the backend's URL.
 */
class AppScreens(settings: (backendUrl: String) -> Map<String, String> = { emptyMap() }) : TestRule {
    val server: BackendServer = BackendServer.start(port).also { port = it.port() }
    val backendUrl = "http://127.0.0.1:${server.port()}"
    private val config = mapOf("api_base_url" to backendUrl, "base_url" to backendUrl, "redbox_api_url" to "$backendUrl/api/") +
        settings(backendUrl)
    private val template = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Gson().toJson(config))
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }
    private var app: App? = null

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
            // The saved sign-in is encrypted with a key of the device's key store.
            Security.insertProviderAt(FakeAndroidKeyStore(), 1)
            try {
                base.evaluate()
            } finally {
                stopKoin()
                System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
                Security.removeProvider(FakeAndroidKeyStore.NAME)
                server.stop()
                template.shutdown()
            }
        }
    }

    /** App as Android creates it (a device id, the manifest's start-up provider), once it has its remote config. */
    fun startApp(): App = app ?: ApplicationProvider.getApplicationContext<App>().also {
        setUpPhone(it)
        await { RemoteConfig.stringValue("api_base_url").takeIf { url -> url == config["api_base_url"] } }
        app = it
    }

    /** The launcher's intent: SplashActivity. */
    fun launchIntent(): Intent {
        val app = startApp()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /** Starts App and MainActivity, as the launcher or the intent opens it. */
    fun startMain(intent: Intent = Intent(startApp(), MainActivity::class.java)): MainActivity {
        startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle(1000)
        return main
    }

    /** Starts App and the launcher (SplashActivity), then the MainActivity it opens. */
    fun startFromLauncher(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launchIntent()).setup().get()
        idle(1500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return startMain(next)
    }

    /** Signs in on the sign-in screen's view model (the account service, then the API token); the account the app keeps. */
    fun signIn(email: String = "ana@example.com", password: String = "Secret123"): Account {
        val login = LoginViewModel()
        login.login(email, password, "test")
        assertEquals(true, await { login.success.value ?: login.error.value })
        return KoinJavaComponent.get<SharedPreferencesManager>(SharedPreferencesManager::class.java).account!!
    }

    /**
     * Opens the title's page and taps its Rent button; the digital checkout it opens (a title
     * offered in one quality only: the format dialog takes that plan without asking).
     */
    fun rent(main: MainActivity, titleId: Int): DigitalCheckoutDialogFragment {
        nav(main).navigateToTitleDetails(titleId = titleId, viewedFrom = "Browse")
        val rent = main.getString(R.string.digitalCheckoutRentButtonText)
        await { (shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { click(it, rent) } }
        return await { shown(main) as? DigitalCheckoutDialogFragment }
    }

    /**
     * Rents a DVD of the title at kiosk 1001 (chosen as the store locator chooses it): its page's
     * Rent, one night, the bag's continue; the kiosk checkout it opens, its age box ticked.
     */
    fun kioskCheckout(main: MainActivity, titleId: Int): CheckoutFragment {
        pickKiosk()
        nav(main).navigateToTitleDetails(titleId = titleId, viewedFrom = "Browse")
        val rent = main.getString(R.string.rent_format, "DVD")
        await { (shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { click(it, rent) } }
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<Button>(R.id.continue_button).performClick()
        val inBag = main.getString(R.string.in_bag, "DVD")
        await { (shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { click(it, inBag) } }
        val cart = await { shown(main) as? CartFragment }
        await { cart.view?.findViewById<Button>(R.id.continue_button)?.takeIf { it.isShown } }.performClick()
        val checkout = await { shown(main) as? CheckoutFragment }
        await { checkout.view?.findViewById<CheckBox>(R.id.checkbox_confirm_age)?.takeIf { it.isShown } }.isChecked = true
        return checkout
    }

    /** Picks kiosk 1001 as the store locator picks it (the store repository fetches and keeps it). */
    fun pickKiosk() {
        var store: Any? = null
        GlobalScope.launch(Dispatchers.Main) {
            KoinJavaComponent.get<StoreRepository>(StoreRepository::class.java).fetchStoreById("1001", object : ServiceCallback<Store> {
                override fun onSuccess(result: Store?) { store = result }
                override fun onFailure(t: Throwable) { store = t }
            })
        }
        assertTrue(await { store } is Store)
    }

    /** A finger down in the middle of the view, moved up by dy pixels (down if negative), then lifted. */
    fun drag(view: View, dy: Float) {
        val x = view.width / 2f
        val y = view.height / 2f + dy / 2
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 50, MotionEvent.ACTION_MOVE, x, y - dy * step / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 600, MotionEvent.ACTION_UP, x, y - dy, 0))
        idle(1000)
    }

    /** Whether the whole view is on the screen. */
    fun wholly(view: View): Boolean = view.height > 0 && Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height }

    /** Signs out from the My Account tab's account menu (its profile button); the sign-in entry the tab shows then. */
    fun signOut(main: MainActivity): MyRedboxSignInSignUp {
        val tab = await { shown(main) as? MyRedboxFragment }
        tab.requireView().findViewById<View>(R.id.profile_icon).performClick()
        val menu = await { fragments(main).firstOrNull { it is MyRedboxMenuFragment && it.view != null } }
        menu.requireView().findViewById<View>(R.id.menu_item_sign_out).performClick()
        return await { shown(main) as? MyRedboxSignInSignUp }
    }

    /** The seeded account as the backend holds it. */
    fun account(): com.google.gson.JsonObject = server.account("ana@example.com")

    /** The backend's whole state (titles, campaigns, accounts) as it holds it; edit it under the server's lock. */
    fun state(): com.google.gson.JsonObject = server.state

    fun nav(main: AppCompatActivity): NavController = host(main).navController

    /** The fragment the NavHost shows. */
    fun shown(main: AppCompatActivity): Fragment? = host(main).childFragmentManager.primaryNavigationFragment

    /** The activity's fragments with those they hold, at any depth. */
    fun allFragments(main: AppCompatActivity): List<Fragment> = inTree(main.supportFragmentManager)

    private fun inTree(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + inTree(it.childFragmentManager) }

    /** Taps Resume play on the title's page; the player screen it opens. */
    fun resumePlay(main: MainActivity, titleId: Int): ActivityController<PlayerActivity> {
        nav(main).navigateToTitleDetails(titleId = titleId, viewedFrom = "Browse")
        val resume = main.getString(R.string.resume_play)
        await { (shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { click(it, resume) } }
        return Robolectric.buildActivity(PlayerActivity::class.java, await { shadowOf(main).nextStartedActivity }).setup()
    }

    /** The NavHost's fragments, dialogs included: the last is on top. */
    fun fragments(main: AppCompatActivity): List<Fragment> = host(main).childFragmentManager.fragments

    private fun host(main: AppCompatActivity) =
        main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment

    /** Taps the view, or the Compose node, whose text starts with the given text; false if none is shown. */
    fun click(root: View, text: String): Boolean {
        if (root.visibility != View.VISIBLE) return false
        if (root is ViewRootForTest) {
            val node = find(root.semanticsOwner.rootSemanticsNode) { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(text) } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            } ?: return false
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        if (root is TextView && root.text.startsWith(text) && root.isEnabled) return root.performClick()
        return root is ViewGroup && (0 until root.childCount).any { click(root.getChildAt(it), text) }
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** The texts of the visible text views under the view. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that the Compose views under the view draw. */
    fun composeTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> nodeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { nodeTexts(it) }

    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper, its clock moving on by 100 ms a round, until read() answers (the app's requests come back on the main thread). */
    fun <T> await(read: () -> T?): T = awaitMain(Duration.ofMillis(100), 15_000, read)

    private companion object {
        /**
         * The port of this sandbox's backends. The app keeps the remote config it fetched, with the
         * backend's URL, for the process (the sandbox), so each test's backend takes the first one's port.
         */
        var port = 0
    }
}
