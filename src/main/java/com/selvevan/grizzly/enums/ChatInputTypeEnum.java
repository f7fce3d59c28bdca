/*
 * Plain constants naming the chat input kinds, with no data attached.
 */
package com.selvevan.grizzly.enums;

public enum ChatInputTypeEnum {
    TEXT,
    GIPHY,
    PHRASES,
    STICKERS,
    PHOTOS,
    EMOJIS
}
