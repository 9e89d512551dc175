/*
 * A bottom sheet that lets the user pick a default country from a searchable list and saves the
 * chosen ISO code in the global settings. After saving, it either reports the choice to a listener
 * or, when there is no listener, updates the meetings user's international dial-in numbers over
 * the network. The companion show function builds the fragment and sets the listener and the
 * preselected ISO before the fragment is shown. onCreateView binds the layout, onViewCreated
 * builds the list and the search field, and onStart sizes and expands the sheet. The adapter field
 * is shared by the list, the search filter and the confirm button.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.data.service.NetworkManager
import com.valrivio.fuzeapp.databinding.DialogCountryChooserBinding
import com.valrivio.fuzeapp.domain.model.meetings.InternationalNumbers
import com.valrivio.fuzeapp.domain.model.phonenumber.Country
import com.valrivio.fuzeapp.domain.response.MeetingsResponse
import com.valrivio.fuzeapp.ui.widget.dialog.FuzeBottomSheetDialogFragment
import com.valrivio.fuzeapp.util.CountryCodePhoneMatcher
import com.valrivio.fuzeapp.util.CountryCodeUtils
import com.valrivio.fuzeapp.util.FuzeGsonUtil
import com.valrivio.fuzeapp.util.ResourceUtils
import com.valrivio.fuzeapp.util.UiUtil
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @see R.layout#dialog_country_chooser
 */
class DefaultCountryBottomSheetDialog : FuzeBottomSheetDialogFragment() {

    /**
     * When set, this receives the selected position on confirm and takes the place of the network
     * update of dial-in numbers; it is null when show is called without a listener.
     */
    private var listener: OnCountrySelectedListener? = null

    /**
     * ISO code of the country preselected when the dialog opens, derived from the optional
     * country code passed to [show].
     */
    private var initialIso: String? = null
    /**
     * Assigned in onCreateView; the other methods read it, so they must run only after the view
     * has been created.
     */
    private lateinit var binding: DialogCountryChooserBinding
    /**
     * Created in setupRecyclerView and null until onViewCreated runs, so the null-safe calls in
     * the search watcher and in confirmSelection do nothing before then.
     */
    private var adapter: CountryChooserAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_country_chooser, container, false)

        binding = DialogCountryChooserBinding.bind(view)

        return view
    }

    /**
     * Sets the sheet height to the screen height minus the drawer_footer_item_height dimension;
     * for example, a 2000 px screen and a 150 px dimension give a 1850 px sheet.
     */
    override fun onStart() {
        super.onStart()
        val dialogView = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialogView?.layoutParams?.height =
            (displayMetrics.heightPixels - ResourceUtils.getDimensionPixelSize(R.dimen.drawer_footer_item_height)).toInt()
        // Expansion is posted so that it runs after layout, once the view's parent and its bottom
        // sheet behavior are attached.
        view?.post {
            setupBottomSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupSearchView()
    }

    private fun setupBottomSheet() {
        // The parent's CoordinatorLayout params carry the behavior; if there is none, the method
        // returns without changing anything.
        val parent = view?.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>? ?: return
        behavior.apply {
            // Skipping the collapsed state means a drag down goes from expanded straight to
            // hidden, and any slide hides the keyboard.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    UiUtil.hideInputMethod(binding.searchView)
                }
            })
        }
    }

    /**
     * Set up the recycler view that shows the list of countries
     */
    private fun setupRecyclerView() {
        binding.countryList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = CountryChooserAdapter(binding.countryList) { UiUtil.hideInputMethod(binding.searchView) }

        // The preselection is applied before the adapter is attached, and the list then scrolls to
        // it only when an ISO ended up selected.
        initialIso?.let {
            adapter?.selectCountry(it)
        }

        binding.countryList.adapter = adapter
        binding.select.setOnClickListener { confirmSelection() }

        adapter?.selectedISO?.let {
            binding.countryList.scrollToPosition(adapter?.getSelectedPosition() ?: 0)
        }
    }

    /**
     * If the selected ISO resolves to no country, this falls back to the first country in the
     * matcher's list and saves that as the default. With a listener, the listener gets the
     * position found for the selected ISO. Without one, dial-in numbers are updated only when an
     * ISO is actually selected, so a saved fallback country is not sent. The sheet is dismissed in
     * every case.
     */
    private fun confirmSelection() {
        val country = CountryCodeUtils.getCountryByIso(adapter?.selectedISO)
            ?: CountryCodePhoneMatcher.getInstance().getListCountries()[0]
        SettingManager.getInstance().globalSettings.setDefaultIsoCode(country.countryISO)

        listener?.onCountrySelected(CountryCodeUtils.findCountrySelectedPositionByISO(adapter?.selectedISO))
            ?: run {
                adapter?.selectedISO?.let {
                    setDefaultCountryCode(country)
                }
            }
        dismiss()
    }

    private fun setupSearchView() {
        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
                // Each text change refilters the adapter, and the clear button is visible only
                // while there is text.
                adapter?.filter?.filter(cs)
                if (cs.isNullOrEmpty()) {
                    binding.searchCleanButton.hide()
                } else {
                    binding.searchCleanButton.show()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // no op
            }
        })

        // Setting empty text fires onTextChanged, which resets the filter and hides this button.
        binding.searchCleanButton.setOnClickListener { binding.searchView.setText("") }
    }

    /**
     * Looks up the response entry keyed by the upper-cased ISO and parses it as a list of numbers.
     * Failed calls are ignored.
     */
    private fun setDefaultCountryCode(c: Country) {
        NetworkManager.getInstance().meetingsService.getInternationalNumbers(object : Callback<MeetingsResponse<InternationalNumbers>> {
            override fun onFailure(call: Call<MeetingsResponse<InternationalNumbers>>, t: Throwable) {
                // no op
            }

            override fun onResponse(call: Call<MeetingsResponse<InternationalNumbers>>, response: Response<MeetingsResponse<InternationalNumbers>>) {
                val responseBody = response.body()
                val jsonElement = responseBody?.data?.getInternationalNumbers()?.get(c.countryISO.uppercase())
                val internationalNumbers = FuzeGsonUtil.getInstance().fromJsonList<InternationalNumbers.InternationalNumber>(jsonElement, InternationalNumbers.InternationalNumber::class.java)

                internationalNumbers?.let {
                    var tollFreeId = -1
                    var tollId = -1
                    // The last toll-free id and the last toll id in the list win; for example,
                    // [toll 5, toll-free 9, toll 7] gives toll 7 and toll-free 9.
                    for (item in it) {
                        if (item.isTollFree)
                            tollFreeId = item.id
                        else
                            tollId = item.id
                    }

                    val map = hashMapOf<String, Any>()
                    // The -1 start values keep a missing kind out of the map. If neither kind is
                    // found, an empty map is still sent.
                    if (tollFreeId >= 0)
                        map["audio_context.intl_toll_free_number"] = tollFreeId
                    if (tollId >= 0)
                        map["audio_context.intl_toll_number"] = tollId

                    FuzeManager.getInstance().fuzeMeetingsManager.updateMeetingsUser(map)
                }
            }
        })
    }

    /**
     * The Int passed is the result of findCountrySelectedPositionByISO for the selected ISO.
     */
    interface OnCountrySelectedListener {
        fun onCountrySelected(countryCode: Int)
    }

    companion object {
        /**
         * Creates and shows the bottom sheet dialog
         * @param fragmentManager the [FragmentManager] where the instance is created
         * @param listener an optional value that retrieves the selected item
         * @param countryCode an optional country code, with or without a leading +, to preselect
         */
        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager, listener: OnCountrySelectedListener? = null,
            countryCode: String? = null
        ) {
            DefaultCountryBottomSheetDialog().apply {
                this.listener = listener
                // The leading + is stripped before the lookup, so "+44" and "44" resolve to the
                // same ISO. Both fields are set before show, so setupRecyclerView sees them.
                initialIso = countryCode?.removePrefix("+")?.let { CountryCodeUtils.findIsoByCountryCode(it) }
            }.show(fragmentManager, DefaultCountryBottomSheetDialog::class.simpleName)
        }
    }
}
