/*
 * Lists the welcome screen states that WelcomeActivity switches its buttons on.
 */
package com.selvevan.grizzly.activity;

enum WelcomeState {
    INITIAL,
    SIGN_IN,
    SIGN_UP
}
