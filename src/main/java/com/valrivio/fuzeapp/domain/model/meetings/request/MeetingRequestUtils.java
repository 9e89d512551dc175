/*
 * An empty final holder class with no members.
 */
package com.valrivio.fuzeapp.domain.model.meetings.request;

public final class MeetingRequestUtils
{
}
