package com.valrivio.fuzeapp.domain.response;

/**
 * Response of the meetings API when it is asked for an envelope (envelope=true): the standard
 * wrapper, with the HTTP-like status and the payload in data.
 */
@SuppressWarnings("unused")
public class MeetingsResponse<T> extends FuzeResponse<T> {
}
