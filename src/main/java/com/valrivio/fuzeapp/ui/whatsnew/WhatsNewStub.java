/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.valrivio.fuzeapp.ui.whatsnew;

public final class WhatsNewStub {
}
