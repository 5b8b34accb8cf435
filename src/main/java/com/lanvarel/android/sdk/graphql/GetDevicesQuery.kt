/*
 * Defines the GetDevices GraphQL query for Apollo: its text, id and name, the adapter that parses
 * a response into Data, Me and a list of Device records, and the selection tree that adapter
 * reads. The query has no variables, so serializeVariables writes nothing, and all instances are
 * equal and share one hash.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.GetDevicesQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.selections.GetDevicesQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import java.util.Date

public class GetDevicesQuery : com.apollographql.apollo3.api.Query<GetDevicesQuery.Data> {
  /**
   * All instances compare equal because nothing but the class varies between them.
   */
  override fun equals(other: Any?): Boolean = other != null && other.javaClass == GetDevicesQuery::class.java

  override fun hashCode(): Int = GetDevicesQuery::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the response adapter for Data so it reads a JSON object for that type.
   */
  override fun adapter(): Adapter<Data> = GetDevicesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(GetDevicesQuerySelections.__root).build()

  /**
   * Left empty because the query declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public data class Me(
    public val devices: List<Device>?,
  )

  /**
   * Every field is nullable, and the list in Me may also be null. registeredDate is typed as
   * java.util.Date rather than String.
   */
  public data class Device(
    public val id: String?,
    public val nickName: String?,
    public val deviceType: String?,
    public val registeredDate: Date?,
  )

  public data class Data(
    public val me: Me?,
  ) : com.apollographql.apollo3.api.Query.Data

  public companion object {
    /**
     * Returned by id() and paired with OPERATION_DOCUMENT, so it must change whenever the query
     * text changes.
     */
    public const val OPERATION_ID: String =
        "3dfbdbe515d1bbcd99dcbf944aa7976b362742a37ad620aa1cea094af23823f3"

    /**
     * The fields selected here must match Device and the adapter, or parsing will not line up.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query GetDevices { me { devices { id nickName deviceType registeredDate } } }"

    public const val OPERATION_NAME: String = "GetDevices"
  }
}
