/*
 * Models a user's meeting preferences and dial-in audio details as Gson-mapped nested classes.
 * Preferences holds feature flags and a MeetingDefaults object. MeetingDefaults keeps one
 * MeetingConfig per meeting kind and a Mode, and getDefaultByMode uses a mode to pick one of those
 * configs. No setters exist, so values arrive only through deserialization. A missing key leaves a
 * boolean false and an object null. The nested classes are non-static inner classes, so each
 * instance belongs to an enclosing instance.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public class User
{
  @SerializedName("preferences")
  private Preferences mPreferences;

  @SerializedName("audio_context")
  private AudioContext mAudioContext;

  public AudioContext getAudioContext() {
    return mAudioContext;
  }

  public final Preferences getPreferences() {
    return mPreferences;
  }

  /**
   * Dial-in details for the user; every field is a String and stays null when its key is absent.
   */
  public class AudioContext
  {
    /**
     * Filled from the "moderator_pin" key and returned by getPin.
     */
    @SerializedName("moderator_pin")
    String mPin;

    @SerializedName("toll_number")
    String mTollNumber;

    @SerializedName("tollfree_number")
    String mTollFreeNumber;

    @SerializedName("numbers_url")
    String mNumbersUrl;

    public String getNumbersUrl() {
      return mNumbersUrl;
    }

    public String getPin() {
      return mPin;
    }

    public String getTollFreeNumber() {
      return mTollFreeNumber;
    }

    public String getTollNumber() {
      return mTollNumber;
    }
  }

  public class Preferences
  {
    @SerializedName("meeting_defaults")
    private MeetingDefaults mMeetingDefaults;

    @SerializedName("call_me")
    private boolean mCallMe;

    @SerializedName("dial_in")
    private boolean mDialIn;

    /**
     * The key and accessor keep the spelling "tool" as written.
     */
    @SerializedName("lock_tool_free")
    private boolean mLockToolFree;

    @SerializedName("host_delegated")
    private boolean mHostDelegated;

    public final MeetingDefaults getMeetingDefaults()
    {
      return mMeetingDefaults;
    }

    public final boolean isCallMeAvailable()
    {
      return mCallMe;
    }

    public final boolean isDialInAvailable()
    {
      return mDialIn;
    }

    public final boolean isHostDelegated()
    {
      return mHostDelegated;
    }

    public final boolean isLockToolFree()
    {
      return mLockToolFree;
    }

    public class MeetingDefaults
    {
      @SerializedName("mode")
      private Mode mMode;

      @SerializedName("webinar")
      private MeetingConfig mWebinar;

      @SerializedName("open")
      private MeetingConfig mOpen;

      @SerializedName("closed")
      private MeetingConfig mClosed;

      public final MeetingConfig getClosed()
      {
        return mClosed;
      }

      /**
       * PRIVATE returns the closed config and LARGE returns the webinar config; any other mode
       * falls to the open config. For example, passing getMode() through it gives the config for
       * the user's default mode. A null mode makes the switch throw NullPointerException.
       */
      public final MeetingConfig getDefaultByMode(Mode mode)
      {
        switch (mode) {
        case PRIVATE:
          return mClosed;
        case LARGE:
          return mWebinar;
        default:
          return mOpen;
        }
      }

      public final Mode getMode()
      {
        return mMode;
      }

      public final MeetingConfig getOpen()
      {
        return mOpen;
      }

      public final MeetingConfig getWebinar()
      {
        return mWebinar;
      }

      /**
       * The per-kind flags for one meeting type; each is false unless the JSON sets it true.
       */
      public class MeetingConfig
      {
        @SerializedName("mute_on_entry")
        private boolean mMuteOnEntry;

        @SerializedName("auto_record")
        private boolean mAutoRecord;

        @SerializedName("audio_chimes")
        private boolean mAudioChimes;

        @SerializedName("auto_accept")
        private boolean mAutoAccept;

        @SerializedName("voip")
        private boolean mVoip;

        @SerializedName("international_dial")
        private boolean mInternationalDial;

        @SerializedName("tollfree")
        private boolean mTollFree;

        /**
         * Reports the "auto_accept" flag stored in mAutoAccept.
         */
        public final boolean isAudioAcceptEnabled()
        {
          return mAutoAccept;
        }

        public final boolean isAudioChimesEnabled()
        {
          return mAudioChimes;
        }

        public final boolean isAutoRecordEnabled()
        {
          return mAutoRecord;
        }

        public final boolean isInternationalDialEnabled()
        {
          return mInternationalDial;
        }

        public final boolean isMuteOnEntryEnabled()
        {
          return mMuteOnEntry;
        }

        public final boolean isTollFreeEnabled()
        {
          return mTollFree;
        }

        public final boolean isVoIPEnabled()
        {
          return mVoip;
        }
      }
    }
  }
}
