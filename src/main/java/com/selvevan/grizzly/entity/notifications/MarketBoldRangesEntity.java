package com.selvevan.grizzly.entity.notifications;

/**
 * A range of a market notification's text shown in bold; nothing reads its bounds yet.
 */
public class MarketBoldRangesEntity {
}
