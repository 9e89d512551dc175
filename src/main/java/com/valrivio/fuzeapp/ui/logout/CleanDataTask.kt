/*
 * Wipes local user data on a background thread after logout, then reports back on the main thread.
 * doInBackground clears preferences, deletes all content under the provider's base URI, resets and
 * re-initialises the operation managers and removes home-screen shortcuts, in that order.
 * onPostExecute hands the same AccountManagerFuture back to the listener.
 */
package com.valrivio.fuzeapp.ui.logout

import android.accounts.AccountManagerFuture
import android.content.Context
import android.os.AsyncTask
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.data.io.manager.CitadelOperationsManager
import com.valrivio.fuzeapp.data.io.manager.ContactOperationsManager
import com.valrivio.fuzeapp.data.io.manager.ExternalSourcesManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.provider.FuzeContract
import com.valrivio.fuzeapp.data.util.LogUtils
import com.valrivio.fuzeapp.util.HomescreenShortcuts
import java.lang.ref.WeakReference

class CleanDataTask(context: Context, val future: AccountManagerFuture<*>, listener: CleanDataListener?) : AsyncTask<Void, Void, Void>() {

    /**
     * Held weakly so a pending task does not keep the caller or listener alive; either may be gone
     * by the time it is read.
     */
    private val contextRef: WeakReference<Context>
    private val listenerRef: WeakReference<CleanDataListener?>

    companion object {

        const val TAG = "LogoutManager::CleanDataTask"
        private val logger = LogUtils.getInstance()
    }

    interface CleanDataListener {
        fun onCleanDataDone(future: AccountManagerFuture<*>)
    }

    init {
        contextRef = WeakReference(context)
        listenerRef = WeakReference(listener)
    }

    /**
     * All three managers are reset first, then initialised again in the reverse order.
     */
    private fun reinitManagers(context: Context) {
        CitadelOperationsManager.getInstance().reset()
        ContactOperationsManager.getInstance().reset()
        ExternalSourcesManager.getInstance().reset()
        ExternalSourcesManager.getInstance().init(context, R.raw.sources)
        ContactOperationsManager.getInstance().init(context, FuzeApplication.KEYPAD_STRINGS_REF)
        CitadelOperationsManager.getInstance().init(context)
    }

    private fun clearDatabase(context: Context) {
        logger.debug(TAG, "Logout clean dataBase ----->")
        context.contentResolver.delete(FuzeContract.BASE_CONTENT_URI, null, null)
    }

    /**
     * Preferences are deleted and then SettingManager is initialised again with the given context.
     */
    private fun clearPreferences(context: Context) {
        logger.debug(TAG, "Logout clean preferences ----->")
        SettingManager.getInstance().deleteAllPreferencesSettings()
        SettingManager.getInstance().init(context)
    }

    override fun doInBackground(vararg params: Void?): Void? {
        // If the context has been collected nothing is cleared, yet onPostExecute still runs and
        // notifies the listener.
        val context = contextRef.get() ?: return null
        clearPreferences(context)
        clearDatabase(context)
        reinitManagers(context)
        HomescreenShortcuts.clearShortcuts(context)

        return null
    }

    override fun onPostExecute(result: Void?) {
        logger.info(TAG, "logout data cleared")
        // Runs on the main thread; nothing happens if the listener has been collected.
        listenerRef.get()?.onCleanDataDone(future)
    }


}
