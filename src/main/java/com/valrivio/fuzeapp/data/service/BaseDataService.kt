/*
 * Base class for Retrofit-backed services. The constructor rejects a null endpoint or token
 * provider, then builds a RetrofitService using the interceptor that a subclass supplies through
 * buildInterceptor. It also reads the warden account config once. Subclasses call addCommonHeaders
 * from that interceptor to tag each request, and they reach the API through service.
 */
package com.valrivio.fuzeapp.data.service

import com.valrivio.fuzeapp.data.net.RetrofitService
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.WardenAccountConfig
import com.valrivio.fuzeapp.data.util.SystemUtils
import com.valrivio.fuzeapp.domain.service.TokenProvider
import okhttp3.Interceptor
import okhttp3.Request
import java.util.Date

abstract class BaseDataService<T>(val endPoint: String?, val tokenProvider: TokenProvider?, serviceClass: Class<T>) : BaseServiceInterface {
    private var retrofitService: RetrofitService<T>
    private var wardenAccountConfig: WardenAccountConfig?

    init {
        if (endPoint == null || tokenProvider == null) {
            throw IllegalArgumentException("Arguments must not be null in constructing PresenceDataService")
        }
        // buildInterceptor runs here, inside the base constructor, so a subclass implementation
        // cannot rely on its own properties being initialised yet.
        retrofitService = RetrofitService(
            endPoint,
            buildInterceptor(),
            serviceClass
        )
        // Read only once, at construction. When the config is null, addCommonHeaders leaves out
        // the transaction id header.
        wardenAccountConfig = SettingManager.getInstance().wardenAccountConfig
    }

    private fun buildUserAgent(): String {
        return "Android|mobile|" + SystemUtils.getVersionNameWithCode()
    }


    protected abstract fun buildInterceptor(): Interceptor

    fun addCommonHeaders(requestBuilder: Request.Builder) {
        if (tokenProvider?.token.orEmpty().isNotEmpty()) {
            // add the API token to request
            requestBuilder.addHeader("Authorization", String.format("Bearer %1\$s", tokenProvider!!.token))
        }
        // add the user agent to request
        requestBuilder.addHeader("X-Fuze-Origin", buildUserAgent())
        wardenAccountConfig?.let {
            // The id is C, then the current millis, then the warden id, then A. For example, time
            // 1000 with warden id 42 gives C100042A.
            requestBuilder.addHeader("FZ-TransactionId", String.format("C%1\$sA", (Date().time.toString() + it.getWardenId()))) // unique id for this request
        }
    }

    val service: T
        get() = retrofitService.getService()

    override fun updateBaseUrl(url: String?) {
        retrofitService.updateBaseUrl(url)
    }
}
