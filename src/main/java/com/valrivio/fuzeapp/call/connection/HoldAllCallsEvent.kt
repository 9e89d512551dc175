/*
 * Carries no fields. onHoldAllCallsEvent holds every tracked connection.
 */
package com.valrivio.fuzeapp.call.connection

class HoldAllCallsEvent
