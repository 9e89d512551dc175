/*
 * IOException subtype that wraps a cause with an optional int message value and int error code;
 * the constructors add these fields step by step, so the code is set only alongside a message.
 */
package com.valrivio.fuzeapp.domain.exception;

import java.io.IOException;

public class UnauthorizedException extends IOException {

    private int mErrorMessage;
    private int mErrorCode;

    public UnauthorizedException(Throwable throwable){
        super(throwable);
    }

    public UnauthorizedException(Throwable throwable, int errorMessage) {
        super(throwable);
        this.mErrorMessage = errorMessage;
    }

    public UnauthorizedException(Throwable throwable, int errorMessage, int errorCode) {
        super(throwable);
        this.mErrorMessage = errorMessage;
        this.mErrorCode = errorCode;
    }


    /**
     * Returns the int held in mErrorMessage, or 0 when no message value was given.
     */
    public int getCustomErrorMessage() {
        return mErrorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
