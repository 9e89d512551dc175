/*
 * Receives the outcome of one requested voicemail download, identified by its item.
 */
package com.valrivio.fuzeapp.ui.voicemail.downloader;

interface VoicemailDownloadCallback<T> {

    void downloadVoicemailSuccess(T voicemailId);

    void downloadVoicemailFailure(T voicemailId);

}
