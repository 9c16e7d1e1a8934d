package com.ellator.domain;

/**
 * 版本信息：title为新版本名，code为新版本号，link为下载地址，content为说明。
 * 
 */
public final class HomeData {

    public ClientInfo header = new ClientInfo();

    public String title;

    public int code;

    public String link;

    public String content;
}
