package com;

/**
 * One calculation kept in the history table.
 */
public class HistoryItem extends LovePair {
}
