/*
 * Read-only holder of status, msg and version; with no setters or constructor, its fields can only
 * be filled reflectively.
 */
package com.valrivio.fuzeapp.domain.exception;

public class RestError
{
    private int status;

    public final int getStatus()
    {
        return status;
    }

    private String msg;

    public final String getMsg()
    {
        return msg;
    }

    private String version;

    public final String getVersion()
    {
        return version;
    }
}
