package com.ellator.domain;

/**
 * 应答头：label为respCode，code为respMsg，note为timestamp，tag为tradeId。
 * 
 */
public final class ClientInfo {

    public String label;

    public String code;

    public String note;

    public String tag;
}
