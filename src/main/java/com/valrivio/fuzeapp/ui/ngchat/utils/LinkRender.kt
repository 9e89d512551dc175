/*
 * Turns one link control sequence in a spannable buffer into clickable text: the raw sequence is
 * swapped for the link's display text, and that text is then covered by a URL span for the link's
 * command.
 */
package com.valrivio.fuzeapp.ui.ngchat.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import com.valrivio.fuzeapp.ui.ngchat.mentions.Link

class LinkRender {


    companion object Static {
        fun render(sb: SpannableStringBuilder, link: Link) {
            val startIndex = link.position
            val endIndex = link.position + link.display.length

            // The guard skips links whose sequence would fall outside the buffer. The span end
            // comes from the display length. For example, position 4 with a 20-char sequence and
            // display "docs" replaces 4..24 and spans 4..8.
            if (startIndex >= 0 && startIndex + link.controlSequence.length <= sb.length) {
                sb.replace(
                    startIndex,
                    startIndex + link.controlSequence.length,
                    link.display
                )
                sb.setSpan(URLSpan(link.command), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }


}
