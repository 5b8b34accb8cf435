/*
 * Defines a GraphQL mutation that sends a playback state, a progress in seconds, a title id and a
 * content reference, and reads back the server's reply. The four constructor values feed the
 * variables object, which writes them into the request body, and the query text names the same
 * four values as $-variables. The composeRequestBody overloads hand the operation to
 * OperationRequestBodyComposer, and the parse overloads pass bytes to
 * SimpleOperationResponseParser, which builds the result as Data and then Progress. Data and
 * Progress each read and write fields by position in their own RESPONSE_FIELDS array, so the array
 * order and the indexes used must stay in step.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.lanvarel.android.sdk.graphql.type.PlaybackStateEnum
import java.io.IOException
import okio.Buffer
import okio.ByteString

data class UpdatePlaybackProgressMutation(
  val playbackState: PlaybackStateEnum,
  val progressSeconds: Int,
  val redboxTitleId: String,
  val viewContentReference: String
) : Mutation<UpdatePlaybackProgressMutation.Data, UpdatePlaybackProgressMutation.Data, Operation.Variables> {
  /**
   * Built once per instance from the constructor values and marked transient, so Java
   * serialization skips it.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // Every key here must match a variableName in the argument map of Progress.RESPONSE_FIELDS
      // and a $-variable in QUERY_DOCUMENT.
      val result = mutableMapOf<String, Any>()
      result["playbackState"] = playbackState
      result["progressSeconds"] = progressSeconds
      result["redboxTitleId"] = redboxTitleId
      result["viewContentReference"] = viewContentReference
      return result
    }

    override fun marshaller(): com.apollographql.apollo.api.internal.InputFieldMarshaller = com.apollographql.apollo.api.internal.InputFieldMarshaller { writer ->
      writer.writeString("playbackState", playbackState.rawValue)
      writer.writeInt("progressSeconds", progressSeconds)
      writer.writeString("redboxTitleId", redboxTitleId)
      writer.writeString("viewContentReference", viewContentReference)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped result are the same type, so the parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  /**
   * Overloads without scalarTypeAdapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString {
    // Goes through the overload that takes adapters, which turns off auto-persisted queries and
    // sends the full query text.
    return composeRequestBody(ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: okio.BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copying the bytes into an in-memory Buffer lets both parse inputs share the BufferedSource
    // path.
    val source = Buffer().apply {
      write(byteString)
    }
    return parse(source, scalarTypeAdapters)
  }

  data class Data(
    val progress: Progress?
  ) : Operation.Data {
    override fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], progress?.marshaller())
    }

    companion object {
      /**
       * The final true marks progress as nullable, so a null progress object in the reply yields
       * Data(null) rather than an error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("progress", "progress", null, true, null)
      )

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Data {
        // The nested reader passed to this lambda is positioned inside the progress object, and
        // Progress.invoke reads its fields.
        val progress = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Progress.invoke(reader)
        }
        return Data(progress)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  data class Progress(
    val __typename: String = "progressMutation",
    val updateProgress: String?
  ) {
    fun marshaller(): com.apollographql.apollo.api.internal.ResponseFieldMarshaller = com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], updateProgress)
    }

    companion object {
      /**
       * The argument map on updateProgress mirrors the input object in the query text, with each
       * entry pointing at a variable by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("updateProgress", "updateProgress",
          mapOf("progress" to mapOf("playbackState" to mapOf("kind" to "Variable", "variableName" to "playbackState"),
          "progressSeconds" to mapOf("kind" to "Variable", "variableName" to "progressSeconds"), "redboxTitleId" to
          mapOf("kind" to "Variable", "variableName" to "redboxTitleId"), "viewContentReference" to mapOf("kind" to
          "Variable", "variableName" to "viewContentReference"))), true, null)
      )

      operator fun invoke(reader: com.apollographql.apollo.api.internal.ResponseReader): Progress {
        // __typename is declared non-nullable, so the !! throws if the reply leaves it out or
        // sends null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val updateProgress = reader.readString(RESPONSE_FIELDS[1])
        return Progress(__typename, updateProgress)
      }

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * This fixed string is passed around as the operation id, separately from the query text.
     */
    const val OPERATION_ID: String =
        "96703a5c42ea5f077a3d17e712ae1dcdcd65d5e0f8ef224819697d600c92623d"

    /**
     * minify strips extra whitespace from the margin-trimmed text before it is used as the query
     * document.
     */
    val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
      """
        |mutation UpdatePlaybackProgress(${'$'}playbackState: PlaybackStateEnum!, ${'$'}progressSeconds: Int!, ${'$'}redboxTitleId: String!, ${'$'}viewContentReference: String!) {
        |  progress {
        |    __typename
        |    updateProgress(progress: {playbackState: ${'$'}playbackState, progressSeconds: ${'$'}progressSeconds, redboxTitleId: ${'$'}redboxTitleId, viewContentReference: ${'$'}viewContentReference})
        |  }
        |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name must match the mutation name declared in QUERY_DOCUMENT.
      override fun name(): String = "UpdatePlaybackProgress"
    }
  }
}
