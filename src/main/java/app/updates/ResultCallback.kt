/*
 * Pair of callbacks that receives either a result of type T or a NetworkServiceException.
 */
package app.updates

import com.lanvarel.android.sdk.networking.NetworkServiceException

interface ResultCallback<T> {
    fun onSuccess(data: T)
    fun onError(error: NetworkServiceException)
}
