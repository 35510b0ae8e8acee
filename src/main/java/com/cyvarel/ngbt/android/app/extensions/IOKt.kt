/*
 * Copies an input stream into this output stream and then closes both.
 */
package com.cyvarel.ngbt.android.app.extensions

import java.io.InputStream
import java.io.OutputStream

/**
 * Write file from input stream
 */
fun OutputStream.processFileWriteTo(inputStream: InputStream?) {
    // With a null input nothing is written, but this stream is still closed.
    this.use { fileOutputStream -> inputStream?.use { inputStream -> inputStream.copyTo(fileOutputStream) } }
}
