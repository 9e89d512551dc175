package com.valrivio.fuzeapp.domain.model.postbox;

/**
 * This class is a model to a Postbox notification. The default object will include all
 * common notification values. The target and content can be specified as a custom object by using the generic property.
 */
public class PostboxNotification<T>
{
  public String sender;

  public String senderId;

  public String path;

  public String subscriptionId;

  public String retrievalId;

  public String notificationId;

  public String event;

  /**
   * Target and content share the one type T, so both must be the same class.
   */
  public T target;

  public T content;

  /**
   * No getter for groupId; read the public field directly.
   */
  public String groupId;

  public T getContent()
  {
    return content;
  }

  public String getEvent()
  {
    return event;
  }

  public String getNotificationId()
  {
    return notificationId;
  }

  public String getPath()
  {
    return path;
  }

  public String getRetrievalId()
  {
    return retrievalId;
  }

  public String getSender()
  {
    return sender;
  }

  public String getSenderId()
  {
    return senderId;
  }

  public String getSubscriptionId()
  {
    return subscriptionId;
  }

  public T getTarget()
  {
    return target;
  }

  @Override
  public String toString()
  {
    // Leaves senderId, the ids, target and groupId out of the output.
    return "PostboxNotification{" + "sender='" + sender + '\'' + ", path='" + path + '\'' + ", event='" + event + '\'' +
      ", content=" + content + '}';
  }
}
