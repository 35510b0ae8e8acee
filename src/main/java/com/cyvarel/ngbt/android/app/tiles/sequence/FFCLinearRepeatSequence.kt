package com.cyvarel.ngbt.android.app.tiles.sequence

class FFCLinearRepeatSequence : LinearRepeatSequence() {

    override fun getSchemeSequence(schemeKeys: List<String>, tileKeys: List<String>): List<String> {
        // Repeat over all schemes except the last one
        val keys = schemeKeys.toMutableList()
        // Throws on an empty key list; with the three theme keys this leaves SCHEME_A and
        // SCHEME_B.
        keys.removeAt(keys.lastIndex)
        return super.getSchemeSequence(keys, tileKeys)
    }
}
