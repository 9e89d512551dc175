package com.valrivio.fuzeapp.ui.logout;

/**
 * Intentionally empty.
 */
public final class LogoutPlaceholder {
}
