package com.jalrolin.diver.bean;

/**
 * Reply of common/uploadImage: the stored file's id.
 */
public class UpLoadImageBean {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
