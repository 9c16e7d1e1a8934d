/*
 * Version reply: a header plus the offered version name, numeric version code, download address
 * and description.
 */
package com.ellator.domain;

/**
 * 版本信息。
 * 
 */
public final class HomeData {

    public ClientInfo header = new ClientInfo();

    public String newVersion;

    public int newVersionCode;

    public String downloadUrl;

    public String desc;
}
