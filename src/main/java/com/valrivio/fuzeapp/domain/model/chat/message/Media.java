package com.valrivio.fuzeapp.domain.model.chat.message;

/**
 * One image or video of a link preview (MediaPreview.images / videos).
 */
public class Media {
  String url;

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
