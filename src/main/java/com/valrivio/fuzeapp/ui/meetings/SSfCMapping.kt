/*
 * Single process-wide mutable string-to-string map shared through a Kotlin object, with no
 * synchronization.
 */
package com.valrivio.fuzeapp.ui.meetings

import java.util.HashMap

object SSfCMapping {
    val meetingChatMapping = HashMap<String,String>()
}
