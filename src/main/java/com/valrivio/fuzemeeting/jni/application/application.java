/*
 * Forwards each static call straight to a native function in applicationJNI, keeping no state and
 * checking nothing. The three overloaded initializers pair a no-argument form, calling the
 * __SWIG_1 native variant, with a form taking a log file path handle, which is unwrapped by
 * SWIGTYPE_p_CString.getCPtr and sent to the __SWIG_0 variant.
 */
package com.valrivio.fuzemeeting.jni.application;

public class application {
	public static void markNormalExit() {
		applicationJNI.markNormalExit();
	}
	
	public static void initializeSIPAudio() {
		applicationJNI.initializeSIPAudio__SWIG_1();
	}

	/**
	 * A null logFilePath reaches native code as address 0, the same value getCPtr returns for any
	 * null wrapper.
	 */
	public static void initializeSIPAudio(SWIGTYPE_p_CString logFilePath) {
		applicationJNI.initializeSIPAudio__SWIG_0(SWIGTYPE_p_CString.getCPtr(logFilePath));
	}
	
	public static void initializeFromExtension() {
		applicationJNI.initializeFromExtension();		
	}
	
	public static void initializeMeetingsAfterApplication() {
		applicationJNI.initializeMeetingsAfterApplication();		
	}
	
	public static void initializeApplication() {
		applicationJNI.initializeApplication__SWIG_1();
	}
	
	public static void initializeApplication(SWIGTYPE_p_CString logFilePath){
		applicationJNI.initializeApplication__SWIG_0(SWIGTYPE_p_CString.getCPtr(logFilePath));
	}

	public static void initializeApplicationAfterSIPAudio() {
		applicationJNI.initializeApplicationAfterSIPAudio__SWIG_1();
	}

	public static void initializeApplicationAfterSIPAudio(SWIGTYPE_p_CString logFilePath) {
		applicationJNI.initializeApplicationAfterSIPAudio__SWIG_0(SWIGTYPE_p_CString.getCPtr(logFilePath));
	}
  
	public static void shutdownApplication() {
		applicationJNI.shutdownApplication();
	}
}
