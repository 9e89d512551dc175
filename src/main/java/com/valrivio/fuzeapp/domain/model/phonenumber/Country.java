package com.valrivio.fuzeapp.domain.model.phonenumber;

/**
 * Represents a country model, containing all the relevant information to present and manipulate it.
 */
public class Country
{
  private final String mName;

  private final String mCountryISO;

  private final String mCountryCode;

  private final String mDisplayName;

  private final int mPriority;

  public Country(String name, String countryISO, String countryCode, int priority)
  {
    mName = name;
    mCountryISO = countryISO;
    mCountryCode = countryCode;
    mPriority = priority;

    // Built once from final fields, so it never drifts from them. For example, name "France" and
    // code "33" give "France (+33)". The code is therefore expected without its own plus sign.
    mDisplayName = mName + " (+" + mCountryCode + ")";
  }

  /**
   * Gets the country code represented by this country model.
   *
   * @return The country code.
   */
  public final String getCountryCode()
  {
    return mCountryCode;
  }

  /**
   * Gets the Country ISO Code represented by this country model.
   *
   * @return The country ISO.
   */
  public final String getCountryISO()
  {
    return mCountryISO;
  }

  /**
   * Gets the display name of this country model.
   *
   * @return The display name of this country model.
   */
  public String getDisplayName()
  {
    // Not final, unlike the other accessors, so a subclass may override it.
    return mDisplayName;
  }

  /**
   * Gets the country name represented by this country model.
   *
   * @return The country name.
   */
  public final String getName()
  {
    return mName;
  }

  /**
   * Gets the priority of this country model.
   *
   * @return The priority of the country.
   */
  public final int getPriority()
  {
    return mPriority;
  }
}
