/*
 * Fixes two RegexUtils behaviours. A search counts as a barcode only when it is all digits;
 * letters, a space or null make it false. getFileExtensionSubstring keeps a URL up to and
 * including the given extension and drops the query string after it.
 */
package com.cyvarel.ngbt.android.app.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegexUtilsTest {

  @Test
  fun `only a query of digits alone is searched as a barcode`() {
    assertTrue(RegexUtils.isBarcodeSearchQuery("0123456789012"))
    assertFalse(RegexUtils.isBarcodeSearchQuery("12a"))
    assertFalse(RegexUtils.isBarcodeSearchQuery("12 3"))
    assertFalse(RegexUtils.isBarcodeSearchQuery(null))
  }

  @Test
  fun `a file url is cut after its extension when a query string follows`() {
    assertEquals("a/b.pdf", RegexUtils.getFileExtensionSubstring("a/b.pdf?x=1", ".pdf"))
    // The dot in ".pdf" is matched literally: "bxpdf" is not taken as ending in ".pdf", so the
    // result is null.
    assertNull(RegexUtils.getFileExtensionSubstring("a/bxpdf?x=1", ".pdf"))
  }
}
