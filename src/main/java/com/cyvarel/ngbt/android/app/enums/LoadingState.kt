package com.cyvarel.ngbt.android.app.enums

/**
 * State of a load: [Loading] while it runs, [Loaded] when the data has arrived.
 */
sealed class LoadingState
