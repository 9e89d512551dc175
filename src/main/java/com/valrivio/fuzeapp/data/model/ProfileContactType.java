/*
 * Seven constants classifying profile contact entries; the order of declaration sets each
 * constant's ordinal.
 */
package com.valrivio.fuzeapp.data.model;

public enum ProfileContactType {
    profile, phone, im,
    company, conversation, compose_message,  sip
}
