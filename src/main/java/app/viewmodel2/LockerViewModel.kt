/*
 * Loads the user's locker products into LiveData that the UI observes through observeLockerItems.
 * getLockerItems starts a main-thread coroutine that asks LockerManager for the locker. A success
 * publishes the product list, while an error or a thrown exception publishes null. When the result
 * is an account error caused by AccountsException, it asks AuthManager to log in and, on a true
 * response, fetches the locker once more in a new coroutine.
 */
package app.viewmodel2

import android.accounts.AccountsException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthManager
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locker.LockerManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LockerViewModel: ViewModel(), KoinComponent{

    /**
     * Resolved lazily from Koin on first use, as is the account repository below.
     */
    private val lockerRepository: LockerManager by inject()

    private val accountRepository: AuthManager by inject()

    /**
     * Starts with no value; null afterwards means the last load failed, not that the locker is
     * empty.
     */
    private val lockerItems = MutableLiveData<List<Product>>()

    fun observeLockerItems(): LiveData<List<Product>> {
        return lockerItems
    }

    fun getLockerItems() {

        viewModelScope.launch(Dispatchers.Main) {

            try {
                val lockerResponse = lockerRepository.getLocker()

                when (lockerResponse) {
                    is Result.Success -> lockerItems.value = lockerResponse.data

                    is Result.Error -> {
                        lockerItems.value = null
                    }

                    is Result.AccountError -> {
                        // An account error with any other cause leaves the current value
                        // untouched.
                        when (lockerResponse.error.cause) {
                            is AccountsException -> {

                                // Re-authenticate, then retry loading the locker once.
                                accountRepository.logIn(object : ServiceCallback<Boolean> {
                                    override fun onSuccess(response: Boolean?) {
                                        if (response == true) {
                                            // The retry runs in its own coroutine on
                                            // Dispatchers.Main because the login callback is not a
                                            // suspend context.
                                            viewModelScope.launch(Dispatchers.Main) {
                                                try {
                                                // A second account error, or any other result type,
                                                // leaves the value unchanged, so no further login is
                                                // tried.
                                                when (val response = lockerRepository.getLocker()) {
                                                    is Result.Success -> lockerItems.value =
                                                        response.data

                                                    is Result.Error -> {
                                                        lockerItems.value = null
                                                    }

                                                    is Result.AccountError -> {}
                                                    else -> {}
                                                }
                                                } catch (e: Exception) {
                                                    lockerItems.value = null
                                                }
                                            }
                                        } else {
                                            // Login reported false or null, so null is published
                                            // as a failure.
                                            lockerItems.value = null
                                        }
                                    }

                                    override fun onFailure(error: Throwable?) {
                                        lockerItems.value = null
                                    }
                                })
                            }
                        }
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                lockerItems.value = null
            }
        }

    }

}
