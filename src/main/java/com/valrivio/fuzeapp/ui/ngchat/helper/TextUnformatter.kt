package com.valrivio.fuzeapp.ui.ngchat.helper

import java.util.regex.Pattern

/**
 * Strips wrapping markers of width offset from both ends of each valid regex match.
 */
object TextUnformatter {
    private val forbiddenCharacters: String = "\n.!#%^&,?< "

    fun unformat(input: String, pattern: Pattern, offset: Int): String {
        var output: String = input

        val matcher = pattern.matcher(output)
        val matchStack = ArrayList<Pair<Int, Int>>()

        while (matcher.find()) {
            val end = matcher.end()
            val start = matcher.start()

            // If any match lacks group 1, the whole input comes back unchanged.
            val link = matcher.group(1) ?: return input

            // Some characters are not valid between the wide style link.
            // Example: : aaaa!  !aaa:
            // In this example, !aaa: link is not valid.
            // We check:
            // - valid if its beginning of message
            // - valid if the character before the link is one of the delimiters.
            // - valid if its the end of the message
            // - valid if the character after the link is one of the delimiters.
            val endOfLink = end - (end - start - offset * 2 - link.length)
            // A match is kept if it spans the whole input, or the character before or after it is
            // a delimiter.
            if ((start == 0 && endOfLink == input.length) || (start > 0 && !isNotDelimiter(
                    input,
                    start - 1
                )) ||
                (endOfLink < input.length && !isNotDelimiter(input, endOfLink))
            ) {
                matchStack.add(Pair(start, endOfLink))
            }
        }

        // Matches are handled last-first so earlier start indices stay valid as text is removed.
        matchStack.reverse()

        matchStack.forEach { match ->
            val start = match.first
            val end = match.second

            // This will remove from the end before removing the beginning
            // to avoid offsetting indexes and cause unexpected behavior
            output = output.removeRange(end - offset, end)
            output = output.removeRange(start, start + offset)
        }

        return output
    }

    private fun isNotDelimiter(input: String, index: Int): Boolean {
        // True when the character is not one of forbiddenCharacters.
        return forbiddenCharacters.indexOf(input[index]) == -1
    }
}
