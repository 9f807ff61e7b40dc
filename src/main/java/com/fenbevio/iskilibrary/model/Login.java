package com.fenbevio.iskilibrary.model;

/**
 * Marks a dispatch as one that needs the user to log in first.
 */
public class Login {
}
