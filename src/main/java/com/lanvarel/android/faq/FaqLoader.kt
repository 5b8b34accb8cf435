/*
 * Fetches FAQ header lists from URLs read from remote config and caches one list per FAQ type in
 * companion fields, so every caller in the process shares the same cache. load picks the field for
 * the requested type, fetches through loadFaqs only when that field is null or empty, and returns
 * the field.
 */
package com.lanvarel.android.faq

import com.lanvarel.android.client.Clients
import com.lanvarel.android.model.faq.FaqHeader
import app.remoteconfig.RemoteConfig
import retrofit2.HttpException

class FaqLoader {

  enum class FaqType {
    STARZ_FAQ, PERKS_FAQ, REDBOX_MOBILEPASS_FAQ, REDBOX_PLUS_FAQ
  }

  companion object {

    /**
     * Each field stays null until a fetch returns a non-empty list; a failed fetch stores null
     * again, so the next call retries.
     */
    private var starzFaqs: ArrayList<FaqHeader>? = null
    private var perksFaqs: ArrayList<FaqHeader>? = null
    private var mobilePassFaqs: ArrayList<FaqHeader>? = null
    private var redboxPlusFaqs: ArrayList<FaqHeader>? = null

    /**
     * Every enum value has a branch, so only a null faqType reaches the else branch, which returns
     * null without fetching.
     */
    suspend fun load(faqType: FaqType?): ArrayList<FaqHeader>? {
      return when (faqType) {
        FaqType.STARZ_FAQ -> {
          if (starzFaqs == null || starzFaqs?.isEmpty() == true) {
            starzFaqs = loadFaqs(RemoteConfig.configValues.starzFaqUrl())
          }
          starzFaqs
        }
        FaqType.PERKS_FAQ -> {
          if (perksFaqs == null || perksFaqs?.isEmpty() == true) {
            perksFaqs = loadFaqs(RemoteConfig.configValues.perksFaqUrl())
          }
          perksFaqs
        }
        FaqType.REDBOX_MOBILEPASS_FAQ -> {
          if (mobilePassFaqs == null || mobilePassFaqs?.isEmpty() == true) {
            mobilePassFaqs = loadFaqs(RemoteConfig.configValues.mobilePassFaqUrl())
          }
           mobilePassFaqs
        }
        FaqType.REDBOX_PLUS_FAQ -> {
          if (redboxPlusFaqs == null || redboxPlusFaqs?.isEmpty() == true) {
            redboxPlusFaqs = loadFaqs(RemoteConfig.configValues.redboxPlusConfig().faqUrl())
          }
          redboxPlusFaqs
        }
        else -> {
          null
        }
      }
    }

    /**
     * Returns null when the list is empty or the request throws HttpException, and other
     * exceptions reach the caller; a null faqsInterface skips the request.
     */
    private suspend fun loadFaqs(url: String): ArrayList<FaqHeader>? {
      try {
        val faqs = Clients.faqsInterface?.getFaqs(url)
        if (!faqs.isNullOrEmpty()) {
          return faqs
        }
      } catch (httpException: HttpException) {
        // A failed request yields no faqs
      }
      return null
    }
  }
}
