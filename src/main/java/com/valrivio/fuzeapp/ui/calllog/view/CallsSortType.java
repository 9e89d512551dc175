/*
 * Filter choice for the call log: all calls or only missed calls.
 */
package com.valrivio.fuzeapp.ui.calllog.view;

public enum CallsSortType {

    REGULAR_CALLS, MISSED_CALLS
}
