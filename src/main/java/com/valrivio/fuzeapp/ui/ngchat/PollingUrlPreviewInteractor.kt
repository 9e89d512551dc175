/*
 * Fetches a URL preview from the meetings service. While the returned content has no preview
 * ready, it asks again every POLLING_INTERVAL (2000 ms) until MAX_RETRIES is reached. Every
 * request is asynchronous and ends in UrlPreviewCallback: completed with the first result, or
 * failed on an HTTP error, a network failure, empty data or a null first item.
 */
package com.valrivio.fuzeapp.ui.ngchat

import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.domain.model.chat.message.UrlContentResponse
import com.valrivio.fuzeapp.domain.response.MeetingsResponse
import com.valrivio.fuzeapp.util.ExecuteUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PollingUrlPreviewInteractor {

	companion object {
		const val POLLING_INTERVAL = 2000
		const val MAX_RETRIES = 5
	}

	/**
	 * Counts repeat requests across the recursive calls and is never reset, so a reused instance
	 * keeps its earlier count.
	 */
	var retries: Int = 0

	fun startPolling(url: String, itemId: String, urlAddress: String?, callback: UrlPreviewCallback) {
		NetworkManager.getInstance()
				.meetingsService
				.getUrlContent(url, itemId, urlAddress, object : Callback<MeetingsResponse<List<UrlContentResponse>>> {
					override fun onResponse(call: Call<MeetingsResponse<List<UrlContentResponse>>>, response: Response<MeetingsResponse<List<UrlContentResponse>>>) {
						if (response.isSuccessful) {
							val meetingData = response.body()?.data
							if (meetingData != null && meetingData.isNotEmpty()) {
								val data = meetingData[0]
								if (data != null) {
									// With MAX_RETRIES 5, the first request and five retries run,
									// and the sixth response (retries == 5) is delivered even if
									// it has no preview.
									if ((data.content != null && data.content!!.isPreviewAvailable()) || retries >= MAX_RETRIES) {
										callback.onUrlPreviewCompleted(data)
									} else {
										retries++
										ExecuteUtils.exec( { startPolling(url, itemId, urlAddress, callback) }, POLLING_INTERVAL)
									}
								} else {
									callback.onUrlPreviewFailed()
								}
							} else {
								callback.onUrlPreviewFailed()
							}
						} else {
							callback.onUrlPreviewFailed()
						}
					}

					override fun onFailure(call: Call<MeetingsResponse<List<UrlContentResponse>>>, t: Throwable) {
						callback.onUrlPreviewFailed()
					}
				})
	}

	interface UrlPreviewCallback {
		fun onUrlPreviewCompleted(response: UrlContentResponse)
		fun onUrlPreviewFailed()
	}
}
