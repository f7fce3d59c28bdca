package com.selvevan.grizzly.entity;

/**
 * Actions offered on a long-pressed chat message.
 */
public enum MessageOption {
    SAVE_PHRASE,
    COPY_TO_CLIPBOARD,
    DELETE,
    REPORT
}
