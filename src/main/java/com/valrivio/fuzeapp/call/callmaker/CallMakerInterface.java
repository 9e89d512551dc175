package com.valrivio.fuzeapp.call.callmaker;

/**
 * One call route: execute reports success, and getError explains a failure.
 */
public interface CallMakerInterface {
    boolean execute();

    CallMakerError getError();
}
