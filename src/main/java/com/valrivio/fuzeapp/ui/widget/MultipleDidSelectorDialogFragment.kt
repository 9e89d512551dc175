/*
 * Bottom sheet that lists the SIP accounts from settings, lets the user pick one and reports it to
 * the caller's callback when OK is tapped. It is created through show, which sets the callback and
 * whether a call network section appears before the fragment is added. Views are bound in
 * onCreateView and filled in onViewCreated, and the sheet is forced fully open once started. Both
 * the description link and the network settings link dismiss the sheet and open the call network
 * settings screen.
 */
package com.valrivio.fuzeapp.ui.widget

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.ui.main.drawer.MultiDiDSelectorView
import com.valrivio.fuzeapp.ui.main.drawer.MultipleDiDSelectorAdapter
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity
import com.valrivio.fuzeapp.ui.settings.dualpane.preferences.RadioGroupPreference
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.NetworkUtils
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.StringUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MultipleDidSelectorDialogFragment : FuzeBottomSheetDialogFragment() {

    /**
     * Set only by show and read once in updateCallNetworkInfo; it and callback are plain fields,
     * not fragment arguments, so a fragment rebuilt by the system starts with false and null.
     */
    private var callNetworkVisible = false
    private var callback : MultiDiDSelectorView.MultiDidSelectorCallback? = null
    /**
     * Created in setupRecyclerView during onViewCreated; notifySelection reads it, and that is
     * only reachable through the OK listener wired after it.
     */
    private lateinit var adapter: MultipleDiDSelectorAdapter

    /**
     * These views are bound by ButterKnife in onCreateView and must not be read before then.
     */
    @BindView(R.id.selector_recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.ok_button)
    lateinit var buttonOk: View

    @BindView(R.id.selector_description)
    lateinit var selectorDescription: TextView

    @BindView(R.id.call_network_wrapper)
    lateinit var callNetworkWrapper: View

    @BindView(R.id.network_currently_using)
    lateinit var callNetworkCurrentlyUsing: TextView

    @BindView(R.id.network_description)
    lateinit var callNetworkDescription: TextView

    @BindView(R.id.call_network_settings)
    lateinit var viewCallNetworkSettings: TextView

    override fun getTheme(): Int = R.style.FuzeRoundedBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sip_selector_view, container)
        ButterKnife.bind(this, view)

        return view
    }

    override fun onStart() {
        super.onStart()

        val view: View? = view
        // Posted so it runs once the sheet is laid out and the view sits inside its bottom sheet
        // container; it opens the sheet fully, and with collapsing skipped a drag down hides it
        // rather than stopping half way.
        view?.post {
            val parent = getView()?.parent as View
            val params = parent.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? BottomSheetBehavior<*>
            behavior?.setSkipCollapsed(true)
            behavior?.setHideable(true)
            behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupSelectorDescription()
        setupRecyclerView()
        updateCallNetworkInfo()

        buttonOk.setOnClickListener {
            notifySelection()
        }
    }

    private fun notifySelection() {
        // The adapter's current selection goes to the callback, if one is set, before the sheet
        // closes.
        callback?.onDIDclicked(adapter.selectedAccount)
        dismiss()
    }

    private fun openNetworkSettings() {
        // The sheet closes first so it is gone when the settings activity starts; the extra names
        // the settings page to open there.
        dismiss()
        val intent = Intent(requireActivity(), DualPaneSettingsActivity::class.java)
        intent.putExtra("OPEN_SETTING", "call_network")
        requireActivity().startActivity(intent)
    }

    private fun updateCallNetworkInfo() {
        // When the section is hidden, this returns before any settings lookups.
        if (!callNetworkVisible) {
            callNetworkWrapper.visibility = View.GONE
            return
        }
        callNetworkWrapper.visibility = View.VISIBLE

        val callUsing = SettingManager.getInstance().globalSettings.callUsing
        // Carrier-only shows the current network class from NetworkUtils, VoIP-only shows the VoIP
        // label, and every other mode shows the data label.
        val networkType = when (callUsing) {
            CallUsing.CARRIER_ONLY -> NetworkUtils.getNetworkClass()
            CallUsing.VOIP_ONLY -> getString(R.string.lkid_right_menu_voip)
            else -> getString(R.string.fuzeloc_network_banner_data)
        }

        callNetworkCurrentlyUsing.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_call_network_currently_using, networkType)

        // The option's second value is used as the string resource id that describes the allowed
        // call mode.
        val option = RadioGroupPreference.OPTIONS_CALL_MODE[SettingManager.getInstance().globalSettings.callUsing]
        callNetworkDescription.text = StringUtils.getFormattedStringApplayer(R.string.fuzeloc_call_network_allowed, getString(option?.second
                ?: 0))

        val networkSettings = SpannableStringBuilder(getString(R.string.fuzeloc_view_in_settings))

        // Colour and underline cover the whole text so it looks like a link; the click itself is
        // handled by the TextView.
        networkSettings.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(requireContext(), R.color.blue2)),
                0, networkSettings.length, 0)
        networkSettings.setSpan(
                UnderlineSpan(),
                0, networkSettings.length, 0)

        viewCallNetworkSettings.text = networkSettings
        viewCallNetworkSettings.setOnClickListener {
            openNetworkSettings()
        }
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        val accounts = SettingManager.getInstance().getSipAccountConfig().getSipAccounts()
        // The adapter receives the configured SIP accounts and tracks which one is chosen, read
        // later as selectedAccount.
        adapter = MultipleDiDSelectorAdapter(accounts)
        recyclerView.adapter = adapter
    }

    private fun setupSelectorDescription() {
        val message = getString(R.string.fuzeloc_multiple_lines_summary)
        val actionMessage = getString(R.string.fuzeloc_view_in_settings)

        val settings = SpannableStringBuilder(message)
        settings.append(" $actionMessage")

        // Spans start at message.length + 1 to skip the joining space, so with a 20-character
        // message they cover index 21 to the end and only the action text looks like a link; the
        // listener below makes the whole description clickable.
        settings.setSpan(
                ForegroundColorSpan(ResourceUtils.getColor(requireContext(), R.color.blue2)),
                message.length + 1, settings.length, 0)
        settings.setSpan(
                UnderlineSpan(),
                message.length + 1, settings.length, 0)

        selectorDescription.text = settings
        selectorDescription.setOnClickListener {
            openNetworkSettings()
        }
    }

    companion object {

        /**
         * JvmOverloads also gives Java callers a two-argument form with the network section
         * hidden; the class name serves as the fragment tag.
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            context: BaseActivity,
            callback: MultiDiDSelectorView.MultiDidSelectorCallback,
            callNetworkVisible: Boolean = false
        ) {
            val sipSelectorDialogFragment = MultipleDidSelectorDialogFragment()
            sipSelectorDialogFragment.callback = callback
            sipSelectorDialogFragment.callNetworkVisible = callNetworkVisible
            sipSelectorDialogFragment.show(context.supportFragmentManager, MultipleDidSelectorDialogFragment::class.java.name)
        }
    }
}
