package com.valrivio.fuzeapp.util;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

/**
 * A simple queue of fixed size, in which writes occur at one end and deletions are performed from
 * the other when the queue is full.
 * Thread safety is the responsibility of the caller.
 */
public class LimitedFIFOQueue<T>
{
    private Queue<T> queue;

    /**
     * When full, each add evicts the oldest item. A maxSize of 0 keeps nothing, and a negative
     * size throws.
     */
    public LimitedFIFOQueue(final int maxSize)
    {
        queue = EvictingQueue.create(maxSize);
    }

    public void add(final T item)
    {
        // Null items are skipped here, because EvictingQueue rejects nulls.
        if (item != null)
            queue.add(item);
    }

    public void addAll(final List<T> items)
    {
        // Unlike add, nulls are not filtered. With more items than maxSize, only the last maxSize
        // are kept.
        queue.addAll(items);
    }

    public void clear()
    {
        queue.clear();
    }

    public boolean contains(final T object)
    {
        return queue.contains(object);
    }

    public List<T> getItems()
    {
        // Returns a copy in newest-first order. After adding a, b, c it returns [c, b, a].
        ArrayList<T> retItems = Lists.newArrayList(queue.iterator());
        Collections.reverse(retItems); //we want the latest item to be in the 0 index of the list
        return retItems;
    }

    public boolean isEmpty()
    {
        return queue.isEmpty();
    }

    public void remove(final T object)
    {
        queue.remove(object);
    }
}
