/*
 * IOException subtype that wraps a cause and can carry one extra detail, either an int error code
 * or a backend message string, each set only by its own constructor.
 */
package com.valrivio.fuzeapp.domain.exception;

import java.io.IOException;

public class InternalServerErrorException extends IOException {

    private int mErrorCode;
    private String mMessageBackend;

    public InternalServerErrorException(Throwable throwable) {
        super(throwable);
    }

    public InternalServerErrorException(Throwable throwable, int errorCode) {
        super(throwable);
        mErrorCode = errorCode;
    }

    public InternalServerErrorException(Throwable throwable, String messageBackend) {
        super(throwable);
        mMessageBackend = messageBackend;
    }

    /**
     * Returns 0 unless the error-code constructor was used.
     */
    public final int getErrorCode() {
        return mErrorCode;
    }

    public final String getMessageBackend() {
        return mMessageBackend;
    }
}
