/*
 * Names two meeting actions: starting one instantly or joining one.
 */
package com.valrivio.fuzeapp.ui.meetings;

public enum MeetingType {
  INSTANT,
  JOIN
}
