/*
 * Field-less event; posting it is the request itself.
 */
package com.valrivio.fuzeapp.data.bus.event;

public class EndAllMeetingsAndCallsRequested {
}
