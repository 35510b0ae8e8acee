/*
 * Builds a UserPreference with a Jackson mapper and a CryptographyPostM, calling
 * JvmAndroidKeyStore.install() first so it runs before the cryptography object exists. The test
 * saves a user, inspects the raw shared preferences, and reads the fields back through the
 * preference. After the key named USER_ENTITY_JSON is removed, the stored entity can no longer be
 * read, so entity returns null.
 */
package com.cyvarel.ngbt.android.app.preference

import android.app.Application
import android.content.Context
import com.cyvarel.ngbt.android.app.network.entity.UserNetworkEntity
import com.cyvarel.ngbt.android.app.utils.cryptography.CryptographyPostM
import com.cyvarel.ngbt.android.app.utils.cryptography.JvmAndroidKeyStore
import com.cyvarel.ngbt.android.app.utils.json.mapper.JacksonJsonMapper
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The signed-in user is stored encrypted with a key of the key store; only the id stays plain.
 */
@RunWith(RobolectricTestRunner::class)
class EncryptedPreferenceTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun `the user entity is stored encrypted and read back, and is lost with its key`() {
        JvmAndroidKeyStore.install()
        val cryptography = CryptographyPostM(application)
        // The mapper ignores unknown properties, so stored JSON that carries extra fields still
        // reads back.
        val preference = UserPreference(application, JacksonJsonMapper(ObjectMapper().registerKotlinModule().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)), cryptography)

        preference.saveEntity(UserNetworkEntity(id = "42", firstName = "Jane", email = "jane.doe@example.com"))

        val stored = application.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE).all
        assertEquals("42", stored["USER_ID"])
        // No stored value contains the e-mail's local part, which shows the entity is not kept as
        // plain JSON.
        assertFalse(stored.values.any { it.toString().contains("jane.doe") })
        assertEquals("jane.doe@example.com", preference.email)
        assertEquals("Jane", preference.userFirstName)

        cryptography.removeKey("USER_ENTITY_JSON")
        assertNull(preference.entity)
    }
}
