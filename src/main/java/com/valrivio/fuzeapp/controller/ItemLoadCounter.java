/*
 * Counts loaded items against an expected total, where an expected count of -1 means no load is in
 * progress. isLoaded needs a non-negative expectation that the count has reached: expecting 3, two
 * addItem calls give false and a third gives true, and expecting 0 is loaded at once. reset
 * returns both values to idle.
 */
package com.valrivio.fuzeapp.controller;

public class ItemLoadCounter {

    private int mExpectedItemCount;
    private int mItemCount;

    public ItemLoadCounter() {
        mExpectedItemCount = -1;
    }

    public void addItem() {
        mItemCount++;
    }

    public int getItemCount() {
        return mItemCount;
    }

    // is everything loaded..?
    public boolean isLoaded() {
        return mExpectedItemCount >= 0 && mItemCount >= mExpectedItemCount;
    }

    // is loading in progress.. ?
    public boolean isLoading() {
        return mExpectedItemCount > -1;
    }

    public void reset() {

        mExpectedItemCount = -1;
        mItemCount = 0;
    }

    // expected number of items to be loaded
    public void setExpectedItemCount(int expectedItemCount) {
        mExpectedItemCount = expectedItemCount;
    }

    @Override
    public String toString() {
        return "ItemLoadCounter{mExpectedItemCount=" + mExpectedItemCount + ", mItemCount=" + mItemCount + "}";
    }
}
