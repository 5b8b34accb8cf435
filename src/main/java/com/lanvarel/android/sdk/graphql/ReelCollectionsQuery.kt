/*
 * Defines the ReelCollections GraphQL query for the Apollo Android runtime, with an optional
 * platform variable. On the way out, the variables object supplies that variable to
 * composeRequestBody together with the minified query document. On the way back, parse hands the
 * payload to SimpleOperationResponseParser, which calls responseFieldMapper, then Data.invoke,
 * then ReelCollection.invoke for each list element. Each nested type keeps a private
 * RESPONSE_FIELDS array that its marshaller and its invoke reader index by position, so the two
 * must stay in step.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.lanvarel.android.sdk.graphql.type.CustomType
import com.lanvarel.android.sdk.graphql.type.PlatformEnum
import com.lanvarel.android.sdk.graphql.type.ReelsCollectionType
import java.io.IOException
import kotlin.jvm.Transient
import okio.Buffer
import okio.ByteString

/**
 * platform defaults to Input.absent(), which leaves the variable out of the request entirely; a
 * defined Input whose value is null is still sent, as an explicit null.
 */
data class ReelCollectionsQuery(val platform: Input<PlatformEnum> = Input.absent()) : Query<ReelCollectionsQuery.Data, ReelCollectionsQuery.Data, Operation.Variables> {

  companion object {
    const val OPERATION_ID: String = "8d30e8d96339c1672ceb2153c1f6a8baec0ad36e17b60339713e66cc795970f5"

    /**
     * The ${'$'} escape stops Kotlin string templating, so the document contains a literal
     * $platform.
     */
    val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify("""
    |query ReelCollections(${'$'}platform: PlatformEnum) {
    |  reelCollections(platform: ${'$'}platform) {
    |    __typename
    |    collectionId
    |    name
    |    type
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ReelCollections"
    }
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {

    // If platform is absent, the map is empty; if it is defined with a null value, the map holds
    // "platform" -> null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (platform.defined) {
        this["platform"] = platform.value
      }
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = com.apollographql.apollo.api.internal.InputFieldMarshaller.invoke { writer ->
      if (this@ReelCollectionsQuery.platform.defined) {
        // The enum is written by its rawValue string rather than its Kotlin name, and a null value
        // is written as null.
        writer.writeString("platform", this@ReelCollectionsQuery.platform.value?.rawValue)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The identity mapping works because Data serves as both the raw and the wrapped result type of
   * this Query.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { responseReader ->
    Data.invoke(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and delegates to the BufferedSource overload, so both
   * paths parse the same way.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

  /**
   * Same as the two-argument overload, with ScalarTypeAdapters.DEFAULT as the scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: okio.BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both default overloads pass autoPersistQueries = false and withQueryDocument = true, so the
   * full query text goes with every request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Both the list and its elements are nullable, matching a nullable GraphQL list of nullable
   * objects.
   */
  data class Data(val reelCollections: List<ReelCollection?>?) : Operation.Data {
    // Each element is written through its own marshaller; a null element passes null to
    // writeObject.
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], reelCollections) { value, listItemWriter
          ->
        value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map binds the field's platform argument to the operation variable of the same
       * name, and true marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forList("reelCollections", "reelCollections",
          mapOf("platform" to mapOf("kind" to "Variable", "variableName" to "platform")),
          true, null))

      fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<Data> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { responseReader ->
        Data.invoke(responseReader)
      }

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
        // Each list element is read as an object and built by ReelCollection.invoke; a null list
        // stays null.
        return Data(reelCollections = reader.readList(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject { reader -> ReelCollection.invoke(reader) }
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
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // collectionId goes through the adapter registered for CustomType.ID in the
      // ScalarTypeAdapters in use.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, collectionId)
      writer.writeString(RESPONSE_FIELDS[2], name)
      // A null type is written as null; otherwise its rawValue is written.
      writer.writeString(RESPONSE_FIELDS[3], type?.rawValue)
    }

    companion object {
      /**
       * Entries are read by position: the marshaller and invoke use indexes 0 to 3, so reordering
       * breaks both, and entry 1 must stay the ID-typed field because it is cast to ResponseField.CustomTypeField.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null),
          ResponseField.forCustomType("collectionId", "collectionId", null, true, CustomType.ID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forEnum("type", "type", null, true, null))

      fun Mapper(): com.apollographql.apollo.api.internal.ResponseFieldMapper<ReelCollection> = com.apollographql.apollo.api.internal.ResponseFieldMapper.invoke { responseReader ->
        ReelCollection.invoke(responseReader)
      }

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): ReelCollection = ReelCollection(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          collectionId = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) as String?,
          name = reader.readString(RESPONSE_FIELDS[2]),
          type = reader.readString(RESPONSE_FIELDS[3])?.let {
              // safeValueOf is called only for a non-null raw string; a null type remains null.
              ReelsCollectionType.safeValueOf(it) }
    )
    }
  }
}
