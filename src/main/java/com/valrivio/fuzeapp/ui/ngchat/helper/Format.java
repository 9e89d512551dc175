/*
 * Describes one formatting run: a FormatType over a start and end position plus an order value.
 * Objects sort by start first; ties at the same start fall back to order when both orders are
 * non-negative, otherwise to end. equals and hashCode use all four fields, so two runs over the
 * same range differ if their type or order differs.
 */
package com.valrivio.fuzeapp.ui.ngchat.helper;

import java.util.Objects;

public class Format implements Comparable<Format> {
    public Format(FormatType type, int start, int end) {
        this.type = type;
        this.start = start;
        this.end = end;
        // Without an explicit order the start doubles as the order, so two formats built this way
        // with equal starts compare as 0 whatever their ends.
        this.order = start;
    }

    public Format(FormatType type, int start, int end, int order) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.order = order;
    }

    int order;
    FormatType type;
    int start;
    int end;

    public FormatType getType() {
        return type;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public int compareTo(Format f) {
        if (this.getStart() == f.getStart()) {
            // A negative order on either side opts out of order-based tie breaking; e.g. two
            // formats at start 3 with orders -1 and 5 are compared by end instead.
            if (this.order > -1 && f.order > -1) {
                return this.order - f.order;
            }
            return this.getEnd() - f.getEnd();
        }
        return this.getStart() - f.getStart();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Format that = (Format) obj;
        return start == that.start &&
               end == that.end &&
               (type == that.type && order == that.order);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, start, end, order);
    }
}
