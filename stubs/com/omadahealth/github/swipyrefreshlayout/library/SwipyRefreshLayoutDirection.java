// Stand-in for SwipyRefreshLayout's SwipyRefreshLayoutDirection (com.omadahealth.github:swipy, not served).
package com.omadahealth.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    TOP,
    BOTTOM,
    BOTH
}
