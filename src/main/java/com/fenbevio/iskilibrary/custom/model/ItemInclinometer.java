package com.fenbevio.iskilibrary.custom.model;

/**
 * An inclinometer that shows the slope from the device's sensors.
 */
public class ItemInclinometer extends Item {
}
