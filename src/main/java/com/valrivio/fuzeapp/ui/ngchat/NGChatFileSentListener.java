/*
 * Forwards the result of a file upload to the chat fragment: the upload manager calls
 * onFileUploadStatus, and this class passes the conversation, success flag and error to the
 * fragment's static handleSentResult.
 */
package com.valrivio.fuzeapp.ui.ngchat;

import com.valrivio.fuzeapp.controller.FuzeConversation;
import com.valrivio.fuzeapp.ui.ngchat.upload.FuzeUploadManager;

public final class NGChatFileSentListener implements FuzeUploadManager.FileSentListener {
  public final NGChatFragment fragment;

  public NGChatFileSentListener(NGChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFileUploadStatus(FuzeConversation conversation, boolean success, String error) {
    NGChatFragment.handleSentResult(fragment, conversation, success, error);
  }
}
