/*
 * Lists the Postbox sender names; the notifications manager puts codeString into each
 * subscription's sender field.
 */
package com.valrivio.fuzeapp.fcm.manager

/**
 * Postbox sender names
 */
enum class PostboxSender(var codeString: String) {
    IOS_APP("fuze-ios-unified"),
    ANDROID_APP("fuzeapp-android"),
    CORE_UC("core-uc"),
    FIREBASE("ngchat-workers"),
    POSTBOX("coreuc-postbox-publisher"),
    PRESENCE("ngpresence-api"),
    CONTACTIVE("contactive-api"),
    FLOPPY("floppy"),
    NGCHAT_V2("ngchat-v2-api"),
    SYNAPSE("synapse")
}
