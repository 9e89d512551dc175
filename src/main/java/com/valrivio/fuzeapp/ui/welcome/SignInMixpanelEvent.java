/*
 * A mutable holder of the user fields sent with a sign-in analytics event. Plain getters and
 * setters store values unchanged, and each field reads null until it is set.
 */
package com.valrivio.fuzeapp.ui.welcome;

public class SignInMixpanelEvent
{
	private String email;
	private String firstName;
	private String lastName;
	private String name;
	/**
	 * A primitive long, so it reads 0 rather than null until set.
	 */
	private long wardenUserId;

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

	public long getWardenUserId()
	{
		return wardenUserId;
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

	public void setWardenUserId(long wardenUserId)
	{
		this.wardenUserId = wardenUserId;
	}
}
