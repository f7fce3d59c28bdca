package com.selvevan.grizzly.entity;

/**
 * How the server rates the account; BAD blocks likes and messages until the photo is verified.
 */
public enum AccountBehaviorType {
    GOOD,
    BAD
}
