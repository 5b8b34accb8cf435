/*
 * Exposes the FAQ list for one FaqType as LiveData and fills it from FaqLoader when it is read.
 * The factory passes its faqType to each view model it creates and does not use the key or the
 * SavedStateHandle.
 */
package com.lanvarel.android.faq

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.lanvarel.android.model.faq.FaqHeader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FaqViewModel(
  val faqType: FaqLoader.FaqType
) : ViewModel() {
  private val faqList = MutableLiveData<ArrayList<FaqHeader>?>()

  /**
   * Each read returns the LiveData at once and, while the value is null or empty, launches a load,
   * so several reads before a result arrives can each start one.
   */
  val observableFaqList: LiveData<ArrayList<FaqHeader>?>
    get() {
      // Fetch faq only if it's not cached
      if (faqList.value == null || faqList.value?.isEmpty() == true) {
        viewModelScope.launch(Dispatchers.Main) {
          try {
            val faq = FaqLoader.load(faqType)
            faqList.postValue(faq)
          } catch (e: Exception) {
            faqList.postValue(null)
          }
        }
      }
      return faqList
    }

  class FaqViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle,
    private val faqType: FaqLoader.FaqType
  ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    override fun <T : ViewModel> create(
      key: String,
      modelClass: Class<T>,
      handle: SavedStateHandle
    ): T {
      @Suppress("UNCHECKED_CAST")
      return FaqViewModel(faqType) as T
    }
  }
}
