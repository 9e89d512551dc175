/*
 * Plain message-attachment holder with file identity, size and type, a timestamp, preview image
 * details and a preview-availability flag. Only the file name, the two URLs and the timestamp have
 * setters. The remaining package-private fields can be written only by code in this package.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

public class Attachment {
  String id;
  String url;
  String fileName;
  String fileType;
  /**
   * Held as an int, so sizes beyond Integer.MAX_VALUE cannot be stored.
   */
  int fileSize;
  long timestamp;
  String previewUrl;
  int previewWidth;
  int previewHeight;
  String previewColor;
  String serviceName;
  boolean isPreviewAvailable;

  public String getFileName() {
    return fileName;
  }

  public int getFileSize() {
    return fileSize;
  }

  public String getFileType() {
    return fileType;
  }

  public String getId() {
    return id;
  }

  public String getPreviewColor() {
    return previewColor;
  }

  public int getPreviewHeight() {
    return previewHeight;
  }

  public String getPreviewUrl() {
    return previewUrl;
  }

  public int getPreviewWidth() {
    return previewWidth;
  }

  public String getServiceName() {
    return serviceName;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getUrl() {
    return url;
  }

  public boolean isPreviewAvailable() {
    return isPreviewAvailable;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public void setPreviewUrl(String previewUrl) {
    this.previewUrl = previewUrl;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
