/*
 * Reports finished and removed downloads to the GraphQL backend and keeps any report that fails
 * for later. The two public entry points each build one Action from a PlaybackItem, COMPLETE or
 * REMOVE, and pass it to queueUpdates. queueUpdates sends each action through processAction, which
 * picks the mutation by the action's type. A verify step then accepts the reply only when it has
 * no errors and echoes the product id back. Actions that error or throw are collected and handed
 * to the store in a single saveUpdates call, and the caller gets an error result.
 */
package app.updates

import com.apollographql.apollo3.api.ApolloResponse as ApiResponse
import app.di2.DownloadAction
import app.di2.EntitlementEvent
import app.graphql.GraphQlClient
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.RemoveDownloadMutation
import com.lanvarel.android.sdk.graphql.UpdateDownloadProgressMutation
import com.lanvarel.android.sdk.graphql.type.DownloadStateEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.room.PlaybackItem
import com.lanvarel.android.sdk.networking.model.Action
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VideoService : UpdatesRepository, KoinComponent {

    private val graphQlClient by inject<GraphQlClient>()

    private val updatesStore by inject<UpdatesStore>()

    /**
     * Marks an item's download as complete, with no source and no delete token. Without a content
     * reference nothing is sent or stored, and a ViewProductContentNotInitialized error is
     * returned instead.
     */
    override suspend fun queuePlayback(item: PlaybackItem): Result<Boolean> {
        return item.viewContentReference?.let { reference ->
            val update = Action(
                DownloadAction.COMPLETE.value,
                null,
                reference,
                item.productId,
                null
            )
            queueUpdates(setOf(update))
        } ?: Result.Error(
            Fault(Fault.ErrorType.ViewProductContentNotInitialized.value, "viewContentReference null")
        )
    }

    /**
     * An empty set is rejected before any network call. Each action is tried in turn, so one
     * failure does not stop the rest. For example, three actions where the second throws give one
     * saved action and an error result.
     */
    override suspend fun queueUpdates(actions: Set<Action>): Result<Boolean> {
        if (actions.isEmpty()) {
            return Result.Error(Fault(Fault.ErrorType.InvalidRequest.value, "Actions cannot be empty"))
        }
        // Actions that could not be sent are handed to the store
        val unexpected = mutableSetOf<Action>()
        actions.forEach { action ->
            val state = try {
                processAction(action)
            } catch (e: Exception) {
                Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message))
            }
            if (state is Result.Error) {
                unexpected.add(action)
            }
        }
        return if (unexpected.isEmpty()) {
            Result.Success(true)
        } else {
            updatesStore.saveUpdates(unexpected)
            Result.Error(Fault(message = "Unable to update download progress"))
        }
    }

    /**
     * Reports a removal, carrying the entitlement event's value and the delete token in the
     * action. It handles a null content reference the same way queuePlayback does.
     */
    override suspend fun queuePlaybackWithSource(
        item: PlaybackItem,
        entitlementEvent: EntitlementEvent,
        deleteAccessToken: String
    ): Result<Boolean> {
        return item.viewContentReference?.let { reference ->
            val update = Action(
                DownloadAction.REMOVE.value,
                entitlementEvent.value,
                reference,
                item.productId,
                deleteAccessToken
            )
            queueUpdates(setOf(update))
        } ?: Result.Error(
            Fault(Fault.ErrorType.ViewProductContentNotInitialized.value, "viewContentReference null")
        )
    }

    private suspend fun processAction(action: Action): Result<Boolean> {
        // Action types other than COMPLETE and REMOVE count as sent, so they are never saved to
        // the store.
        return when (action.Action) {
            DownloadAction.COMPLETE.value -> {
                val response = graphQlClient.updateDownloadProgress(
                    progress = 100,
                    productId = "${action.ProductId}",
                    state = DownloadStateEnum.COMPLETED,
                )
                verifyDownloadProgress(response, action)
            }

            DownloadAction.REMOVE.value -> {
                val response = graphQlClient.removeDownload(
                    productId = "${action.ProductId}",
                    deleteAccessToken = action.deleteAccessToken,
                )
                verifyRemoval(response, action)
            }

            else -> Result.Success(true)
        }
    }

    private fun verifyDownloadProgress(
        response: ApiResponse<UpdateDownloadProgressMutation.Data>,
        action: Action
    ): Result<Boolean> {
        // equals on a nullable string yields false when data or a nested field is null, so a
        // missing payload fails the check. The returned id must match the same string template
        // used when sending.
        return if (response.errors.isNullOrEmpty() &&
            response.data?.progress?.updateDownload.equals("${action.ProductId}")
        ) {
            Result.Success(true)
        } else {
            Result.Error(Fault(message = "Unable to update download progress"))
        }
    }

    private fun verifyRemoval(
        response: ApiResponse<RemoveDownloadMutation.Data>,
        action: Action
    ): Result<Boolean> {
        return if (
            response.errors.isNullOrEmpty() &&
            response.data?.progress?.removeDownload.equals("${action.ProductId}")
        ) {
            Result.Success(true)
        } else {
            Result.Error(Fault(message = "Unable to remove download"))
        }
    }
    companion object {
        private val TAG = UpdatesRepository::class.java.simpleName
    }
}
