/*
 * Callbacks reporting contact import results and a request for microphone permission.
 */
package com.valrivio.fuzeapp.ui.welcome;

public interface WelcomeLoginPermissionsListener {
    void onImportContactsSuccess();

    void onImportContactsFail();

    void onMicrophonePermissionRequest();
}
