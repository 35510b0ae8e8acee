package com.cyvarel.ngbt.android.app.network.entity

import java.io.Serializable

/**
 * Base of the entities the server sends and the app passes between its screens.
 */
abstract class BaseEntity : Serializable
