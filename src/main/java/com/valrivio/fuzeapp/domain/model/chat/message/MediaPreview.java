/*
 * Link-preview data for a message: page metadata, lists of images and videos, and a preview type
 * saying how the preview expands. getSingleImage and getSingleVideo reduce the media lists to one
 * item each. The image has a fallback built from the preview's own URL.
 */
package com.valrivio.fuzeapp.domain.model.chat.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaPreview {
  String author;
  String description;
  List<Media> images;

  /**
   * Read from the "documentType" key rather than a key named after the field.
   */
  @SerializedName("documentType")
  PreviewType previewType;

  String siteName;
  String siteUrl;
  long timestamp;

  String title;
  String url;
  List<Media> videos;

  public String getAuthor() {
    return author;
  }

  public String getDescription() {
    return description;
  }

  public List<Media> getImages() {
    return images;
  }

  public PreviewType getPreviewType() {
    return previewType;
  }

  /**
   * Picks the first image when the list has any. Otherwise, for EXPAND_IMAGE previews, it builds a
   * Media whose URL is the preview URL itself, treating the linked address as the image. Any other
   * case returns null. Example: an empty image list with type EXPAND_LINK_IMAGE_SMALL gives null.
   */
  public Media getSingleImage() {
    if (images != null && !images.isEmpty()) {return images.get(0);}
    if (getPreviewType() == PreviewType.EXPAND_IMAGE) {
      Media previewImage = new Media();
      previewImage.setUrl(getUrl());
      return previewImage;
    }
    return null;
  }

  /**
   * Returns the first video or null; unlike getSingleImage, there is no fallback for EXPAND_VIDEO.
   */
  public Media getSingleVideo() {
    if (videos != null && !videos.isEmpty()) {return videos.get(0);}
    return null;
  }

  public String getSiteName() {
    return siteName;
  }

  public String getSiteUrl() {
    return siteUrl;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  public List<Media> getVideos() {
    return videos;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setImages(List<Media> images) {
    this.images = images;
  }

  public void setPreviewType(PreviewType previewType) {
    this.previewType = previewType;
  }

  public void setSiteName(String siteName) {
    this.siteName = siteName;
  }

  public void setSiteUrl(String siteUrl) {
    this.siteUrl = siteUrl;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVideos(List<Media> videos) {
    this.videos = videos;
  }

  /**
   * The JSON values "0" to "3" map to these constants as annotated, so declaration order does not
   * decide the serialized value.
   */
  public enum PreviewType {
    @SerializedName("3") EXPAND_IMAGE, @SerializedName("2") EXPAND_VIDEO, @SerializedName("1") EXPAND_LINK_IMAGE_BIG, @SerializedName("0") EXPAND_LINK_IMAGE_SMALL
  }
}
