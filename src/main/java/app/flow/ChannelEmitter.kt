package app.flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that sends each emitted value into [channel].
 */
class ChannelEmitter<T>(
    private val channel: SendChannel<T>
) : FlowCollector<T> {
    /**
     * Suspends while the channel buffer is full and throws once the channel is closed.
     */
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
