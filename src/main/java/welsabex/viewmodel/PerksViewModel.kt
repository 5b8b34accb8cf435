/*
 * Backs a perks screen: it loads promo codes, offers and points history through injected services
 * and publishes each as LiveData. Offers live in one mutable list that is sorted by display
 * priority and then patched in place when an activation returns an updated offer. Each section's
 * expand flag sits in a SparseArray keyed by OfferType value and is set from the outcome of that
 * section's load. Work runs either in viewModelScope or in the class's own MainScope, which
 * onCleared cancels. An activation only changes the list if an earlier fetchOffers put a matching
 * offer there.
 */
package welsabex.viewmodel

import android.util.SparseArray
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsTracker
import app.di2.OfferType
import app.welsabex.PerksRepo
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksTransactionHistory
import com.lanvarel.android.service.util.ServiceCallback
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import net.cachapa.expandablelayout.ExpandableLayout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import perks3.PerksInfoManager

/**
 * Being a CoroutineScope means bare launch calls in this class run in the MainScope below rather
 * than in viewModelScope.
 */
class PerksViewModel : ViewModel(), KoinComponent, CoroutineScope {

    /*
    * ---------------------- Variables
    * */
    public var view: View? = null
    public var expandableLayout: ExpandableLayout? = null
    /**
     * Cancelled through cancel() in onCleared; viewModelScope jobs are cancelled separately by the
     * ViewModel itself.
     */
    private val coroutineScope = MainScope()

    private val repository: PerksRepo by inject()
    private val analytics: AnalyticsTracker by inject()
    private val offerService: PerksInfoManager by inject()

    /*
    * ----------------------------------------------
    *
    *               LiveData
    *
    * ----------------------------------------------
    *
    * */
    private val _expandedStates = MutableLiveData<SparseArray<Boolean>>()
    val expandedStates: LiveData<SparseArray<Boolean>> get() = _expandedStates

    /**
     * The same list instance is posted to _offers every time, so observers always receive one
     * object that is mutated in place between posts.
     */
    private val offerList by lazy { ArrayList<Offer>() }
    private var _offers = MutableLiveData<List<Offer>>()
    private var _noOffers = MutableLiveData<Boolean>()
    private var _loading = MutableLiveData<Boolean>()
    private var _activating = MutableLiveData<Boolean>()
    /**
     * Exposed only through observablePerksHistoryItems, which returns this exact object.
     */
    private val transactionHistory = MutableLiveData<List<PerksTransactionHistory>>()
    private val _perks = MutableLiveData<Perks>()
    val noOffers: LiveData<Boolean> get() = _noOffers
    val loading: LiveData<Boolean> get() = _loading
    val activating: LiveData<Boolean> get() = _activating

    val offers: LiveData<List<Offer>> get() = _offers
    val perks: LiveData<Perks> get() = _perks

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Offers without a priority count as 100, so priorities 5 and null give 5 - 100 = -95 and the
     * offer with priority 5 sorts first.
     */
    private fun compareByDisplayPriority(offer1: Offer, offer2: Offer) =
        (offer1.displayPriority ?: 100) - (offer2.displayPriority ?: 100)

    /**
     * Sorts the given list in place and returns the same instance rather than a copy.
     */
    private fun sortOffers(offers: List<Offer>): List<Offer> {
        Collections.sort(offers, ::compareByDisplayPriority)
        return offers
    }

    fun getPromoCodes() {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                repository.getPromoCodes(object : ServiceCallback<Perks?> {
                    override fun onSuccess(data: Perks?) {
                        _perks.value = data
                        // The section collapses only when campaigns are present and empty; a null
                        // result or null campaigns gives null == true, which is false, so it
                        // expands.
                        if (data?.promoCodeCampaigns?.isEmpty() == true) {
                            setExpandedState(OfferType.PROMO.value, false)
                        } else {
                            setExpandedState(OfferType.PROMO.value, true)
                        }
                    }

                    override fun onFailure(throwable: Throwable?) {
                        _perks.value = null
                        setExpandedState(OfferType.PROMO.value, false)
                    }
                })
            } catch (ex: Exception) {

            }
        }
    }

    /**
     * An empty or null code returns without a callback or any state change. Every failure path
     * posts activating true and calls the callback, while success posts false and skips the
     * callback.
     */
    fun activateOffer(code: String?, index: Int, callback: PerksRepo.Done?) {
        launch(Dispatchers.IO) {
            if (code.isNullOrEmpty()) {
                return@launch
            }
            try {
                val response = offerService.activateOffer(code)
                response.let {
                    if (it.errors?.isNotEmpty() == true) {
                        _activating.postValue(true)
                        callback?.done()
                        return@launch
                    }

                    if (it.data == null) {
                        _activating.postValue(true)
                        callback?.done()
                        return@launch
                    }

                    val activated = it.data?.activateOffer

                    // Copies the activation result field by field into a new Offer so it can
                    // replace the listed one.
                    activated?.let {act->
                        val offer = Offer(act.code,act.name,act.status,act.points,act.description
                            ,act.callToActionText,act.startDate,act.endDate,act.expirationText
                            ,act.legalText,act.currentValue,act.maxValue,act.customerCompletionDate,
                            act.fixedImageUrl,act.scalableImageUrl,act.displayPriority,act.socialMediaText)

                        // offerList is touched on Main, the same thread that fetchOffers uses to
                        // mutate it.
                        withContext(Dispatchers.Main) {
                            // Matches on code, name and description. If nothing matches, the list
                            // stays unchanged but is still posted.
                            val delIndex = offerList.indexOfFirst {
                                it.code == offer.code && it.name == offer.name && it.description == offer.description
                            }

                            if (delIndex >= 0) {
                                offerList[delIndex] = offer
                            }

                            _offers.postValue(offerList)
                        }
                        // Posted only after the Main block has finished updating the list.
                        _activating.postValue(false)
                        analytics.track(
                            AnalyticsEventsEnum.PerksEvent("Activated Offer"),
                            AnalyticsTracker.ALL
                        )
                        return@launch
                    }
                    _activating.postValue(true)
                    callback?.done()

                }
            } catch (ex: Exception) {
                _activating.postValue(true)
                callback?.done()
            }
        }
    }

    fun clearExpandedStates() {
        _expandedStates.value = SparseArray()
    }

    fun clearData() {
        _perks.value = null
        _offers.value = null
        transactionHistory.value = null
        clearExpandedStates()
    }

    /**
     * Loading is posted before the token check, so every branch below must post false again.
     */
    fun fetchOffers(refresh: Boolean = true) {
        _loading.postValue(true)

        val token = repository.getStoredToken()

        launch(Dispatchers.IO) {
            // With an empty token the service is never called, and the section ends up collapsed
            // with noOffers true.
            if (token.isNotEmpty()) {
                // The service call is started on Main in viewModelScope, so cancelling this
                // class's own scope does not stop it.
                viewModelScope.launch(Dispatchers.Main) {
                    try {
                        offerService.fetchOffers(refresh, object : PerksRepo.OffersCallback {
                            override fun onOffers(received: List<Offer?>?) {
                                val offers = received.orEmpty().filterNotNull()
                                if (offers.isNotEmpty()) {
                                    _noOffers.postValue(false)
                                    val items = sortOffers(offers)

                                    // Refills the shared list instead of replacing it, so the
                                    // instance already posted to _offers picks up the new
                                    // contents.
                                    if (offerList.size > 0) {
                                        offerList.clear()
                                    }
                                    offerList.addAll(items)
                                    _offers.postValue(offerList)
                                    _loading.postValue(false)
                                    setExpandedState(OfferType.OFFER.value, true)

                                } else {
                                    _loading.postValue(false)
                                    _noOffers.postValue(true)
                                    setExpandedState(OfferType.OFFER.value, false)
                                }
                            }

                            override fun onEmpty() {
                                _noOffers.postValue(true)
                                _loading.postValue(false)
                                setExpandedState(OfferType.OFFER.value, false)
                            }
                        })
                    } catch (ex: Exception) {
                        _noOffers.postValue(true)
                        _loading.postValue(false)
                        setExpandedState(OfferType.OFFER.value, false)
                    }
                }
            } else {
                _loading.postValue(false)
                _noOffers.postValue(true)
                withContext(Dispatchers.Main) {
                    setExpandedState(OfferType.OFFER.value, false)
                }
            }
        }
    }

    /**
     * Each call starts a new fetch but returns the same LiveData, which the callbacks later set to
     * the data or to null.
     */
    fun observablePerksHistoryItems(): LiveData<List<PerksTransactionHistory>> {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                repository.getPerksPointsHistory(object :
                    ServiceCallback<List<PerksTransactionHistory>?> {
                    override fun onSuccess(data: List<PerksTransactionHistory>?) {
                        transactionHistory.value = data
                    }

                    override fun onFailure(throwable: Throwable?) {
                        transactionHistory.value = null
                    }
                })
            } catch (ex: Exception) {

            }

        }
        return transactionHistory
    }

    /**
     * Mutates the current SparseArray and reposts that same instance. Because postValue may
     * deliver only the last of several quick posts, this still holds every key. The init block
     * makes sure the array is non-null, so the put is never skipped.
     */
    fun setExpandedState(offerType: Int, expand: Boolean) {
        val states = _expandedStates.value
        states?.put(offerType, expand)
        _expandedStates.postValue(states)
    }

    override fun onCleared() {
       // Drops the held view references so the ViewModel does not outlive them.
       view = null
       expandableLayout = null
        cancel()
        super.onCleared()
    }

    init {
        // Set synchronously so setExpandedState always finds an array to update.
        _expandedStates.value = SparseArray()
    }
}
