package com.valrivio.fuzeapp.domain.model.contactive.capability;

/**
 * The virality part of the contact service's capabilities. The app reads none of its content; it
 * is kept so the capabilities reply maps as a whole.
 */
public class Virality {
}
