/*
 * Builds a Retrofit client for one app's protocol list, and Gson parses the JSON reply into
 * ProtocolResponse.
 */
package shared.network.core.api

import com.dh.wifi.tongtong.R
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

/** The protocol-config server's API for one app; its address is the protocol_base_url setting. */
class ProtocolService(private val appId: Int) {

    interface Api {
        @GET("protocols")
        suspend fun fetchProtocols(): ProtocolResponse
    }

    /**
     * The base URL is the configured root plus app/<id>/, so with app id 1, fetchProtocols
     * requests <root>app/1/protocols. Retrofit rejects a base URL that does not end in a slash,
     * and the suffix here supplies that slash.
     */
    fun createApi(): Api = Retrofit.Builder()
        .baseUrl(AppSdkHelper.context.getString(R.string.protocol_base_url) + "app/$appId/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(Api::class.java)
}

/**
 * Both the list and its items are nullable, so readers must allow for a missing list and for null
 * entries.
 */
class ProtocolResponse(val code: Int, val data: List<ProtocolItem?>?)

class ProtocolItem(val protocolType: Int, val protocolUrl: String)
