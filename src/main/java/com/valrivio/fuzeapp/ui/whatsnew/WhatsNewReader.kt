/*
 * Reads the bundled whats-new.json asset once, when the companion is first used, and parses it
 * with the app's Gson instance into WhatsNewModel. An IO failure prints the stack trace and leaves
 * whatsNewList null, which the adapter and presenter treat as no entries and no revision.
 */
package com.valrivio.fuzeapp.ui.whatsnew

import com.valrivio.fuzeapp.base.FuzeApplication
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import java.io.IOException

class WhatsNewReader {
    companion object {
        // Loaded once from the bundled asset when the class is first used
        var whatsNewList: WhatsNewModel? = loadJSONFromAsset()

        private fun loadJSONFromAsset(): WhatsNewModel? {
            val json = try {
                FuzeApplication.getContext().assets.open("whats-new.json").run {
                    val size = available()
                    val buffer = ByteArray(size)
                    read(buffer)
                    close()
                    String(buffer)
                }
            }
            catch (exception: IOException) {
                exception.printStackTrace()
                return null
            }
            return FuzeGsonUtil.getInstance().fromJson(json, WhatsNewModel::class.java)
        }
    }
}
