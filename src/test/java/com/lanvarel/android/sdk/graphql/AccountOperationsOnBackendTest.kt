/*
 * Runs the account's GraphQL operations against a BackendServer started for each test, with REST
 * calls made through OkHttp for sign-in, token refresh, card and cart endpoints. A signed-in
 * Apollo client is built from the Token field of the sign-in response and sends it as a Bearer
 * header. A DateTime adapter maps that custom scalar to java.util.Date through ISO-8601 instants.
 * Each test signs in again with its own client and checks that mutations change server state as
 * later queries see it: orders, locker, wish list, subscriptions, perks points, wallet and kiosk
 * stock.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import server.BackendServer
import java.time.Instant
import java.util.Date

/**
 * The account's operation families, sent by the app's own operation classes to the backend
 * stand-in on 127.0.0.1 as the seeded account (ana@example.com) after a REST sign-in.
 */
class AccountOperationsOnBackendTest {

    /**
     * lateinit because the server is created per test in start(), and port() is read only after
     * that.
     */
    private lateinit var server: BackendServer
    private val http = OkHttpClient()
    /**
     * A getter, so each use reads the port of the server started for the current test.
     */
    private val base get() = "http://127.0.0.1:${server.port()}"

    @Before
    fun start() {
        // Port 0 is passed, and the port actually used is read back through server.port() in base.
        server = BackendServer.start(0)
    }

    @After
    fun stop() = server.stop()

    /**
     * Posts JSON and returns the status code paired with the body text. A token, when given, is
     * sent as a Bearer Authorization header, and use closes the response once the body has been
     * read.
     */
    private fun post(path: String, json: String, token: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(base + path).post(json.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        http.newCall(request.build()).execute().use { return it.code to it.body!!.string() }
    }

    private fun signIn(password: String = "Secret123") =
        post("/api/login", """{"username":"ana@example.com","password":"$password"}""")

    /**
     * Points the client at the GraphQL path. With a null token no Authorization header is added,
     * and the signed-out query relies on that.
     */
    private fun apollo(token: String?) = ApolloClient.Builder().serverUrl("$base/hcgraphql")
        .apply { token?.let { addHttpHeader("Authorization", "Bearer $it") } }
        .addCustomScalarAdapter(DateTime.type, object : Adapter<Date> {
            // Reads the scalar as an ISO-8601 instant string and writes it back in the same form
            // through Instant.toString.
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = Date.from(Instant.parse(reader.nextString()))
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) { writer.value(value.toInstant().toString()) }
        }).build()

    /**
     * Signs in with the default password and reads the Token field of the JSON body.
     */
    private fun signedIn() = apollo(JSONObject(signIn().second).getString("Token"))

    @Test
    fun signInRefusesAWrongPasswordAndTheAccountNeedsAToken() = runBlocking {
        val (status, body) = signIn("wrong")
        assertEquals(400, status)
        assertEquals("The email or password is incorrect.", JSONObject(body).getString("AdditionalInformation"))
        // Without a token the server still answers the query, with me null and a "Not signed in"
        // error, rather than failing the HTTP call.
        val signedOut = apollo(null).query(WishListQuery()).execute()
        assertNull(signedOut.data?.me)
        assertEquals("Not signed in", signedOut.errors!![0].message)
        // A refresh token works once: the first refresh gets 200 and reusing the same token gets
        // 401.
        val refresh = JSONObject(signIn().second).getString("RefreshToken")
        assertEquals(200, post("/api/refresh-login", """{"RefreshToken":"$refresh"}""").first)
        assertEquals(401, post("/api/refresh-login", """{"RefreshToken":"$refresh"}""").first)
    }

    @Test
    fun orderingATitleListsItInHistoryAndLockerAndLetsItStream() = runBlocking {
        val client = signedIn()
        // Before any order, the streams query for the title returns errors; this is the baseline
        // the later streams query is compared against.
        assertFalse(client.query(AvailableStreamsQuery("71002", "ANDROID")).execute().errors.isNullOrEmpty())
        // The quote uses a promo code. totalAmount is a custom scalar, so it is turned into a
        // string and then a double, and compared with 4.31 within 0.001.
        val quote = client.query(CalculateOrderQuoteQuery(701, Optional.Present("SAVE1"), PurchaseTypeEnum.RENT, QualityEnum.HD, "71002", "ANDROID"))
            .execute().dataAssertNoErrors.me!!.titleQuote!!.totals!!
        assertEquals(4.31, quote.totalAmount!!.toString().toDouble(), 0.001)
        // Submitting with the same arguments as the quote places the order, and its order number
        // must head the title order history.
        val order = client.mutation(SubmitOrderMutation(701, Optional.Present("SAVE1"), PurchaseTypeEnum.RENT, QualityEnum.HD, "71002", "ANDROID"))
            .execute().dataAssertNoErrors.checkout!!.submitTitleOrder!!.orderNumber
        val orders = client.query(OrderTransactionHistoryQuery(Optional.Present(listOf(OrderItemTypeEnum.TITLE)), 30))
            .execute().dataAssertNoErrors.me!!.orders!!.items!!
        assertEquals(order, orders[0]!!.orderNumber)
        assertEquals(listOf("Quiet Engines"), orders[0]!!.items.map { it.description })
        val locker = client.query(LockerQuery(1, 10)).execute().dataAssertNoErrors.me!!.lockerItems!!.items!!
        assertTrue(locker.any { it.productGroupId == "41002" })
        val streams = client.query(AvailableStreamsQuery("71002", "ANDROID")).execute().dataAssertNoErrors.me!!.availableStreams!!
        // Streaming is allowed only with the viewContentReference that the streams query returned;
        // a made-up reference gets false.
        assertTrue(client.query(StreamingAllowedQuery("71002", streams.viewContentReference)).execute().dataAssertNoErrors.me!!.streamingAllowed!!)
        assertFalse(client.query(StreamingAllowedQuery("71002", "stale")).execute().dataAssertNoErrors.me!!.streamingAllowed!!)
    }

    @Test
    fun aWishListedTitleIsListedUntilRemoved() = runBlocking {
        val client = signedIn()
        // The mutation results are not checked; the wish list queries after them show the effect.
        client.mutation(AddItemToWishListMutation("41003")).execute()
        assertTrue(client.query(WishListQuery()).execute().dataAssertNoErrors.me!!.wishlist!!.items!!.any { it?.productGroupId == "41003" })
        client.mutation(RemoveItemFromWishListMutation("41003")).execute()
        assertFalse(client.query(WishListQuery()).execute().dataAssertNoErrors.me!!.wishlist!!.items!!.any { it?.productGroupId == "41003" })
    }

    @Test
    fun subscribingMakesAnActivePlanOnlyOnce() = runBlocking {
        val client = signedIn()
        // dataAssertNoErrors is read only so that the test fails if the first subscription returns
        // errors.
        client.mutation(SubmitSubscriptionOrderMutation("ANDROID", 701, subscriptionPlanId = "RBPLUS_OFFER_1")).execute().dataAssertNoErrors
        val plans = client.query(MeSubscriptionsQuery(Optional.Present(VendorsEnum.REDBOX))).execute().dataAssertNoErrors.me!!.subscriptionPlans!!
        assertEquals(CustomerSubscriptionPlanStatusEnum.ACTIVE, plans.single()!!.status)
        // A second subscription, even for another plan id, is refused with "Already subscribed",
        // and the plan list above holds a single active plan.
        val again = client.mutation(SubmitSubscriptionOrderMutation("ANDROID", 701, subscriptionPlanId = "RBPLUS_OFFER_2")).execute()
        assertEquals("Already subscribed", again.errors!![0].message)
    }

    @Test
    fun paidOrdersEarnPerksPoints() = runBlocking {
        val client = signedIn()
        val before = client.query(WelsaBexInfoQuery()).execute().dataAssertNoErrors.me!!.account!!.perks!!.perksInfo!!.pointBalance!!
        val earned = client.query(CalculateOrderQuoteQuery(701, purchaseType = PurchaseTypeEnum.BUY, quality = QualityEnum.HD, redboxTitleId = "71002", deviceType = "ANDROID"))
            .execute().dataAssertNoErrors.me!!.titleQuote!!.perkPoints!!.toString().toDouble().toInt()
        client.mutation(SubmitOrderMutation(701, purchaseType = PurchaseTypeEnum.BUY, quality = QualityEnum.HD, redboxTitleId = "71002", deviceType = "ANDROID")).execute()
        val after = client.query(WelsaBexInfoQuery()).execute().dataAssertNoErrors.me!!.account!!.perks!!.perksInfo!!.pointBalance!!
        assertTrue(earned > 0)
        assertEquals(before + earned, after)
    }

    @Test
    fun aCardAddedThroughTheAccountApiIsInTheWalletAndPaysForAKioskReservation() = runBlocking {
        val token = JSONObject(signIn().second).getString("Token")
        // The first card number is refused with the message found at d.msg.
        val bad = JSONObject(post("/api/api/account/addcard", """{"id":0,"num":"4111111111111112","month":"1","year":"2030","name":"Ana","zip":"62701","pref":false}""", token).second)
        assertEquals("The card number is not valid.", bad.getJSONObject("d").getString("msg"))
        val added = JSONObject(post("/api/api/account/addcard", """{"id":0,"num":"5555555555554444","month":"1","year":"2030","name":"Ana","zip":"62701","pref":false}""", token).second)
        // The new card's id sits at d.data.card.id in the response, and usecard needs that id.
        val cardId = added.getJSONObject("d").getJSONObject("data").getJSONObject("card").getInt("id")
        val client = apollo(token)
        assertTrue(client.query(RetrieveWalletQuery()).execute().dataAssertNoErrors.me!!.account!!.wallet!!.creditCards!!.any { it?.lastFourNumber == "4444" })
        // Adds one product to the cart at store 1001 as a rental, with buy set to false, selects
        // the new card, then checks out. The checkout JSON is the assert message, so a failure
        // shows it.
        post("/api/api/cart/additems", """{"products":[{"productRef":2002,"buy":false}],"storeRef":1001,"redboxPlusAutoApply":false}""", token)
        post("/api/api/cart/usecard", """{"id":$cardId}""", token)
        val checkout = JSONObject(post("/api/api/cart/checkout", "{}", token).second).getJSONObject("d")
        assertTrue(checkout.toString(), checkout.getBoolean("success"))
        // The new reservation is expected to be the last physical transaction listed.
        val reserved = client.query(PhysicalTransactionsQuery()).execute().dataAssertNoErrors.me!!.physicalTransactions!!.items!!.last()
        assertEquals(PhysicalTransactionStatusEnum.RESERVATION, reserved.status)
        // After the reservation, that title is out of stock at the store.
        val stock = client.query(StoreByIdQuery("1001")).execute().dataAssertNoErrors.store!!.inventory!!.first { it.physicalTitleId == "2002" }
        assertEquals(false, stock.inStock)
    }
}
