/*
 * Two plain constants naming onboarding pages, with no data attached.
 */
package com.selvevan.grizzly.enums;

public enum OnboardingPageEnum {
    PHOTO,
    LOCATION,
}
