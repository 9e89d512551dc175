/*
 * Plain mutable holder for SIP account settings: domain, credentials, names, keep-alive interval
 * and method, subscription expiration, account index, and SRTP and TLS flags. It holds no native
 * handle and does no validation. Fields keep Java defaults (0, null or false) until their setters
 * are called, and each setter simply overwrites the previous value.
 */
package com.valrivio.fuzemeeting.applayer.model;

public final class SipConfig {
	   /**
	    * Stored exactly as passed, with no range check, so zero or negative values are kept as
	    * given.
	    */
	   private int keepAliveInterval;
	   private String keepAliveMethod;
	   private String sipDomain;
	   private String password;
	   /**
	    * Like the keep-alive interval, this is an int stored without bounds checking.
	    */
	   private int subscriptionExpiration;
	   private String username;  
	   private String displayName;
	   private String fullName;
	   /**
	    * Kept as a long, unlike the int interval and expiration fields.
	    */
	   private long accountIndex;
	   private boolean enableSRTP;
	   private boolean disableTLS;
	   
	   public final long getAccountIndex() {
	     return accountIndex;
	   }
	   public final String getDisplayName() {
	     return displayName;
	   }
	   public final String getFullName() {
		 return fullName;
	   }
	   public final int getKeepAliveInterval() {
		 return keepAliveInterval;
	   }
	   public final String getKeepAliveMethod() {
		 return keepAliveMethod;
	   }
	   public final String getPassword() {
		 return password;
	   }
	   public final String getSipDomain() {
	     return sipDomain;
	   }
	   public final int getSubscriptionExpiration() {
			 return subscriptionExpiration;
	   }
	   public final String getUsername() {
		     return username;
	   }
	   public final boolean isEnableSRTP() {
			 return enableSRTP;
	   }
	   public final void setAccountIndex(long accountIndex) {
			 this.accountIndex = accountIndex;
	   }
	   public void setDisableTLS(boolean disableTLS) {
			 this.disableTLS = disableTLS;
	   }
	   public final void setDisplayName(String displayName) {
			 this.displayName = displayName;
	   }
	   public final void setEnableSRTP(boolean enableSRTP) {
		   this.enableSRTP = enableSRTP;
	   }
	   public final void setFullName(String fullName) {
		   this.fullName = fullName;
	   }
	   public final void setKeepAliveInterval(int keepAliveInterval) {
	     this.keepAliveInterval = keepAliveInterval;
	   }
	   public final void setKeepAliveMethod(String keepAliveMethod) {
	     this.keepAliveMethod = keepAliveMethod;
	   }
	   public final void setPassword(String password) {
	     this.password = password;
	   }
	   public final void setSipDomain(String sipDomain) {
		   this.sipDomain = sipDomain;
	   }
	   public final void setSubscriptionExpiration(int subscriptionExpiration) {
		   this.subscriptionExpiration = subscriptionExpiration;
	   }
	   public final void setUsername(String username) {
	     this.username = username;
	   }
}
