package com.selvevan.grizzly.entity;

/**
 * One entry of the tutorial "videos" list; nothing reads its fields yet.
 */
public class TutorialEntity {
}
