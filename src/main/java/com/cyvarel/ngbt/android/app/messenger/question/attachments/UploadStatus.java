/*
 * Annotation type holding the upload states as int constants: uploading 0, success 1, error 2.
 */
package com.cyvarel.ngbt.android.app.messenger.question.attachments;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UploadStatus {
    int UPLOADING = 0;
    int SUCCESS = 1;
    int ERROR = 2;
}
