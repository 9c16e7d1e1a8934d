/*
 * Holds the header fields shared by server replies, all kept as strings.
 */
package com.ellator.domain;

/**
 * 应答头。
 * 
 */
public final class ClientInfo {

    public String respCode;

    public String respMsg;

    public String timestamp;

    public String tradeId;
}
