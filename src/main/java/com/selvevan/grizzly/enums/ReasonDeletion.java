package com.selvevan.grizzly.enums;

import Y9.c_2;

/**
 * Deletion reasons read from lowercase JSON names.
 */
public enum ReasonDeletion {
    @c_2("spammer")
    SPAMMER,

    @c_2("escort")
    ESCORT,

    @c_2("admin")
    ADMIN,

    @c_2("user")
    USER,

    @c_2("underage")
    UNDERAGE;
}
