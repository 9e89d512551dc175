/*
 * Declares a public final class with no declared members.
 */
package com.valrivio.fuzeapp.controller;

public final class ControllerHolder {

}
