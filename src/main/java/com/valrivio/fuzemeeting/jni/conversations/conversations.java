/*
 * An empty class; it declares no fields, methods or constructors.
 */
package com.valrivio.fuzemeeting.jni.conversations;

public class conversations { }
