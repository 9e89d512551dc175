/*
 * Shows a web page in a WebView under a toolbar whose back button behaves like the system back
 * action. Callers start it through open, which puts the URL in the INTENT_URL extra that onCreate
 * reads.
 */
package com.valrivio.fuzeapp.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.databinding.ActivityFuzeWebviewBinding
import com.valrivio.fuzeapp.ui.base.activities.BaseActivity

/**
 * Activity that displays a webview containing the given url.
 */
class FuzeWebviewActivity : BaseActivity() {
    companion object {
        const val INTENT_URL = "INTENT_URL"

        fun open(context: Context, url: String) {
            val intent = Intent(context, FuzeWebviewActivity::class.java)
            intent.putExtra(INTENT_URL, url)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityFuzeWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // display webview with the given URL
        val webView = binding.webview
        // JavaScript is enabled for whatever page is loaded.
        webView.settings.javaScriptEnabled = true
        val url = intent.getStringExtra(INTENT_URL)
        // Without the extra nothing is loaded and the WebView stays blank.
        if(url != null)
            webView.loadUrl(url)

        // setup toolbar
        val toolbar = binding.toolbar

        toolbar.actionbarTitle.setText(R.string.lkid_app_title)
        toolbar.backButton.setOnClickListener { onBackPressed() }
    }

}
