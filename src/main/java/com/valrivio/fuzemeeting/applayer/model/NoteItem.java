/*
 * Wraps a native note item shown in a web view. It reads a title, a URL and a separate safe URL,
 * and it is initialized with user, alias, entity and name strings. It also reports load success
 * and status, hands out JavaScript commands, and forwards commands coming back from the web view.
 * Every call passes the stored handle to native code, and event subscriptions bind a sink to that
 * handle.
 */
package com.valrivio.fuzemeeting.applayer.model;

import com.valrivio.fuzemeeting.applayer.EventObjectBase;
import com.valrivio.fuzemeeting.dispatch.EventSink;

public class NoteItem extends EventObjectBase {
    public NoteItem(long handle) {
        super(handle);
    }

    public String getTitle() {
        return getTitle(handle());
    }
    private native String getTitle(long handle);

    public String getUrl() {
        return getUrl(handle());
    }
    private native String getUrl(long handle);

    public String getSafeUrl() {
        return getSafeUrl(handle());
    }
    private native String getSafeUrl(long handle);


    // Initialize
    protected native void initialize(long handle, String UserId, String Alias, String EntityId, String Name);
    /**
     * Arguments go to native code as given, in this order: user id, alias, entity id, name.
     */
    public void initialize(String UserId, String Alias, String EntityId, String Name) {
        initialize(handle(), UserId, Alias, EntityId, Name);
    }


    // Load Report
    public String sendLoadReport(boolean Success, int Status) {
        // Returns whatever string the native report call produces. Status is not checked in Java.
        return sendLoadReport(handle(), Success, Status);
    }
    private native String sendLoadReport(long handle, boolean Success, int Status);


    // Javascript Commands
    public String[] getJavaScriptCommands() {
        // The native String array is returned without any wrapping or filtering in Java.
        return getJavaScriptCommands(handle());
    }
    protected native String[] getJavaScriptCommands(long handle);


    // Webview Commands
    public void handleWebViewCommand(String command) {
        // The command string is forwarded unparsed.
        handleWebViewCommand(handle(), command);
    }
    protected native void handleWebViewCommand(long handle, String command);

    // Event Subscriptions
    protected native long subscribeForEvents(long handle, EventSink eventSink);
    /**
     * userData is not forwarded; only the handle and the sink go to native code.
     */
    @Override
    protected long subscribeForEvents_(EventSink eventSink, Object userData) {
        return subscribeForEvents(handle(), eventSink);
    }
    @Override
    protected void unsubscribeForEvents(long subscription) {
        unsubscribeForEvents(handle(), subscription);
    }
    protected native void unsubscribeForEvents(long handle, long subscription);
}
