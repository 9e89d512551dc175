package com.valrivio.fuzeapp.communication.interfaces;

import android.content.Intent;

import com.valrivio.fuzeapp.base.Controllable;

/**
 * A part of FuzeCentralService's work: it is started and stopped with the service, and handles the
 * service commands whose action it claims.
 */
public interface ServiceDelegate extends Controllable {

    boolean canHandleAction(String action);

    void handleCommand(Intent intent, int flags, int startId);
}
