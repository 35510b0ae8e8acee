// Stand-in for MPAndroidChart v3.1.0: Description, a chart's caption (no text is set by the code, so none is drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
