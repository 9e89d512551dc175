/*
 * Holds three request values that can only be set; no getters exist, and the fields are
 * package-private.
 */
package com.valrivio.fuzeapp.domain.model.meetings.request;

public class UploadContent {
    int useFloppy;
    String fname;
    String conversationId;

    public void setUseFloppy(int useFloppy) {
        this.useFloppy = useFloppy;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
