/*
 * Parsed record of an uploaded file: name, size, type, id, upload status and preview colour and
 * dimensions. The fields have no SerializedName, so their Java names serve as the JSON keys, and
 * with no setters the values come only from parsing.
 */
package com.valrivio.fuzeapp.domain.model.meetings;

import com.google.gson.annotations.SerializedName;

public class ContentResponse {
    String fileName;
    int fileSize;
    String fileType;
    int id;
    /**
     * The field itself is named isPreviewAvailable, so the JSON key includes the is prefix. Its
     * getter shares that same name.
     */
    boolean isPreviewAvailable;
    String previewColor;
    int previewHeight;
    int previewWidth;
    UploadStatus uploadStatus;

    /**
     * Each annotation repeats its constant's own name, so parsing matches those exact strings. An
     * unrecognized status parses as null.
     */
    public enum UploadStatus {
        @SerializedName("InProgress")
        InProgress,
        @SerializedName("UploadCompleted")
        UploadCompleted,
        @SerializedName("UploadFailed")
        UploadFailed
    }

    public String getFileName() {
        return this.fileName;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public String getFileType() {
        return this.fileType;
    }

    public int getId() {
        return this.id;
    }

    public String getPreviewColor() {
        return this.previewColor;
    }

    public int getPreviewHeight() {
        return this.previewHeight;
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public UploadStatus getUploadStatus() {
        return this.uploadStatus;
    }

    public boolean isPreviewAvailable() {
        return this.isPreviewAvailable;
    }
}
