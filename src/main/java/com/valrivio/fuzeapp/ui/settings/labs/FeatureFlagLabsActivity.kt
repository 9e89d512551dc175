/*
 * Screen for editing feature-flag overrides, with a list of the current flags plus save and reset
 * buttons. Each button stores or clears an override in global settings, then requests a forced
 * options fetch on a background coroutine. A progress dialog stays up until the event bus delivers
 * CitadelFetchedEvent. The handler then reloads the current flags into the adapter and dismisses
 * the dialog. The activity registers with the bus in onCreate and unregisters in onDestroy, so
 * only events arriving in between reach it.
 */
package com.valrivio.fuzeapp.ui.settings.labs

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.controller.FuzeManager
import com.valrivio.fuzeapp.data.bus.BusProvider
import com.valrivio.fuzeapp.data.bus.event.CitadelFetchedEvent
import com.valrivio.fuzeapp.data.preference.SettingManager
import com.valrivio.fuzeapp.domain.model.citadel.options.FeatureFlags
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity
import com.squareup.otto.Subscribe

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeatureFlagLabsActivity : BaseActivity(), CoroutineScope {

    @BindView(R.id.recyclerview)
    lateinit var recyclerView: RecyclerView

    private var progressDialog: ProgressDialog? = null

    /**
     * Coroutines launched from save and reset run on the Default dispatcher, off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext
        get() { return coroutineScope.coroutineContext }

    private var featureFlags: FeatureFlags = FeatureFlags.currentFeatureFlags
    /**
     * The adapter starts with the flags read when the activity is constructed; later reassignments
     * of the field reach it only through update.
     */
    private val adapter = LabsFeatureFlagsAdapter(featureFlags)

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    @Subscribe
    @Suppress("Unused")
    fun initFeatureFlags(ev: CitadelFetchedEvent) {
        // Rereads the shared current flags after a fetch and hands them to the adapter, which
        // rebinds every row.
        featureFlags = FeatureFlags.currentFeatureFlags

        adapter.update(featureFlags)

        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feature_flags)
        ButterKnife.bind(this)

        BusProvider.getInstance().register(this)

        setupRecyclerView()
        setTitle(R.string.labs_title)
    }

    override fun onDestroy() {
        BusProvider.getInstance().unregister(this)
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    @OnClick(R.id.reset)
    fun resetToDefaults() {
        // Null removes the stored override; the forced fetch follows, and the dialog below stays
        // until its completion event arrives.
        SettingManager.getInstance().globalSettings.labsFeatureFlagsOverride = null
        launch {
            FuzeManager.getInstance().forceUpdateCitadelOptions()
        }

        progressDialog = ProgressDialog(this, R.style.FuzeProgressDialog)
        progressDialog!!.show()

    }

    @OnClick(R.id.save)
    fun save() {
        // getUpdated returns the same object the rows edited in place, so every toggle and edit
        // made since the last bind is stored here.
        SettingManager.getInstance().globalSettings.labsFeatureFlagsOverride = adapter.getUpdated()
        launch {
            FuzeManager.getInstance().forceUpdateCitadelOptions()
        }
        progressDialog = ProgressDialog(this, R.style.FuzeProgressDialog)
        progressDialog!!.show()
    }
}
