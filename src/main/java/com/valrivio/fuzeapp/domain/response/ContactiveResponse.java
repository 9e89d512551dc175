package com.valrivio.fuzeapp.domain.response;

/**
 * contactive service specific response class
 */
public class ContactiveResponse<T> extends FuzeResponse<T> {

    /**
     * Named status values for this service, with 0 as the OK value.
     */
    public static final int STATUS_OK = 0;

    public static final int STATUS_DUPLICATED = 1031;

}
