/*
 * Gson model of one entity's presence: status, description, quiet mode, timezone and a reason.
 * Reasons live in a tag list of property names. setReason creates that list, addReason appends to
 * it, and getReason and the DND checks read it. mReason is written but never read by getReason.
 * Because mUpdateAt is transient, Gson's default settings skip it, so only setUpdateAt fills it.
 */
package com.valrivio.fuzeapp.domain.model.presence;

import com.valrivio.fuzeapp.domain.model.presence.type.Reason;
import com.valrivio.fuzeapp.domain.model.presence.type.Status;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Presence
{
  @SerializedName("entityId")
  private String mEntityId;

  @SerializedName("status")
  private Status mStatus;

  @SerializedName("description")
  private String mDescription;

  @SerializedName("quietMode")
  private QuietMode mQuietMode;

  @SerializedName("quietMessage")
  private String mQuietMessage;

  @SerializedName("reason")
  private Reason mReason;

  @SerializedName("timezone")
  private String mTimezone;

  @SerializedName("updateAt")
  private transient String mUpdateAt;

  @SerializedName("doNotDisturb")
  private Boolean mDoNotDisturb;

  /**
   * Has no annotation, so Gson maps it under the key "tags"; null means no reason or DND data was
   * ever set.
   */
  private List<String> tags;

  /**
   * Adds a reason to the tags. If the object does not have tags,
   * it won't cause any changes and return itself.
   *
   * @param reason The reason to add to the tags
   * @return Returns itself for chaining purposes.
   */
  public final Presence addReason(Reason reason)
  {
    // Call setReason first: before the list exists this does nothing, and a null reason is
    // ignored.
    if (tags != null && reason != null) {
      tags.add(reason.getPropertyName());
    }
    return this;
  }

  public final String getDescription() {
    return mDescription;
  }

  public final String getEntityId()
  {
    return mEntityId;
  }

  public final String getQuietMessage()
  {
    return mQuietMessage;
  }

  public final QuietMode getQuietMode()
  {
    return mQuietMode;
  }

  public final Reason getReason()
  {
    // Tags are checked from the most recently added one backwards.
    if (tags != null && !tags.isEmpty()) {
      // The last tag wins. With tags [A, SCREENSHARE] the result is null at once, even though A is
      // earlier. Tags that map to NONE are skipped, so if the last tag maps to NONE, the tag
      // before it decides.
      for (int i = tags.size() - 1; i >= 0; i--) {
        String tag = tags.get(i);
        Reason returnReason = Reason.getReasonByName(tag);
        if (returnReason == Reason.SCREENSHARE) {
          return null;  //Not to show screenshare reason
        }
        if (returnReason != Reason.NONE) {
          return returnReason;
        }
      }
    }

    // Also reached when the list is null, empty, or contains only NONE tags.
    return null;
  }

  public final Status getStatus()
  {
    // A missing status is reported as OFFLINE rather than null.
    return mStatus == null ? Status.OFFLINE : mStatus;
  }

  public final String getTimezone()
  {
    return mTimezone;
  }

  public final String getUpdateAt()
  {
    return mUpdateAt;
  }

  public boolean hasDNDinfo()
  {
    // True even for an empty list, as long as setReason ran or tags were deserialized.
    return tags != null;
  }

  public boolean isDNDactive()
  {
    // Reads only the tag list, checking for the literal "dnd" entry; mDoNotDisturb plays no part.
    return tags != null && !tags.isEmpty() && tags.contains("dnd");
  }

  public final void setDescription(String description) {
    mDescription = description;
  }

  public void setDoNotDisturb(boolean doNotDisturb)
  {
    mDoNotDisturb = doNotDisturb;
  }

  public final void setEntityId(String entityId)
  {
    mEntityId = entityId;
  }

  public final void setQuietMode(QuietMode quietMode)
  {
    mQuietMode = quietMode;
  }

  public final Presence setReason(Reason reason)
  {
    // A null reason leaves both the reason and the tags unchanged.
    if (reason != null) {
      mReason = reason;
      // Replacing the list drops all earlier tags, so the list afterwards holds exactly this
      // reason's name.
      tags = new ArrayList<String>();
      tags.add(mReason.getPropertyName());
    }
    return this;
  }

  public final void setStatus(Status status)
  {
    mStatus = status;
  }

  public final void setTimezone(String timezone)
  {
    mTimezone = timezone;
  }

  public final void setUpdateAt(String updateAt)
  {
    mUpdateAt = updateAt;
  }
}
