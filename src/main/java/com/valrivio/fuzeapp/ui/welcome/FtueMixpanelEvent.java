/*
 * A mutable holder for an FTUE analytics event: a screen name paired with an action name.
 */
package com.valrivio.fuzeapp.ui.welcome;

public class FtueMixpanelEvent
{
	private String screen;
	private String action;

	/**
	 * The no-argument form leaves both fields null until they are set.
	 */
	public FtueMixpanelEvent()
	{
	}

	public FtueMixpanelEvent(String screen, String action)
	{
		this.screen = screen;
		this.action = action;
	}

	public String getAction()
	{
		return action;
	}

	public String getScreen()
	{
		return screen;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public void setScreen(String screen)
	{
		this.screen = screen;
	}
}
