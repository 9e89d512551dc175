/*
 * Reads build identifiers from native code. getVersionString joins version, branch and commit with
 * single spaces, so "v", "b" and "c" give "v b c".
 */
package com.valrivio.fuzemeeting.applayer.model;

public class ApplicationInformation
{
	public native String getAppVersion();
	public native String getGitBranch();
	public native String getGitCommit();
	public String getVersionString()
	{
		return getAppVersion() + " " + getGitBranch() + " " + getGitCommit();
	}
}
