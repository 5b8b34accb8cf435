package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.type.PlaybackStateEnum
import e.b.a.h.j
import e.b.a.h.k
import e.b.a.h.l
import e.b.a.h.n
import e.b.a.h.o
import e.b.a.h.q
import e.b.a.h.s.h_2
import e.b.a.h.s.m
import g.f_2
import g.i
import java.io.IOException

data class UpdatePlaybackProgressMutation(
  val playbackState: PlaybackStateEnum,
  val progressSeconds: Int,
  val redboxTitleId: String,
  val viewContentReference: String
) : j<UpdatePlaybackProgressMutation.Data, UpdatePlaybackProgressMutation.Data, k.b> {
  @Transient
  private val variables: k.b = object : k.b() {
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The map holds the enum object itself, while the marshaller below writes its rawValue.
      result["playbackState"] = playbackState
      result["progressSeconds"] = progressSeconds
      result["redboxTitleId"] = redboxTitleId
      result["viewContentReference"] = viewContentReference
      return result
    }

    override fun marshaller(): e.b.a.h.s.f_2 = e.b.a.h.s.f_2 { writer ->
      writer.writeString("playbackState", playbackState.rawValue)
      writer.c("progressSeconds", progressSeconds)
      writer.writeString("redboxTitleId", redboxTitleId)
      writer.writeString("viewContentReference", viewContentReference)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): k.b = variables

  override fun name(): l = OPERATION_NAME

  override fun responseFieldMapper(): m<Data> = m { reader ->
    Data.invoke(reader)
  }

  /**
   * Overloads without scalarTypeAdapters use q.c_3.
   */
  fun composeRequestBody(): i {
    return composeRequestBody(q.c_3)
  }

  override fun composeRequestBody(scalarTypeAdapters: q): i {
    return h_2.a(this, false, true, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  fun parse(source: g.h_2): n<Data> {
    return parse(source, q.c_3)
  }

  @Throws(IOException::class)
  fun parse(source: g.h_2, scalarTypeAdapters: q): n<Data> {
    return e.b.a.h.s.q.b(source, this, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  fun parse(byteString: i): n<Data> {
    return parse(byteString, q.c_3)
  }

  @Throws(IOException::class)
  fun parse(byteString: i, scalarTypeAdapters: q): n<Data> {
    // The bytes are copied into a buffer so the source overload does all the parsing.
    val source = f_2().apply {
      G0(byteString)
    }
    return parse(source, scalarTypeAdapters)
  }

  data class Data(
    val progress: Progress?
  ) : k.a {
    override fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n { writer ->
      writer.f(RESPONSE_FIELDS[0], progress?.marshaller())
    }

    companion object {
      /**
       * marshaller and invoke read this array by index, so its order must stay fixed.
       */
      private val RESPONSE_FIELDS: Array<o> = arrayOf(
        o.h("progress", "progress", null, true, null)
      )

      operator fun invoke(reader: e.b.a.h.s.o): Data {
        // A null progress gives Data(null) rather than an error.
        val progress = reader.g(RESPONSE_FIELDS[0]) { reader ->
          Progress.invoke(reader)
        }
        return Data(progress)
      }

      fun Mapper(): m<Data> = m { reader ->
        invoke(reader)
      }
    }
  }

  data class Progress(
    val __typename: String = "progressMutation",
    val updateProgress: String?
  ) {
    fun marshaller(): e.b.a.h.s.n = e.b.a.h.s.n { writer ->
      writer.c(RESPONSE_FIELDS[0], __typename)
      writer.c(RESPONSE_FIELDS[1], updateProgress)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<o> = arrayOf(
        o.i("__typename", "__typename", null, false, null),
        o.i("updateProgress", "updateProgress",
          mapOf("progress" to mapOf("playbackState" to mapOf("kind" to "Variable", "variableName" to "playbackState"),
          "progressSeconds" to mapOf("kind" to "Variable", "variableName" to "progressSeconds"), "redboxTitleId" to
          mapOf("kind" to "Variable", "variableName" to "redboxTitleId"), "viewContentReference" to mapOf("kind" to
          "Variable", "variableName" to "viewContentReference"))), true, null)
      )

      operator fun invoke(reader: e.b.a.h.s.o): Progress {
        // The `!!` throws if the response has no `__typename`, so a reply without it fails parsing
        // instead of producing a Progress.
        val __typename = reader.j(RESPONSE_FIELDS[0])!!
        val updateProgress = reader.j(RESPONSE_FIELDS[1])
        return Progress(__typename, updateProgress)
      }

      fun Mapper(): m<Progress> = m { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "96703a5c42ea5f077a3d17e712ae1dcdcd65d5e0f8ef224819697d600c92623d"

    val QUERY_DOCUMENT: String = e.b.a.h.s.k.a(
      """
        |mutation UpdatePlaybackProgress(${'$'}playbackState: PlaybackStateEnum!, ${'$'}progressSeconds: Int!, ${'$'}redboxTitleId: String!, ${'$'}viewContentReference: String!) {
        |  progress {
        |    __typename
        |    updateProgress(progress: {playbackState: ${'$'}playbackState, progressSeconds: ${'$'}progressSeconds, redboxTitleId: ${'$'}redboxTitleId, viewContentReference: ${'$'}viewContentReference})
        |  }
        |}
      """.trimMargin()
    )

    val OPERATION_NAME: l = object : l {
      override fun name(): String = "UpdatePlaybackProgress"
    }
  }
}
