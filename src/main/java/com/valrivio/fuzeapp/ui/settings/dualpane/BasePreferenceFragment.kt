/*
 * Base for the dual-pane settings pages. It swaps in a preference adapter that adjusts each bound
 * row and paints the page white; subclasses repaint it after calling super. Category rows have
 * their left padding stripped through their view tree, and other rows hide their icon views when
 * the preference has no icon. openPreference simulates a click on a top-level preference after the
 * view's pending work runs.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceScreen
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.util.ResourceUtils

abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    override fun onCreateAdapter(preferenceScreen: PreferenceScreen): RecyclerView.Adapter<*> {
        return object : PreferenceGroupAdapter(preferenceScreen) {

            @SuppressLint("RestrictedApi")
            override fun onBindViewHolder(holder: PreferenceViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val preference = getItem(position)!!

                if (preference is PreferenceCategory) {
                    applyPaddingRecursively(holder.itemView)
                } else {
                    holder.itemView.findViewById<View>(R.id.icon_frame)?.visibility =
                        if (preference.icon == null) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<View>(android.R.id.icon)?.visibility =
                        if (preference.icon == null) View.GONE else View.VISIBLE
                    // The platform android.R.id.icon_frame id exists only from API 24, so it is
                    // looked up there in addition to the library's R.id.icon_frame.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holder.itemView.findViewById<View>(android.R.id.icon_frame)?.visibility =
                            if (preference.icon == null) View.GONE else View.VISIBLE
                    }
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setBackgroundColor(ResourceUtils.getColor(requireContext(), android.R.color.white))
    }

    @SuppressLint("RestrictedApi")
    fun openPreference(key: String) {
        // Posting to the view's queue defers the click until queued layout work has run; if the
        // view is null, nothing is posted and no click happens.
        view?.post {
            clickPreferenceByKey(this, key)
        }
    }

    /**
     * Walks every descendant depth-first. Each ViewGroup that has children gets its left padding
     * set to 0 while top, right and bottom are kept. A non-ViewGroup or an empty group is left
     * unchanged.
     */
    fun applyPaddingRecursively(view: View?) {
        if (view !is ViewGroup) return
        view.childCount.let { childCount ->
            for (i in 0 until childCount) {
                view.getChildAt(i).let {
                    applyPaddingRecursively(it)
                    view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
                }
            }
        }
    }

    private fun clickPreferenceByKey(fragment: BasePreferenceFragment, key: String) {
        for (i in 0 until fragment.preferenceScreen.preferenceCount) {
            // Only direct children of the screen are matched, so a key nested inside a category is
            // never clicked.
            if (fragment.preferenceScreen.getPreference(i).key == key) {
                fragment.findPreference<Preference>(key)?.performClick()
                return
            }
        }
    }
}
