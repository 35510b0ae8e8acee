package com.calrovia.ble.bean.constant;

/**
 * Concentration unit of a glucose reading, taken from bit 2 of the measurement flags.
 */
public enum BloodGlucoseMeasureUnit {
	KG_PER_L,
	MOL_PER_L
}
