/*
 * Holds a native pointer value as an opaque Java handle with no operations of its own. getCPtr
 * reads the value back and gives 0 for a null reference.
 */
package com.valrivio.fuzemeeting.jni.contentLocker;

/**
 目标类型是 IContentManager::Properties
 */
public class SWIGTYPE_p_IContentManager__Properties {
  private transient long cPtr;

  protected SWIGTYPE_p_IContentManager__Properties() {
    cPtr = 0;
  }

  protected SWIGTYPE_p_IContentManager__Properties(long cPtr, boolean futureUse) {
    this.cPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_IContentManager__Properties obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }
}
