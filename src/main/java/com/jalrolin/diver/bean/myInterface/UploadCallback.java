/*
 * Single-method callback that hands a path string to the implementer on success.
 */
package com.jalrolin.diver.bean.myInterface;

public interface UploadCallback {
    void success(String path);
}
