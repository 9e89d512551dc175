/*
 * A ConstraintLayout banner that inflates its quiet-mode layout into itself and keeps the
 * generated binding. Callers must call init after construction to set the message, decide whether
 * the underlined enable button is visible, and attach the click handlers. The enable button opens
 * the dual-pane settings activity with extras selecting quiet mode. The dismiss button hides the
 * banner and records the entity in the shared presence cache.
 */
package com.valrivio.fuzeapp.ui.widget.banner

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrivio.fuzeapp.R
import com.valrivio.fuzeapp.capabilities.UserCapabilities
import com.valrivio.fuzeapp.databinding.QuietModeBannerBinding
import com.valrivio.fuzeapp.ui.presence.NGPresenceCache
import com.valrivio.fuzeapp.ui.settings.dualpane.DualPaneSettingsActivity
import com.valrivio.fuzeapp.util.isQuietModeEnabled
import com.valrivio.fuzeapp.util.StringUtils
import com.valrivio.fuzeapp.util.hide
import com.valrivio.fuzeapp.util.show

class QuietModeConversationBanner @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: QuietModeBannerBinding

    init {
        // Inflating with attachToRoot true returns this view as the root, so the binding is built
        // on the banner itself.
        val root = LayoutInflater.from(context).inflate(R.layout.quiet_mode_banner, this, true)
        binding = QuietModeBannerBinding.bind(root)
    }

    private fun openQuietModeSettings(view: View) {
        val intent = Intent(context, DualPaneSettingsActivity::class.java)
        intent.putExtra("OPEN_SETTING", "quiet_mode")
        intent.putExtra("ORIGIN", "conversationBanner")
        context.startActivity(intent)
    }

    private fun dismissBanner(entityId: String, view: View) {
        visibility = GONE
        // Records in the presence cache singleton that this entity's banner has been shown.
        NGPresenceCache.getInstance().setPresenceBannerShown(entityId)
    }

     fun init(name : String, quietModeMessage : String?, entityId : String) {
            // A null message falls back to the formatted title string built from name.
            binding.quietModeMessage.text = quietModeMessage ?: StringUtils.getFormattedStringApplayer(R.string.quietmode_banner_title, name)
            // The button shows only when the util check returns false and the capability check
            // returns true; any other combination hides it.
            if (!isQuietModeEnabled() && UserCapabilities.isQuietModeEnabled()) {
                // OR keeps the existing paint flags and adds underlining.
                binding.quietModeEnableBtn.paintFlags = binding.quietModeEnableBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.quietModeEnableBtn.show()
            } else {
                binding.quietModeEnableBtn.hide()
            }

            // Each init call replaces both listeners, so the dismiss handler always uses the
            // latest entityId.
            binding.quietModeEnableBtn.setOnClickListener {
                openQuietModeSettings(it)
            }

            binding.bannerDismissBtn.setOnClickListener {
                dismissBanner(entityId,it)
            }
    }




}
