/*
 * States a call log entry can hold, from in progress through transferred.
 */
package com.valrivio.fuzeapp.domain.model.citadel.calllog;

public enum CallState {
    inprogress,
    missed,
    completed,
    rejected,
    cancelled,
    callAnsweredElsewhere,
    transferred;
}
