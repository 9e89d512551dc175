/*
 * A dismissible banner above the chat input showing the message being replied to. setQuote stores
 * the message and fills in the author and parsed content. getHeaderMessage turns the same message
 * into a ">"-quoted header and body with an author mention and a date. dismiss collapses the view
 * and clears the message, after which getHeaderMessage returns null.
 */
package com.valrivio.fuzeapp.ui.ngchat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.contacts.ContactsCacheManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.databinding.QuoteViewBinding
import com.valrivio.fuzeapp.domain.model.chat.message.Message
import com.valrivio.fuzeapp.ui.ngchat.mentions.Mention
import com.valrivio.fuzeapp.ui.ngchat.util.NGChatUtil
import com.valrivio.fuzeapp.util.AnimUtils
import com.valrivio.fuzeapp.util.ControlSequencesUtils
import com.valrivio.fuzeapp.util.DateStringsUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils

class QuoteReplyView : LinearLayout {

    /**
     * Assigned in initView, which every constructor calls.
     */
    lateinit var binding: QuoteViewBinding

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        binding = QuoteViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.dismissBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returns the current user's own display name when they wrote the quoted message. Otherwise it
     * looks the author up in the contacts cache. It returns "" when there is no message or the
     * contact is unknown.
     */
    private fun getAuthorName(): String {
        var authorName = ""
        val quoted = message ?: return authorName
        authorName = when {
            NGChatUtil.isNGUserEntityId(quoted.authorId) -> {
                SettingManager.getInstance().userAccountConfig.displayName
            }
            else -> {
                ContactsCacheManager.getInstance().getContactByKey(quoted.authorId)?.displayName
                    ?: return authorName
            }
        }
        return authorName
    }

    /**
     * Clearing the message is what ends the quote. getHeaderMessage then yields null, so no quote
     * is prefixed to the reply.
     */
    fun dismiss() {
        AnimUtils.collapse(this)
        message = null
    }

    fun getHeaderMessage(): String? {
        val quotedMessage = message ?: return null
        // Every line gets a ">" prefix. For example, "hi\nthere" becomes ">hi\n>there\n" once the
        // body prefix and trailing newline are added.
        val msgContent = quotedMessage.getContent().replace("\n", "\n>")
        val authorName = if (NGChatUtil.isNGUserEntityId(quotedMessage.authorId)) {
            SettingManager.getInstance().userAccountConfig.displayName
        } else {
            ContactsCacheManager.getInstance().getContactByKey(quotedMessage.authorId)?.displayName ?: ""
        }
        // The mention uses the first word of the author name at position 0. Its control sequence
        // starts the header, so the author is rendered as a mention.
        val mentionRedirectedLink = Mention(
            quotedMessage.authorId,
            null,
            StringUtils.getFirstWord(authorName),
            0
        )

        val msgHeader = ">${mentionRedirectedLink.controlSequence} ${
        ResourceUtils.getString(R.string.lkid_on_lowercase)
        } *${
        DateStringsUtil.formatedDateFromUnitTimestamp(
            "dd/MM hh:mm a",
            quotedMessage.postedAt
        )
        }*:\n"

        val msgBody = ">$msgContent" + "\n"
        return msgHeader + msgBody
    }

    /**
     * null means no quote is active.
     */
    var message: Message? = null

    /**
     * Needs layout params to be present, as when the view is in a parent. The height is reset to
     * WRAP_CONTENT so the banner sizes to its content again.
     */
    fun setQuote(message: Message) {
        this.message = message
        this.layoutParams.height = LayoutParams.WRAP_CONTENT
        this.visibility = View.VISIBLE
        binding.author.text = getAuthorName()
        binding.quoteTextView.text = ControlSequencesUtils.parse(message.getContent())
    }
}
