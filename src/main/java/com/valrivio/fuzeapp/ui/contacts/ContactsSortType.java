/*
 * Ways the contacts list can be sorted: all contacts, by group, or by department.
 */
package com.valrivio.fuzeapp.ui.contacts;

public enum ContactsSortType {
    ALL,
    GROUPS,
    DEPARTMENTS
}
