/*
 * Two plain constants with no fields or behaviour of their own.
 */
package app.dialog;

/**
 * The latest date a date picker allows: any date, or a birthday of legal age.
 */
public enum DateFilterType {
    NONE,
    LEGAL_AGE
}
