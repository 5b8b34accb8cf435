/*
 * Checks the generated operations without a server. data() wraps a JSON object as a response's
 * data field and parses it with the operation's own adapters, failing on GraphQL errors.
 * variables() composes the request body and cuts out the text between the variables key and the
 * query key. The tests cover variable names, null entries kept in lists, and inline fragments
 * chosen by __typename. They also cover Optional filters written only when present, unknown enum
 * values read as UNKNOWN__, and parsing that fails when required fields are missing.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.fragment.SpotlightSingleItemFragmentImpl_ResponseAdapter
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.lanvarel.android.sdk.graphql.type.GenreEnum
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.graphql.type.PlatformEnum
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Each operation family: the operation turns a server response into its Data, and its variables
 * reach the request as the server's document names them.
 */
class GraphQlOperationsTest {

  private fun <D : Operation.Data> Operation<D>.data(json: String): D =
    parseJsonResponse("""{"data":$json}""").dataAssertNoErrors

  private fun Operation<*>.variables(): String {
    val buffer = Buffer()
    BufferedSinkJsonWriter(buffer).use { composeJsonRequest(it) }
    // The slice relies on variables being written before query; for a body such as
    // {"variables":{"a":1},"query":"..."} it returns {"a":1}.
    return buffer.readUtf8().substringAfter("\"variables\":").substringBefore(",\"query\":")
  }

  @Test
  fun storefrontAds() {
    val op = StoreFrontAdsQuery(PlatformEnum.ANDROID)
    assertEquals("""{"platform":"ANDROID"}""", op.variables())
    // The null entry is kept, so the list still has two elements and index 1 reads null.
    val data = op.data("""{"storeFrontAds":[{"productPage":"p1","image":"i.png","link":null},null]}""")
    assertEquals("p1", data.storeFrontAds!![0]!!.productPage)
    assertNull(data.storeFrontAds!![1])
  }

  @Test
  fun pageWidgetsReadEachWidgetByItsTypename() {
    val op = PageWidgetsQuery("home", 1, 10)
    assertEquals("""{"storeFrontId":"home","pageNumber":1,"pageSize":10}""", op.variables())
    val data = op.data("""{"storeFront":{"id":"home","name":"Home","pagedWidgets":{"hasMore":false,"items":[
      {"__typename":"CollectionWidget","id":"c1","items":[{"__typename":"ProductWidgetItem","id":"w1","product":{"productGroupId":"g1","name":"Film"}}]},
      {"__typename":"NewWidget","id":"n1"}]}}}""")
    // The second widget's __typename has no fragment in the operation, so it parses with only its
    // typename and a null onCollectionWidget.
    val (collection, unknown) = data.storeFront!!.pagedWidgets!!.items!!
    val detail = collection!!.onCollectionWidget!!.items!![0]!!.collectionDetailFragment
    assertEquals("Film", detail.onProductWidgetItem!!.product!!.name)
    assertNull(detail.onUrlWidgetItem)
    assertEquals("NewWidget", unknown!!.__typename)
    assertNull(unknown.onCollectionWidget)
  }

  @Test
  fun pageWidgetsKeepANullAvailabilityOfTheResumeWatchingReel() {
    val data = PageWidgetsQuery("home", 1, 10).data("""{"storeFront":{"id":"home","name":"Home","pagedWidgets":{"hasMore":false,"items":[
      {"__typename":"ResumeWatchingReelWidget","id":"r1","title":"Keep watching","availabilities":[null,"AVOD"],"resumeWatchingReel":null}]}}}""")
    val widget = data.storeFront!!.pagedWidgets!!.items!![0]!!.onResumeWatchingReelWidget!!
    // The parsed list keeps the null in first place, followed by AVOD.
    assertEquals(listOf(null, StreamAvailabilityType.AVOD), widget.availabilities)
  }

  @Test
  fun spotlightFragmentReadsItsProductWidgetItem() {
    val json = """{"product":{"name":"Film","titleDetails":[{"redboxTitleId":"t1"}]},"__typename":"ProductWidgetItem"}"""
    // obj(true) buffers the whole object, which lets the fragment read __typename even though it
    // comes after product in the JSON.
    val fragment = SpotlightSingleItemFragmentImpl_ResponseAdapter.SpotlightSingleItemFragment.obj(true)
      .fromJson(Buffer().writeUtf8(json).jsonReader(), CustomScalarAdapters.Empty)
    assertEquals("Film", fragment.onProductWidgetItem!!.product!!.name)
    assertEquals("t1", fragment.onProductWidgetItem!!.product!!.titleDetails!![0]!!.redboxTitleId)
  }

  @Test
  fun browseWritesOnlyPresentFilters() {
    // Optional.Present(null) sends isRentable as an explicit null. Filters not passed stay absent
    // and are left out of the variables.
    val op = BrowsePhysicalProductsQuery(genres = Optional.Present(listOf(GenreEnum.COMEDY)),
      isRentable = Optional.Present(null), pageNumber = 2, pageSize = 20)
    val vars = op.variables()
    assertTrue(vars, vars.contains("\"isRentable\":null") && vars.contains("\"pageNumber\":2"))
    assertTrue(vars, !vars.contains("formats") && !vars.contains("sortBy"))
    val data = op.data("""{"browsePhysicalProducts":{"hasMore":true,"items":[{"productGroupId":"g1","name":"N",
      "type":"MOVIE","genres":["Drama",null],"titleDetails":[{"redboxTitleId":"t1"}]}]}}""")
    val item = data.browsePhysicalProducts!!.items!![0]!!
    assertEquals(true, data.browsePhysicalProducts!!.hasMore)
    assertEquals(ProductTypeEnum.safeValueOf("MOVIE"), item.type)
    assertEquals(listOf("Drama", null), item.genres)
    assertEquals("t1", item.titleDetails!![0]!!.redboxTitleId)
  }

  @Test
  fun productEntitlement() {
    // Uses whichever ProductIdTypeEnum value comes first, with its rawValue, so the check holds
    // whatever the values are named.
    val op = ProductEntitlementQuery("p9", ProductIdTypeEnum.values()[0])
    assertEquals("""{"productId":"p9","idType":"${ProductIdTypeEnum.values()[0].rawValue}"}""", op.variables())
    assertEquals("RENT", op.data("""{"product":{"lockerContext":{"entitlementType":"RENT"}}}""").product!!.lockerContext!!.entitlementType)
  }

  @Test
  fun liveTvReelItemsReadTheirInlineFragmentByTypename() {
    val op = LiveTvReelsQuery(reelPageNumber = 1, reelPageSize = 5, pageNumber = 1, pageSize = 10)
    val vars = op.variables()
    // reelId is not passed, so it is left out of the variables, while the page arguments are
    // written.
    assertTrue(vars, !vars.contains("reelId") && vars.contains("\"reelPageSize\":5"))
    val data = op.data("""{"reelCollection":{"reels":[{"name":"News","items":[
      {"__typename":"LiveTvReelItem","name":"Ch 1","url":"u1"},{"__typename":"Product","name":"x"}]}]}}""")
    val items = data.reelCollection!!.reels!![0].items!!
    assertEquals("Ch 1", items[0].onLiveTvReelItem!!.name)
    assertEquals("u1", items[0].onLiveTvReelItem!!.url)
    // The second item is a Product, so its LiveTvReelItem inline fragment reads null.
    assertNull(items[1].onLiveTvReelItem)
  }

  @Test
  fun streamingAllowed() {
    val op = StreamingAllowedQuery("t1", "ref")
    assertEquals("""{"redboxTitleId":"t1","viewContentReference":"ref"}""", op.variables())
    assertEquals(false, op.data("""{"me":{"streamingAllowed":false}}""").me!!.streamingAllowed)
  }

  @Test
  fun addToWishList() {
    val op = AddItemToWishListMutation("g1")
    assertEquals("""{"productGroupId":"g1"}""", op.variables())
    assertEquals("ok", op.data("""{"wishlist":{"addItem":"ok"}}""").wishlist!!.addItem)
  }

  @Test
  fun submitFullyDiscountedOrder() {
    val op = SubmitFullyDiscountedTitleOrderMutation("q1")
    assertEquals("""{"quoteId":"q1"}""", op.variables())
    assertEquals("q1", op.data("""{"checkout":{"submitFullyDiscountedTitleOrder":{"quoteId":"q1"}}}""")
      .checkout!!.submitFullyDiscountedTitleOrder!!.quoteId)
  }

  @Test
  fun cancelSubscription() {
    val op = CancelSubscriptionMutation("s1")
    assertEquals("""{"id":"s1"}""", op.variables())
    assertEquals("s1", op.data("""{"customerSubscriptionPlan":{"cancel":{"id":"s1"}}}""").customerSubscriptionPlan!!.cancel!!.id)
  }

  @Test
  fun activateOfferNeedsItsRequiredNumbers() {
    val op = ActivateOfferMutation("CODE")
    assertEquals("""{"offerCode":"CODE"}""", op.variables())
    val offer = op.data("""{"activateOffer":{"code":"CODE","currentValue":1,"maxValue":3,"displayPriority":0}}""").activateOffer!!
    assertEquals(3, offer.maxValue)
    // With only code present, parsing fails because the offer's required numeric fields are
    // missing, and runCatching records the failure.
    assertTrue(runCatching { op.data("""{"activateOffer":{"code":"CODE"}}""") }.isFailure)
  }

  @Test
  fun devices() {
    val data = GetDevicesQuery().data("""{"me":{"devices":[{"id":"d1","nickName":"Tab","deviceType":"ANDROID"}]}}""")
    assertEquals("Tab", data.me!!.devices!![0].nickName)
  }

  @Test
  fun storeById() {
    val op = StoreByIdQuery("42")
    assertEquals("""{"storeId":"42"}""", op.variables())
    val store = op.data("""{"store":{"id":"42","online":true,"profile":{"name":"Main St","location":{"city":"X"}},"inventory":[]}}""").store!!
    assertEquals("Main St", store.profile!!.name)
    assertEquals("X", store.profile!!.location!!.city)
  }

  @Test
  fun physicalTransactions() {
    // The second item has no name, and its status is a value the enum does not know.
    val data = PhysicalTransactionsQuery().data("""{"me":{"physicalTransactions":{"total":1,"hasMore":false,
      "items":[{"id":7,"name":"Film","status":"RETURNED"},{"id":8,"status":"LOST_AT_SEA"}]}}}""")
    val (item, later) = data.me!!.physicalTransactions!!.items!!
    assertEquals(7L, item.id)
    assertEquals(PhysicalTransactionStatusEnum.RETURNED, item.status)
    // The unknown status parses to UNKNOWN__ instead of throwing.
    assertEquals(PhysicalTransactionStatusEnum.UNKNOWN__, later.status)
  }
}
