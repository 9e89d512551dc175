/*
 * Static helpers that change how a wizard next button looks and whether it can be pressed.
 */
package com.valrivio.fuzeapp.ui.welcome;

import com.valrivio.fuzeapp.ui.widget.FuzeButton;

public final class FtueUiUtils
{
	private FtueUiUtils()
	{
	}

	public static void hideDrawableButton(FuzeButton nextButton)
	{
		// Passing 0 for all four sides removes any left, top, right or bottom drawable.
		nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	public static void setNextButtonDisabled(FuzeButton nextButton)
	{
		// The button is dimmed to 60% opacity so it looks inactive, and it also stops taking
		// clicks.
		nextButton.setAlpha(0.6f);
		nextButton.setEnabled(false);
	}

	public static void setNextButtonEnabled(FuzeButton nextButton)
	{
		nextButton.setAlpha(1.0f);
		nextButton.setEnabled(true);
	}
}
