package com.valrivio.fuzeapp.domain.model.chat.message;

import h9.c_2;

import java.util.List;

/**
 * Holds a list of names, which is null when absent.
 */
public class Pending {

    @c_2("names")
    private List<String> mNames;

    public List<String> getNames() {
        return mNames;
    }
}
