package com.cyvarel.ngbt.android.app.weight.child.update

/**
 * Action to handle looder management
 */
enum class AllurionShowState {
    /**
     * Request to connect to the Allurion
     */
    CONNECTING,

    /**
     * Request indicate that the measure is started
     */
    MEASURING,

    /**
     * Request to hide all dialog
     */
    NOTHING,

    /**
     * Request to show the current state
     */
    CURRENT;

    /**
     * Equals the ordinal, so reordering the entries changes the Int codes sent as Message.what.
     */
    val value: Int
        get() = this.ordinal

    companion object {
        @JvmStatic
        operator fun get(value: Int): AllurionShowState? {
            // Returns null for any code outside 0..3 instead of throwing.
            return values().find { it.value == value }
        }
    }
}
