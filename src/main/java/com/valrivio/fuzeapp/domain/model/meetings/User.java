package com.valrivio.fuzeapp.domain.model.meetings;

import h9.c_2;

public class User
{
  @c_2("preferences")
  private Preferences mPreferences;

  @c_2("audio_context")
  private AudioContext mAudioContext;

  public AudioContext getAudioContext() {
    return mAudioContext;
  }

  public final Preferences getPreferences() {
    return mPreferences;
  }

  /**
   * Non-static inner class: every AudioContext is bound to an enclosing User instance, so it
   * cannot be created on its own.
   */
  public class AudioContext
  {
    @c_2("moderator_pin")
    String mPin;

    @c_2("toll_number")
    String mTollNumber;

    @c_2("tollfree_number")
    String mTollFreeNumber;

    @c_2("numbers_url")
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

  /**
   * Also a non-static inner class; each MeetingDefaults and MeetingConfig in turn needs its
   * enclosing instance.
   */
  public class Preferences
  {
    @c_2("meeting_defaults")
    private MeetingDefaults mMeetingDefaults;

    /**
     * Primitive flags read false whenever they were never filled.
     */
    @c_2("call_me")
    private boolean mCallMe;

    @c_2("dial_in")
    private boolean mDialIn;

    @c_2("lock_tool_free")
    private boolean mLockToolFree;

    @c_2("host_delegated")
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
      /**
       * Not used by getDefaultByMode, which takes its mode as an argument instead.
       */
      @c_2("mode")
      private Mode mMode;

      @c_2("webinar")
      private MeetingConfig mWebinar;

      @c_2("open")
      private MeetingConfig mOpen;

      @c_2("closed")
      private MeetingConfig mClosed;

      public final MeetingConfig getClosed()
      {
        return mClosed;
      }

      /**
       * PRIVATE maps to closed, LARGE to webinar, and any other mode to open. A null mode throws
       * NullPointerException at the switch. A config that was never filled comes back null.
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
       * All flags are primitives, so any left unset read as false.
       */
      public class MeetingConfig
      {
        @c_2("mute_on_entry")
        private boolean mMuteOnEntry;

        @c_2("auto_record")
        private boolean mAutoRecord;

        @c_2("audio_chimes")
        private boolean mAudioChimes;

        @c_2("auto_accept")
        private boolean mAutoAccept;

        @c_2("voip")
        private boolean mVoip;

        @c_2("international_dial")
        private boolean mInternationalDial;

        @c_2("tollfree")
        private boolean mTollFree;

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
