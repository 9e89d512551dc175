/*
 * Wraps one optional Attachment that Gson fills from the "attachment" key; other code can only
 * read it, because the setter is private.
 */
package com.valrivio.fuzeapp.domain.model.chat.data

import com.valrivio.fuzeapp.domain.model.chat.conversation.Attachment
import com.google.gson.annotations.SerializedName

class WTAttachmentData {
    @SerializedName("attachment")
    var attachment: Attachment? = null
        private set
}
