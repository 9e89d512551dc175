/*
 * Finds the first URL-like word in text and strips link spans from styled text. Both tasks depend
 * on the platform version through getUrlPattern.
 */
package com.valrivio.fuzeapp.util

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.util.Patterns
import java.util.regex.Pattern

object FuzeUrlUtils {

    @JvmStatic
    fun getUrl(string: String): String? {
        string.split("\\s+|\\n".toRegex()).forEach {
            val word = it.replace("^[^a-zA-Z0-9]+|\\n".toRegex(), "")
            if (getUrlPattern().matcher(word).matches()) {
                return word
            }
        }
        return null
    }

    // Platform web URL pattern from Nougat on, a simpler fallback pattern before
    @JvmStatic
    fun getUrlPattern(): Pattern {
        return if (SdkUtils.hasNougat()) Patterns.WEB_URL else Pattern.compile("((\\w+:\\/\\/\\S+)|(\\w+[\\.:]\\w+\\S+))[^\\s,\\.]")
    }

    @JvmStatic
    fun removeUrlSpan(sb: SpannableStringBuilder) {
        // Collects every span over the full text before removing any, so removal does not disturb
        // the iteration.
        val urls = sb.getSpans(0, sb.length, URLSpan::class.java)
        for (span in urls) {
            sb.removeSpan(span)
        }
    }
}
