/*
 * Runs a settings screen built from a master list of settings and the setting screens it opens.
 * When the layout has a detail container, opened screens go there beside the list; otherwise they
 * replace the list in the master container. Preference clicks reach onPreferenceStartFragment,
 * which builds the target fragment from the preference's fragment class name and extras. Back
 * handling depends on whether the device is a tablet in landscape and on the back stack depth.
 * Activity results are passed on to whichever fragment holds the container that detail screens
 * use.
 */
package com.valrivio.fuzeapp.ui.settings.dualpane

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.ActivitySettingsDualBinding
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.valrivio.fuzeapp.util.UiUtil

class DualPaneSettingsActivity : BaseActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback, MasterSettingsFragment.SettingsListener {
    /**
     * Marker for detail fragments: when one fills the detail container on a tablet in landscape,
     * back finishes the activity instead of popping.
     */
    interface MainSettingDetailFragment

    private lateinit var binding: ActivitySettingsDualBinding

    private lateinit var masterFragment: MasterSettingsFragment

    private fun handleBackClick(activity: DualPaneSettingsActivity, view: View) {
        activity.onBackPressed()
    }

    companion object {
        const val OPEN_SETTING = "OPEN_SETTING"
        const val ORIGIN = "ORIGIN"
    }

    var origin: String? = null

    var openAtStart: String? = null
    /**
     * True only on a tablet in landscape, and only when the detail pane shows a
     * MainSettingDetailFragment or the back stack is empty.
     */
    private fun shouldExitOnBack(): Boolean {
        return UiUtil.isTabletAndInLandscape(this) && (supportFragmentManager.findFragmentById(R.id.detail_container) is MainSettingDetailFragment || supportFragmentManager.backStackEntryCount < 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Chooses the same container that showDetailFragment uses, so the result reaches the
        // screen that is currently open.
        val containerId = if (binding.detailContainer != null) {
            R.id.detail_container
        } else {
            R.id.master_container
        }

        val currentFrag = supportFragmentManager.findFragmentById(containerId)

        if (currentFrag != null && currentFrag.isAdded) {
            currentFrag.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // On a single-pane layout with one entry, the pop below returns to the master list, so the
        // detail pane is hidden and the master selection is refreshed first.
        if (!UiUtil.isTabletAndInLandscape(this) && supportFragmentManager.backStackEntryCount == 1) {
            binding.detailContainer.visibility = View.INVISIBLE

            updateSelection(masterFragment)
        } else if (shouldExitOnBack()) {
            finish()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsDualBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On first creation the master fragment is added under a tag. After recreation the
        // fragment manager restores it and it is found by that tag; if none is found, a new
        // instance is made but not added.
        if (savedInstanceState == null) {
            masterFragment = MasterSettingsFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.master_container, masterFragment, "MASTER_FRAGMENT")
                .commit()
        }
        else {
            masterFragment = supportFragmentManager.findFragmentByTag("MASTER_FRAGMENT") as? MasterSettingsFragment ?: MasterSettingsFragment()
        }

        // Set on every creation, including after recreation, so the master fragment always reports
        // to this activity instance.
        masterFragment.listener = this

        val detailFragment = supportFragmentManager.findFragmentById(R.id.detail_container)
        // A restored detail fragment means the pane must be made visible again.
        if (detailFragment != null) {
            binding.detailContainer.visibility = View.VISIBLE
        }

        // Extras are read only on first creation. OPEN_SETTING goes to the master fragment, not to
        // this activity's openAtStart.
        if (savedInstanceState == null) {
            if (intent != null && intent.hasExtra(OPEN_SETTING)) {
                masterFragment.openAtStart = intent.getStringExtra(OPEN_SETTING)
            }
            if (intent != null && intent.hasExtra(ORIGIN)) {
                origin = intent.getStringExtra(ORIGIN)
            }
        }
        binding.toolbar.backButton.setOnClickListener {
            handleBackClick(this, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
                return when (item.itemId) {
            android.R.id.home -> {
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        showDetailFragment(caller, pref)
        return true
    }

    override fun setTitle(title: String?) {
        binding.toolbar.actionbarTitle.text = title
    }

    fun showDetailFragment(caller: PreferenceFragmentCompat?, preference: Preference?, addToBackStack: Boolean = true) {
        val args = preference?.extras

        val fragment = supportFragmentManager.fragmentFactory
            .instantiate(classLoader, preference?.fragment.toString())
        fragment.arguments = args
        // Links the new screen to the preference fragment that opened it.
        if (caller != null) {
            fragment.setTargetFragment(caller, 0)
        }

        if (binding.detailContainer != null) {
            val fragmentBuilder = supportFragmentManager
                .beginTransaction()
                .replace(R.id.detail_container, fragment)

            // The entry is named after the fragment class. Without it, back does not return to the
            // previous screen.
            if (addToBackStack) {
                fragmentBuilder.addToBackStack(preference?.fragment)
            }

            fragmentBuilder.commit()

            binding.detailContainer.visibility = View.VISIBLE
            return
        } else {
            val fragmentBuilder = supportFragmentManager
                .beginTransaction()
                .replace(R.id.master_container, fragment)

            if (addToBackStack) {
                fragmentBuilder.addToBackStack(preference?.fragment)
            }

            fragmentBuilder.commit()
            return
        }
    }

    /**
     * Forwards to the master fragment. If openAtStart is set, asks the fragment in the active
     * container to open that preference when it is a BasePreferenceFragment, then clears the value
     * so this happens once.
     */
    fun updateSelection(fragment: Fragment) {
        masterFragment.updateSelection(fragment)

        if (openAtStart != null) {
            val containerId = if (binding.detailContainer != null) {
                R.id.detail_container
            } else {
                R.id.master_container
            }

            val containerFragment = supportFragmentManager.findFragmentById(containerId)

            val newFragment = containerFragment as? BasePreferenceFragment
            newFragment?.openPreference(openAtStart!!)

            openAtStart = null
        }
    }
}
