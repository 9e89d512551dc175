/*
 * Shows a settings preference as a vertical list of single-choice rows inside the preference's own
 * RecyclerView, with each row showing a title and a description string resource. The init block
 * reads one integer from the RadioGroupPreference styleable and looks it up in optionsByType to
 * pick one of the companion option maps. It then hands that list to OptionsAdapter. When a row is
 * clicked, the adapter moves its highlight and reports the row index through the preference's
 * change listener. setSelected lets the owner push a stored choice back in, and the no-audio row
 * also shows an info button wired to onNoAudioInfoClick.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane.preferences

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.domain.type.CallUsing
import com.valrivio.fuzeapp.domain.type.MeetingAudioMode
import com.valrivio.fuzeapp.domain.type.ThemesChooser
import com.valrivio.fuzeapp.domain.type.VideoQualityMode
import com.valrivio.fuzeapp.util.ResourceUtils

class RadioGroupPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(
    context,
    attrs
) {

    /**
     * Reassigned on every bind, because each bind may supply a different row view; the adapter
     * instance stays the same across binds.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Ordered (title, description) string resource id pairs; a row's index in this list is the
     * value reported to the change listener.
     */
    private val options: List<Pair<Int, Int>>

    /**
     * Created once in init, so the selected position survives rebinds of the preference row.
     */
    private val adapter: OptionsAdapter

    /**
     * Can be assigned at any time after construction; if it is still null, tapping the info button
     * does nothing.
     */
    var onNoAudioInfoClick: (() -> Unit)? = null

    init {
        // With no XML attributes, as when built in code, the list is empty and no rows render.
        options = if (attrs == null) {
            emptyList()
        } else {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioGroupPreference)
            // Reads the first attribute of the styleable; a missing value defaults to 0, which
            // selects the video-quality options.
            val type = typedArray.getInt(0, 0)

            typedArray.recycle()
            // A value outside 0..3 has no entry, so the options fall back to an empty list.
            val pair = optionsByType[type]
            pair ?: emptyList()
        }

        adapter = OptionsAdapter(
            context,
            options,
            {
                // The argument is the row index, not the enum key: with type 2, tapping the third
                // row sends 2, which is MeetingAudioMode.CALLME in the map's insertion order.
                this.onPreferenceChangeListener?.onPreferenceChange(this, it)
            },
            {
                // Reads the property at click time, so a handler assigned after construction still
                // takes effect.
                onNoAudioInfoClick?.invoke()
            }
        )
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder?.itemView?.findViewById<TextView>(android.R.id.title)?.apply {
            // An empty title collapses the header instead of leaving a blank line.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            setTextColor(ResourceUtils.getColor(this@RadioGroupPreference.context, R.color.generic_secondary_text_color))
        }
        recyclerView = holder?.itemView?.findViewById(R.id.options_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.preference_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        // Bind can run many times on the same RecyclerView; adding a decoration only when none
        // exists keeps dividers from stacking up.
        if (recyclerView?.itemDecorationCount == 0) {
            recyclerView?.addItemDecoration(dividerItemDecoration)
        }
        holder?.setDividerAllowedAbove(true)
        holder?.setDividerAllowedBelow(true)
    }

    /**
     * Highlights the row at index without calling the change listener; an index with no matching
     * row leaves every radio button unchecked.
     */
    fun setSelected(index: Int) {
        adapter.setSelected(index)
    }

    class OptionsAdapter(
        context: Context,
        private val options: List<Pair<Int, Int>>,
        private val onOptionSelected: (Int) -> Unit,
        private val onNoAudioInfoClick: () -> Unit
    ) :
        RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

        /**
         * Starts at 0, so the first option shows as selected until setSelected or a click changes
         * it.
         */
        private var selectedPosition = 0

        private val appDetailsBgColor = ResourceUtils.getColor(context, R.color.app_details_bg)
        private val selectedBgColor = ResourceUtils.getColor(context, R.color.selected_item_bg)

        private val textColor = ResourceUtils.getColor(context, R.color.generic_text_color)
        private val selectedTextColor = ResourceUtils.getColor(context, R.color.white)

        private val descriptionColor = ResourceUtils.getColor(context, R.color.generic_description_color)
        private val selectedDescriptionColor = ResourceUtils.getColor(context, R.color.white)

        /**
         * Updates the highlight before reporting, so the list already reflects the click when the
         * listener runs.
         */
        private fun selectPosition(position: Int) {
            setSelected(position)

            onOptionSelected(position)
        }

        override fun getItemCount(): Int {
            return options.size
        }

        override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
            val option = options[position]
            // Only the no-audio entry, which comes from the meeting-audio options, gets an info
            // callback; every other row passes null and hides the button.
            val onInfoClick = if (option.first == R.string.fuzeloc_no_audio_title) {
                onNoAudioInfoClick
            } else {
                null
            }
            // position is captured at bind time, so the click handler reports the index this row
            // was last bound at.
            holder.bind(option.first, option.second, position == selectedPosition, {
                selectPosition(position)
            }, onInfoClick)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
            return OptionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.preference_radio_button,
                    parent,
                    false
                )
            )
        }

        fun setSelected(position: Int) {
            // Reselecting the current row skips the refresh; otherwise all rows are rebound so the
            // old row loses its highlight.
            if (position != selectedPosition) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }


        inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            private val wrapper: View? = itemView.findViewById(R.id.wrapper)
            private val titleView: TextView? = itemView.findViewById(R.id.title)
            private val summaryView: TextView? = itemView.findViewById(R.id.summary)
            private val radioButton: RadioButton? = itemView.findViewById(R.id.radio_button)
            private val infoButton: ImageView? = itemView.findViewById(R.id.info_button)

            /**
             * Sets every visual state in both branches, because a recycled row view keeps whatever
             * the previous bind left on it.
             */
            fun bind(title: Int, summary: Int, selected: Boolean, onOptionSelected: () -> Unit, onInfoClick: (() -> Unit)? = null) {
                titleView?.setText(title)
                // Passing the current typeface keeps its family and only forces bold.
                titleView?.setTypeface(titleView?.typeface, Typeface.BOLD)
                summaryView?.setText(summary)
                radioButton?.setChecked(selected)
                if (selected) {
                    titleView?.setTextColor(selectedTextColor)
                    summaryView?.setTextColor(selectedDescriptionColor)
                    wrapper?.background = ColorDrawable(selectedBgColor)
                } else {
                    titleView?.setTextColor(textColor)
                    summaryView?.setTextColor(descriptionColor)
                    wrapper?.background = ColorDrawable(appDetailsBgColor)
                }
                wrapper?.setOnClickListener {
                    onOptionSelected()
                }
                // The else branch matters for recycling: without it, a row reused from the
                // no-audio option would keep a visible info button.
                if (onInfoClick != null) {
                    infoButton?.visibility = View.VISIBLE
                    infoButton?.setOnClickListener {
                        onInfoClick.invoke()
                    }
                } else {
                    infoButton?.visibility = View.GONE
                }
            }
        }
    }


    /**
     * Each public map ties an enum value to its (title, description) pair; mapOf keeps declaration
     * order, so a row's index equals its key's position, e.g. VideoQualityMode.LOW is row 3.
     */
    companion object {

        val OPTIONS_VIDEO_QUALITY = mapOf(
            VideoQualityMode.HIGHEST to (R.string.fuzeloc_settingsavmenu_videomodehighest to R.string.fuzeloc_settingsavmenu_videomodehighestdescription),
            VideoQualityMode.HIGH to (R.string.fuzeloc_settingsavmenu_videomodehigh to R.string.fuzeloc_settingsavmenu_videomodehighdescription),
            VideoQualityMode.GOOD to (R.string.fuzeloc_settingsavmenu_videomodemedium to R.string.fuzeloc_settingsavmenu_videomodemediumdescription),
            VideoQualityMode.LOW to (R.string.fuzeloc_settingsavmenu_videomodelow to R.string.fuzeloc_settingsavmenu_videomodelowdescription),
            VideoQualityMode.AUDIO to (R.string.fuzeloc_settingsavmenu_videomodeaudioonly to R.string.fuzeloc_settingsavmenu_videoaudioonlydescription),
        )

        val OPTIONS_CALL_MODE = mapOf(
            CallUsing.VOIP_OR_CARRIER to (R.string.fuzeloc_settings_redesign_callnetwork_networktype_all to R.string.fuzeloc_settings_redesign_callnetwork_networktype_all_description),
            CallUsing.VOIP_ONLY to (R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifiorcellular to R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifiorcellular_description),
            CallUsing.CARRIER_ONLY to (R.string.fuzeloc_settings_redesign_callnetwork_networktype_cellular to R.string.fuzeloc_settings_redesign_callnetwork_networktype_cellular_description),
        )

        /**
         * VOIP reuses the wifi-or-cellular title string from the call network options; NOVOICE's
         * title id is what turns on the info button in the adapter.
         */
        val OPTIONS_MEETING_AUDIO = mapOf(
            MeetingAudioMode.VOIP to (R.string.fuzeloc_settings_redesign_callnetwork_networktype_wifiorcellular to R.string.meeting_audio_mode_voip_desc),
            MeetingAudioMode.DIALIN to (R.string.meeting_audio_mode_dialin_title to R.string.meeting_audio_mode_dialin_desc),
            MeetingAudioMode.CALLME to (R.string.meeting_audio_mode_callme_title to R.string.meeting_audio_mode_callme_desc),
            MeetingAudioMode.NOVOICE to (R.string.fuzeloc_no_audio_title to R.string.fuzeloc_no_audio_desc),
        )

        val OPTIONS_THEME_CHOOSER = mapOf(
            ThemesChooser.SYSTEM_DEFAULT to (R.string.themes_system_default_title to R.string.themes_system_default_description),
            ThemesChooser.LIGHT to (R.string.themes_light_title to R.string.themes_light_description),
            ThemesChooser.DARK to (R.string.themes_dark_title to R.string.themes_dark_description),
        )

        // Keyed by the integer value of the RadioGroupPreference styleable attribute
        private val optionsByType = mapOf(
            0 to OPTIONS_VIDEO_QUALITY.values.toList(),
            1 to OPTIONS_CALL_MODE.values.toList(),
            2 to OPTIONS_MEETING_AUDIO.values.toList(),
            3 to OPTIONS_THEME_CHOOSER.values.toList(),
        )

    }

}
