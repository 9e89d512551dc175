/*
 * Contract for search fragments whose list scrolling can be stopped on request.
 */
package com.valrivio.fuzeapp.ui.main.search;

public interface SearchableFragmentInterface {

    void stopScroll();
}
