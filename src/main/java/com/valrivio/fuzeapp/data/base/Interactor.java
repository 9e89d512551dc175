/*
 * Declares the two ways to dispatch a unit of work: executeInBackground and postInMain.
 */
package com.valrivio.fuzeapp.data.base;

public interface Interactor {

    void executeInBackground();
    void postInMain();

}
