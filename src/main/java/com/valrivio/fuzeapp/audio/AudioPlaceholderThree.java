package com.valrivio.fuzeapp.audio;

/**
 * Empty marker class.
 */
public final class AudioPlaceholderThree {}
