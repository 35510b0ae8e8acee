package com.cyvarel.ngbt.android.app.extensions

import android.os.Parcel

/**
 * Read boolean from Parcelable
 */
fun Parcel.readBool(): Boolean {
    // Any non-zero int reads as true, matching writeBool's 1/0 encoding.
    return readInt() != 0
}

/**
 * Write boolean to Parcelable
 */
fun Parcel.writeBool(value: Boolean) {
    writeInt(if (value) 1 else 0)
}

/**
 * read enum from Parcelable
 */
inline fun <reified T : Enum<T>> Parcel.readEnum(): T? = readString()?.let { enumValueOf<T>(it) }

/**
 * A null string gives the default, but an unknown name still throws from enumValueOf.
 */
inline fun <reified T : Enum<T>> Parcel.readEnum(default: T): T = readString()?.let { enumValueOf<T>(it) } ?: default

/**
 * write enum to Parcelable
 */
fun <T : Enum<T>> Parcel.writeEnum(value: T?) {
    // Enums travel by name, so renaming a constant breaks reading parcels written before the
    // rename.
    when {
        value != null -> writeString(value.name)
        else -> writeString(null)
    }
}
