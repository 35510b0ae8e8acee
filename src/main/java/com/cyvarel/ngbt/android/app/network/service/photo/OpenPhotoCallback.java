package com.cyvarel.ngbt.android.app.network.service.photo;

import java.io.File;

/**
 * Receives the file of a picked photo, or the reason it could not be opened.
 */
public interface OpenPhotoCallback {
    void openPhotoSuccess(File file);

    void openPhotoFailed(String errorMessage);
}
