/*
 * Shows the SIP accounts as radio-button rows and tracks one selected account. The first selection
 * is the account whose complete username matches the configured SIP account. Each row shows the
 * formatted number and its location. Checking a row stores that account, calls the optional
 * callback and rebinds every row so the checks follow selectedAccount.
 */
package com.valrivio.fuzeapp.ui.main.drawer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.SipAccountConfig.SipAccount
import com.valrivio.fuzeapp.data.util.PhoneUtils
import com.valrivio.fuzeapp.databinding.SipSelectorViewItemBinding

class MultipleDiDSelectorAdapter @JvmOverloads constructor(
    private val sipAccounts: List<SipAccount>,
    private val onSelectionChanged: ((SipAccount) -> Unit)? = null
) : RecyclerView.Adapter<MultipleDiDSelectorAdapter.MultipleDidViewHolder>() {

    /**
     * first throws if no account matches, including for an empty list. With duplicate usernames,
     * every row sharing the matching username shows as checked.
     */
    var selectedAccount: SipAccount = sipAccounts.first { it.completeUsername ==  SettingManager.getInstance().sipAccountConfig.sipCompleteUserName }

    override fun getItemCount(): Int = sipAccounts.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MultipleDidViewHolder, position: Int) {
        val account = sipAccounts[position]
        holder.bind(account) { newSelectedSipAccount ->
            selectedAccount = newSelectedSipAccount
            onSelectionChanged?.invoke(selectedAccount)
            // A full rebind is needed because the previously checked row belongs to another
            // holder.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleDidViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.sip_selector_view_item, parent, false)
            .run(::MultipleDidViewHolder)
    }

    inner class MultipleDidViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val binding = SipSelectorViewItemBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(sipAccount: SipAccount, onSelected: (SipAccount) -> Unit) {
            val phoneNumber = PhoneUtils.formatPhoneNumber(sipAccount.displayName)
            val phoneLocation = PhoneUtils.getNumberLocation(phoneNumber)

            with(binding.radioButton) {
                text = "$phoneNumber - $phoneLocation"
                // Detaching first keeps a recycled holder's old listener from firing onSelected
                // with its old account when isChecked is set below.
                setOnCheckedChangeListener(null)
                isChecked = sipAccount.completeUsername == selectedAccount.completeUsername
                setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        onSelected.invoke(sipAccount)
                    }
                }

            }

        }

    }

}
