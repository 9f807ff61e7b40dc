/*
 * Adds a float relative position to the fields every Item carries.
 */
package com.fenbevio.iskilibrary.custom.model;

public class AccessKeyView extends Item {

	private float relativePosition;
	public float getRelativePosition() {
		return relativePosition;
	}


}
