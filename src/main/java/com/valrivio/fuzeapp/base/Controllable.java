/*
 * Declares a start and stop pair for implementers; nothing here enforces call order.
 */
package com.valrivio.fuzeapp.base;

public interface Controllable {

    void start();

    void stop();

}
