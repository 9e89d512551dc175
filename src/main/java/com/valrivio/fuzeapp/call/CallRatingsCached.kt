/*
 * Keeps an in-memory cache of call ratings backed by the call ratings content provider. Creating
 * the single instance through init loads unexpired rows off the main thread, merges them into the
 * cache on the main thread, and then queues an asynchronous delete of expired rows. addCallRating
 * updates the cache at once and queues an insert. getCallRating reads only the cache and hides
 * entries older than the expiration window.
 */
package com.valrivio.fuzeapp.call

import android.content.ContentValues
import android.content.Context
import android.util.SparseArray
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.provider.FuzeContract
import com.valrivio.fuzeapp.data.util.DbAsyncHandler
import com.valrivio.fuzeapp.domain.model.chat.message.CallRating
import java.lang.ref.WeakReference
import java.security.SecureRandom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallRatingsCached private constructor(context: Context) {
    /**
     * Keyed by callId.hashCode(), so two ids with the same hash share one slot and the later put
     * wins.
     */
    var mCachedCallRatings = SparseArray<CallRating>()
    private val contextRef: WeakReference<Context>?

    init {
        contextRef = WeakReference(context)
        // The delete is queued only after the read has finished.
        GlobalScope.launch(Dispatchers.Main) {
            readCallRatings()
            deleteExpiredRatings()
        }
    }

    private suspend fun readCallRatings() {
        // Rows are gathered in a local array on the IO thread and copied into the shared cache
        // afterwards on the Main dispatcher.
        val loaded = SparseArray<CallRating>()
        withContext(Dispatchers.IO) {
            if (contextRef != null && contextRef.get() != null) {
                val cr = contextRef.get()!!.contentResolver
                val callRatingsQueryCursor = cr.query(FuzeContract.CallRatings.CONTENT_URI,
                        arrayOf("call_id",
                                "call_rating",
                                "rating_timestamp"),
                        "rating_timestamp > ?",
                        arrayOf(thresholdTime.toString()),
                        null)
                callRatingsQueryCursor.use { cursor ->
                    if (cursor == null) {
                        // A null cursor ends the IO block early, which leaves the cache unchanged.
                        return@withContext
                    }
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val id = cursor.getString(0)
                        val rating = cursor.getInt(1)
                        val timestamp = cursor.getLong(2)
                        val newRating = CallRating(id, rating, timestamp)
                        loaded.put(cursor.getString(0).hashCode(), newRating)
                        cursor.moveToNext()
                    }
                }
            }
        }
        // Loaded rows overwrite cached entries with the same key, including ratings added before
        // loading finished.
        for (i in 0 until loaded.size()) {
            mCachedCallRatings.put(loaded.keyAt(i), loaded.valueAt(i))
        }
    }

    private fun deleteExpiredRatings() {
        val dbAsyncHandler = DbAsyncHandler<Any?>(FuzeApplication.getContext().contentResolver, null)
        val deleteQuery = "rating_timestamp < ?"
        dbAsyncHandler.startDelete(SecureRandom().nextInt(), null, FuzeContract.CallRatings.CONTENT_URI, deleteQuery, arrayOf(thresholdTime.toString()))
    }

    /**
     * Example: with now at 1,000,000 ms and an expiration of 600,000 ms, the threshold is 400,000,
     * so ratings stamped before that are treated as expired.
     */
    val thresholdTime: Long
        get() {
            val callRatingSurveyExpireTime = SettingManager.getInstance().citadelAccountConfig.callRatingSurveyExpiration
            return System.currentTimeMillis() - callRatingSurveyExpireTime
        }

    fun addCallRating(cr: CallRating?) {
        // Ratings without a call id are dropped, because the id supplies both the cache key and
        // the call_id column.
        if (cr == null || cr.callId == null) {
            return
        } else {
            mCachedCallRatings.put(cr.callId!!.hashCode(), cr)
        }
        val dbAsyncHandler = DbAsyncHandler<Any?>(FuzeApplication.getContext().contentResolver, null)
        val cv = ContentValues()
        cv.put("call_id", cr.callId)
        cv.put("call_rating", cr.rating)
        cv.put("rating_timestamp", cr.timestamp)
        // The insert runs asynchronously, but the cache already holds the rating, so getCallRating
        // sees it before the write completes.
        dbAsyncHandler.startInsert(SecureRandom().nextInt(), null, FuzeContract.CallRatings.CONTENT_URI, cv)
    }

    fun getCallRating(id: String): CallRating? {
        val rating = mCachedCallRatings.get(id.hashCode())
        // A rating stamped exactly at the threshold is still returned; older ones stay cached but
        // read as null.
        return if (rating == null || rating.timestamp >= thresholdTime) {
            rating
        } else {
            null
        }
    }

    companion object {
        @JvmStatic
        var instance: CallRatingsCached? = null

        @JvmStatic
        fun init(context: Context) {
            // Only the first call creates the instance; later calls keep it and ignore their
            // context.
            if (instance == null) {
                instance = CallRatingsCached(context)
            }
        }
    }
}
