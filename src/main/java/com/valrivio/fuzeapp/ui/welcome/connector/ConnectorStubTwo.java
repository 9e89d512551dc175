/*
 * Declares an empty final class that has no fields, constructors or methods.
 */
package com.valrivio.fuzeapp.ui.welcome.connector;

public final class ConnectorStubTwo {
}
