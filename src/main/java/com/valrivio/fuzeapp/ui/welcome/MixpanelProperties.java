/*
 * A bean of user, account and device properties for analytics. Each setter stores its value as
 * given, except for the username, which is normalized. Each getter returns null, or 0 for the user
 * id, until its setter has been called.
 */
package com.valrivio.fuzeapp.ui.welcome;

import android.text.TextUtils;

public class MixpanelProperties
{
	private String appLayerVersion;
	private String appVersion;
	private String company;
	private String created;
	private String email;
	private String firstName;
	private String lastName;
	private String name;
	private String osType;
	private String osVersion;
	private String tenant;
	private String username;
	/**
	 * Stays 0 until setWardenUserId is called.
	 */
	private long wardenUserId;

	public String getAppLayerVersion()
	{
		return appLayerVersion;
	}

	public String getAppVersion()
	{
		return appVersion;
	}

	public String getCompany()
	{
		return company;
	}

	public String getCreated()
	{
		return created;
	}

	public String getEmail()
	{
		return email;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public String getName()
	{
		return name;
	}

	public String getOsType()
	{
		return osType;
	}

	public String getOsVersion()
	{
		return osVersion;
	}

	public String getTenant()
	{
		return tenant;
	}

	public String getUsername()
	{
		return username;
	}

	public long getWardenUserId()
	{
		return wardenUserId;
	}

	public void setAppLayerVersion(String appLayerVersion)
	{
		this.appLayerVersion = appLayerVersion;
	}

	public void setAppVersion(String appVersion)
	{
		this.appVersion = appVersion;
	}

	public void setCompany(String company)
	{
		this.company = company;
	}

	public void setCreated(String created)
	{
		this.created = created;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOsType(String osType)
	{
		this.osType = osType;
	}

	public void setOsVersion(String osVersion)
	{
		this.osVersion = osVersion;
	}

	public void setTenant(String tenant)
	{
		this.tenant = tenant;
	}

	public void setUsername(String username)
	{
		// Null or empty input is stored as "", so getUsername never returns null once this setter
		// has run. Other values are lower-cased with the default locale, for example "JDoe"
		// becomes "jdoe".
		this.username = !TextUtils.isEmpty(username) ? username.toLowerCase() : "";
	}

	public void setWardenUserId(long wardenUserId)
	{
		this.wardenUserId = wardenUserId;
	}
}
