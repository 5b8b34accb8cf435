/*
 * Lazily builds and caches Retrofit instances and the service interfaces created from them, so
 * each interface is made once and then reused. On first read, each interface getter calls a
 * private builder. That builder returns its cached Retrofit, or builds one from a RemoteConfig
 * base URL, a Gson converter and an OkHttp client from OkHttpClientFactory. Because both layers
 * cache, a base URL is fixed once its Retrofit exists, and later RemoteConfig changes do not
 * affect it.
 */
package com.lanvarel.android.client

import app.remoteconfig.RemoteConfig

import com.google.gson.GsonBuilder
import com.lanvarel.android.client.account.AccountInterface
import com.lanvarel.android.client.cart.CartInterface
import com.lanvarel.android.client.device.DeviceInterface
import com.lanvarel.android.client.factory.OkHttpClientFactory
import com.lanvarel.android.client.faq.FaqsInterface

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Clients {

    private var retrofitCartApi: Retrofit? = null
    private var retrofitCartApiWithNullSerialization: Retrofit? = null
    private var retrofitRedbox: Retrofit? = null
    private var retrofitRedboxWeb: Retrofit? = null

    /**
     * Dates are read and written as year, month, day, hour and minute with no separators. Lenient
     * mode lets Gson accept JSON that strict parsing rejects.
     */
    private val converterFactoryDateFormat: GsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
        .setDateFormat("yyyyMMddHHmm")
        .setLenient()
        .create())

    /**
     * Same as converterFactoryDateFormat, except that null fields are written as JSON null instead
     * of being left out.
     */
    private val converterFactoryDateFormatNullSerialization: GsonConverterFactory = GsonConverterFactory.create(
        GsonBuilder()
        .setDateFormat("yyyyMMddHHmm")
        .serializeNulls()
        .setLenient()
        .create())

    @JvmStatic
    var accountInterface : AccountInterface? = null
        get() {
            // The first read fills the field. The setter is private, so within this object only
            // this getter assigns it.
            if (field == null) {
                field = retrofitRedbox()?.create(AccountInterface::class.java)
            }
            return field
        }
        private set

    @JvmStatic
    var cartInterface : CartInterface? = null
        get() {
            if (field == null) {
                field = retrofitCartApi()?.create(CartInterface::class.java)
            }
            return field
        }
        private set

    /**
     * Same CartInterface type as cartInterface, but backed by the null-serializing converter, so
     * null values in request bodies are sent explicitly.
     */
    @JvmStatic
    var cartInterfaceWithNullSerialization : CartInterface? = null
        get() {
            if (field == null) {
                field = retrofitCartApiWithNullSerialization()?.create(CartInterface::class.java)
            }
            return field
        }
        private set

    private fun retrofitCartApi(): Retrofit? {
        if (retrofitCartApi != null) return retrofitCartApi
        // Built with the same converter, base URL and client factory as retrofitRedbox, but cached
        // in its own field, so the two are separate instances.
        retrofitCartApi = Retrofit.Builder()
            .addConverterFactory(converterFactoryDateFormat)
            .baseUrl(RemoteConfig.getConfigValues().getRedboxApiUrl())
            .client(OkHttpClientFactory.createRedboxClient())
            .build()
        return retrofitCartApi
    }

    private fun retrofitCartApiWithNullSerialization(): Retrofit? {
        if (retrofitCartApiWithNullSerialization != null) return retrofitCartApiWithNullSerialization
        retrofitCartApiWithNullSerialization = Retrofit.Builder()
            .addConverterFactory(converterFactoryDateFormatNullSerialization)
            .baseUrl(RemoteConfig.getConfigValues().getRedboxApiUrl())
            .client(OkHttpClientFactory.createRedboxClient())
            .build()
        return retrofitCartApiWithNullSerialization
    }

    private fun retrofitRedbox(): Retrofit? {
        if (retrofitRedbox != null) return retrofitRedbox
        retrofitRedbox = Retrofit.Builder()
            .addConverterFactory(converterFactoryDateFormat)
            .baseUrl(RemoteConfig.getConfigValues().getRedboxApiUrl())
            .client(OkHttpClientFactory.createRedboxClient())
            .build()
        return retrofitRedbox
    }

    private fun retrofitRedboxWeb(): Retrofit? {
        if (retrofitRedboxWeb != null) return retrofitRedboxWeb
        // Uses a default Gson converter without the date format, against the web base URL rather
        // than the API URL.
        retrofitRedboxWeb = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(RemoteConfig.getConfigValues().getRedboxWebUrl())
            .client(OkHttpClientFactory.createDefaultClient(true))
            .build()
        return retrofitRedboxWeb
    }

    var deviceInterface : DeviceInterface? = null
        get() {
            if (field == null) {
                field = retrofitRedbox()?.create(DeviceInterface::class.java)
            }
            return field
        }
        private set

    var faqsInterface : FaqsInterface? = null
        get() {
            if (field == null) {
                field = retrofitRedboxWeb()?.create(FaqsInterface::class.java)
            }
            return field
        }
        private set

}
