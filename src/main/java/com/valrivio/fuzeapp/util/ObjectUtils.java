package com.valrivio.fuzeapp.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;

/**
 * Contains utility methods used to manipulate generic objects. General purpose.
 */
public class ObjectUtils {

    /**
     * Joins two arrays of items with identical data types into one array.
     */
    public static <T> T[] concatenate(T[] A, T[] B) {
        int aLen = A.length;
        int bLen = B.length;

        // The result array takes A's runtime component type. For example, a String[] of 2 plus a
        // String[] of 3 gives a String[] of 5. Elements of B that cannot be stored in that type
        // make arraycopy throw ArrayStoreException.
        @SuppressWarnings("unchecked")
        T[] C = (T[]) Array.newInstance(A.getClass().getComponentType(), aLen + bLen);
        System.arraycopy(A, 0, C, 0, aLen);
        System.arraycopy(B, 0, C, aLen, bLen);

        return C;
    }

    /**
     * Make an actual copy of an object, breaking the reference on the Java Object. The fields contained
     * in the new Object do not reference the earlier one. This method serializes the object and reads it
     * back through an ObjectInputStream. Returns null if the copy fails.
     */
    public static Object copy(Object object) {
        // The object and everything it references must be Serializable. Otherwise writeObject
        // throws an IOException and null is returned, the same result as for a null input.
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bout);
            oos.writeObject(object);
            oos.flush();
            oos.close();

            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bout.toByteArray()));
            return ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Compare the contents of each object and return whether or not these two objects are equal. In the case
     * of both being null, return TRUE.
     */
    public static boolean equals(Object o1, Object o2) {
        // The result follows o1's equals, so the call may not be symmetric when the two classes
        // define equality differently.
        if (o1 != null) {
            return o1.equals(o2);
        } else {
            return o2 == null;
        }
    }
}
