package server

import java.net.InetAddress
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.module.Module

/**
 * A MockWebServer on 127.0.0.1 that answers the app's GraphQL requests with [answer] (or with the
 * responses a test queued), reached as the app reaches its backend (see [joinBackend]): the base
 * URL is a remote-config setting fetched from this server. settings: more settings of the
 * template (", \"key\": value" JSON members), given this server's URL; modules: the test's own
 * singles. Test classes that use it run in a sandbox of their own, so the fetched config stays theirs.
 */
class GraphQlTestServer(
    vararg modules: Module,
    private val settings: (String) -> String = { "" },
    private val answer: (RecordedRequest) -> String = { "" },
) {
    val server = MockWebServer()
    private val modules = modules
    private val queued = ConcurrentLinkedQueue<MockResponse>()

    /** Starts the server and joins the app to it; with fetched false the app makes the first fetch of the config itself. */
    fun start(fetched: Boolean = true) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody(
                    """{"api_base_url": "http://127.0.0.1:${server.port}/"${settings("http://127.0.0.1:${server.port}")}}""")
                else -> queued.poll() ?: MockResponse().setHeader("Content-Type", "application/json").setBody(answer(request))
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        joinBackend(server.url("/template").toString(), fetched, *modules)
        if (fetched) server.takeRequest()
    }

    /** The next request other than the template's gets this response (before any answer). */
    fun enqueue(response: MockResponse) {
        queued.add(response)
    }

    fun stop() {
        leaveBackend()
        server.shutdown()
    }
}
