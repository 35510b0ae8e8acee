package com.cyvarel.ngbt.android.app.utils.json

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.cyvarel.ngbt.android.app.network.entity.AttachmentType

/**
 * Reads the attachment kind by its name in any case; an unknown name gives UNDEFINED.
 */
class AttachmentTypeJsonDeserializer : JsonDeserializer<AttachmentType>() {
    override fun deserialize(parser: JsonParser, context: DeserializationContext): AttachmentType {
        val name = parser.valueAsString
        return AttachmentType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: AttachmentType.UNDEFINED
    }
}
