/*
 * IOException subtype that wraps a cause and can carry an int error code.
 */
package com.valrivio.fuzeapp.domain.exception;

import java.io.IOException;

public class InvalidDataException extends IOException {

    private int mErrorCode;

    public InvalidDataException(Throwable throwable){
        super(throwable);
    }

    public InvalidDataException(Throwable throwable, int errorCode){
        super(throwable);
        this.mErrorCode = errorCode;
    }

    /**
     * Returns 0 when the single-argument constructor was used.
     */
    public int getErrorCode() {
        return mErrorCode;
    }
}
