/*
 * Lists the SIP accounts from SettingManager in a vertical RecyclerView, and a tap makes that
 * account the selected one and reconnects VoIP. Views are bound with ButterKnife from onCreateView
 * to onDestroyView. Once the view exists, the fragment tells its dual-pane host that it is
 * selected.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.communication.connection.FuzeConnectionManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.preference.SipAccountConfig
import com.valrivio.fuzeapp.ui.main.drawer.MultipleDiDSelectorAdapter
import com.valrivio.fuzeapp.util.mixpanels.MixPanelManager

class MultipleDiDSettingsFragment : Fragment() {
    @BindView(R.id.did_recyclerview)
    lateinit var recyclerView: RecyclerView

    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.multiple_did_settings_fragment, container, false)
        // The unbinder is kept so onDestroyView can release the bound recyclerView; binding
        // happens here because onViewCreated uses recyclerView right after.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // Clearing the unbinder makes a second onDestroyView call a no-op.
        unbinder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val sipAccounts: List<SipAccountConfig.SipAccount> = SettingManager.getInstance().sipAccountConfig.getSipAccounts()
        // The adapter gets the account list as read at this moment, and taps come back through
        // onSipAccountSelected.
        recyclerView.adapter = MultipleDiDSelectorAdapter(sipAccounts, this::onSipAccountSelected)
        val decorator: DividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        decorator.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.preference_divider)!!)
        recyclerView.addItemDecoration(decorator)

        // Notify about the selection
        val parent = activity
        if (parent is DualPaneSettingsActivity) {
            parent.updateSelection(this)
        }
    }

    /**
     * Saves the chosen account as selected, then reconnects VoIP so the connection follows the new
     * selection, and records the change with source "settings".
     */
    private fun onSipAccountSelected(account: SipAccountConfig.SipAccount) {
        SettingManager.getInstance().getSipAccountConfig().setSelectedSipAccount(account)
        FuzeConnectionManager.getInstance().reconnectVoIP()

        MixPanelManager.getInstance().trackLineAppearanceChanged("settings")
    }
}
