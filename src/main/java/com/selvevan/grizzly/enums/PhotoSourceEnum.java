package com.selvevan.grizzly.enums;

/**
 * Where a photo being uploaded came from; the constant name is what analytics reports.
 */
public enum PhotoSourceEnum {
    CAMERA,
    LIBRARY,
    FACEBOOK,
    INSTAGRAM
}
