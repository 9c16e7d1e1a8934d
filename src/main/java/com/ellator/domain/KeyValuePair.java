/*
 * A plain string pair. The ad test hashes value as an image address to name its cache file.
 */
package com.ellator.domain;

/**
 * 键值对。
 * 
 */
public final class KeyValuePair {

    public String key;

    public String value;
}
