package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.CustomType
import com.lanvarel.android.sdk.graphql.type.PlatformEnum
import com.lanvarel.android.sdk.graphql.type.ReelsCollectionType

import e.b.a.h.h_2
import e.b.a.h.k
import e.b.a.h.l
import e.b.a.h.m
import e.b.a.h.n
import e.b.a.h.o
import e.b.a.h.q

import g.f_2
import g.i

import java.io.IOException

import kotlin.jvm.Transient

data class ReelCollectionsQuery(val platform: h_2<PlatformEnum> = h_2.c.a()) : m<ReelCollectionsQuery.Data, ReelCollectionsQuery.Data, k.b> {

  companion object {
    const val OPERATION_ID: String = "8d30e8d96339c1672ceb2153c1f6a8baec0ad36e17b60339713e66cc795970f5"

    val QUERY_DOCUMENT: String = e.b.a.h.s.k.a("""
    |query ReelCollections(${'$'}platform: PlatformEnum) {
    |  reelCollections(platform: ${'$'}platform) {
    |    __typename
    |    collectionId
    |    name
    |    type
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: l = object : l {
      override fun name(): String = "ReelCollections"
    }
  }

  /**
   * Derived entirely from platform, so the JVM field is marked transient.
   */
  @Transient
  private val variables: k.b = object : k.b() {

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Both valueMap and marshaller test the same flag, so when it is unset the "platform" key is
      // absent rather than null.
      if (platform.b) {
        this["platform"] = platform.a
      }
    }

    override fun marshaller(): e.b.a.h.s.f_2 = e.b.a.h.s.f_2.invoke { writer ->
      if (this@ReelCollectionsQuery.platform.b) {
        // A flagged platform whose value is null is still written, as a null string.
        writer.writeString("platform", this@ReelCollectionsQuery.platform.a?.rawValue)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): l = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): k.b = variables

  override fun responseFieldMapper(): e.b.a.h.s.m<Data> = e.b.a.h.s.m.invoke { responseReader ->
    Data.invoke(responseReader)
  }

  @Throws(IOException::class)
  fun parse(source: g.h_2, scalarTypeAdapters: q): n<Data> =
      e.b.a.h.s.q.b(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(byteString: i, scalarTypeAdapters: q): n<Data> =
      parse(f_2().apply { G0(byteString) }, scalarTypeAdapters)

  /**
   * Same as the two-argument overload, with q.c_3 as the scalar adapters.
   */
  @Throws(IOException::class)
  fun parse(source: g.h_2): n<Data> = parse(source, q.c_3)

  @Throws(IOException::class)
  fun parse(byteString: i): n<Data> = parse(byteString, q.c_3)

  override fun composeRequestBody(scalarTypeAdapters: q): i =
      e.b.a.h.s.h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * Equivalent to the three-argument form with autoPersistQueries false and the query document
   * included.
   */
  fun composeRequestBody(): i = e.b.a.h.s.h_2.a(this, false, true, q.c_3)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: q
  ): i = e.b.a.h.s.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(val reelCollections: List<ReelCollection?>?) : k.a {
    override fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.invoke { writer ->
      writer.b(RESPONSE_FIELDS[0], reelCollections) { value, listItemWriter
          ->
        value?.forEach { value -> listItemWriter.b(value?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument names the query variable "platform", which must match the key written in
       * valueMap.
       */
      private val RESPONSE_FIELDS: Array<o> = arrayOf(o.g.g("reelCollections", "reelCollections",
          mapOf("platform" to mapOf("kind" to "Variable", "variableName" to "platform")),
          true, null))

      fun Mapper(): e.b.a.h.s.m<Data> = e.b.a.h.s.m.invoke { responseReader ->
        Data.invoke(responseReader)
      }

      operator fun invoke(reader: e.b.a.h.s.o): Data {
        return Data(reelCollections = reader.k(RESPONSE_FIELDS[0]) { reader ->
          reader.b { reader -> ReelCollection.invoke(reader) }
        })
      }
    }
  }

  data class ReelCollection(
    val __typename: String = "ReelsCollection",
    val collectionId: String?,
    val name: String?,
    val type: ReelsCollectionType?
  ) {
    fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n.invoke { writer ->
      writer.c(RESPONSE_FIELDS[0], __typename)
      writer.a(RESPONSE_FIELDS[1] as o.d, collectionId)
      writer.c(RESPONSE_FIELDS[2], name)
      writer.c(RESPONSE_FIELDS[3], type?.rawValue)
    }

    companion object {
      /**
       * Entries are read by position: the marshaller and invoke use indexes 0 to 3, so reordering
       * breaks both, and entry 1 must stay the ID-typed field because it is cast to o.d.
       */
      private val RESPONSE_FIELDS: Array<o> = arrayOf(o.g.i("__typename",
          "__typename", null, false, null),
          o.g.b("collectionId", "collectionId", null, true, CustomType.ID, null),
          o.g.i("name", "name", null, true, null),
          o.g.d("type", "type", null, true, null))

      fun Mapper(): e.b.a.h.s.m<ReelCollection> = e.b.a.h.s.m.invoke { responseReader ->
        ReelCollection.invoke(responseReader)
      }

      operator fun invoke(reader: e.b.a.h.s.o): ReelCollection = ReelCollection(
          __typename = reader.j(RESPONSE_FIELDS[0])!!,
          collectionId = reader.f(RESPONSE_FIELDS[1] as o.d) as String?,
          name = reader.j(RESPONSE_FIELDS[2]),
          type = reader.j(RESPONSE_FIELDS[3])?.let {
              ReelsCollectionType.safeValueOf(it) }
    )
    }
  }
}
