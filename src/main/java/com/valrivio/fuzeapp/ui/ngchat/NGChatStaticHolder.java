/*
 * Declares an empty final class with no fields or methods.
 */
package com.valrivio.fuzeapp.ui.ngchat;

public final class NGChatStaticHolder {
}
