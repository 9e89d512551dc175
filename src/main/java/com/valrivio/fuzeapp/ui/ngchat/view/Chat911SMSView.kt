/*
 * Shows the emergency panel with a call button and, where the device can send native SMS, a
 * send-SMS button, both aimed at one number. The layout is inflated and the buttons are wired in
 * init. The number is only read when a button is clicked, so setNumber may be called after
 * construction.
 */
package com.valrivio.fuzeapp.ui.ngchat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.Chat911Binding
import com.valrivio.fuzeapp.util.CallUtil
import com.valrivio.fuzeapp.util.SMSUtils
import com.valrivio.fuzeapp.util.hide

/***
 * Shows a Send SMS button (only if native SMS is available) and a Call button for the given number.
 * If native SMS is not available, the send sms button is hidden.
 */
class Chat911SMSView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    /**
     * Stays null until setNumber is called. The click handlers pass whatever value is here at
     * click time.
     */
    private var phoneNumber: String? = null
    var _binding: Chat911Binding? = null
    /**
     * Throws if read before init has bound the layout.
     */
    private val binding get() = _binding!!

    init {
        val inflater = inflate(getContext(), R.layout.chat_911, this)
        _binding = Chat911Binding.bind(inflater)
        setupActions()
        updateDescription()
    }

    private fun setupActions() {
        // Without native SMS, the button and its spacer are both hidden, so only the call action
        // is left.
        if (SMSUtils.isNativeSmsAvailable(context)) {
            binding.sendSms.setOnClickListener {
                SMSUtils.smsIntent(this.context, phoneNumber, "")
            }
        } else {
            binding.sendSms.hide()
            binding.actionSpace.hide()
        }

        binding.call.setOnClickListener {
            CallUtil.call(phoneNumber)
        }
    }

    private fun updateDescription() {
        // Uses the same availability check as setupActions, so the text always matches the buttons
        // shown.
        if (SMSUtils.isNativeSmsAvailable(context)) {
            binding.description.text = context.getString(R.string.e911_sms_description_with_sim)
        } else {
            binding.description.text = context.getString(R.string.e911_sms_description_without_sim)
        }
    }

    fun setNumber(number: String) {
        phoneNumber = number
    }
}
