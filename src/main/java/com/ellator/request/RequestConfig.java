/*
 * Holds the service address in a mutable static field, which TestServer overwrites before requests
 * run.
 */
package com.ellator.request;

/**
 * 服务器配置。默认指向本机的内容服务器（stubs/中的替身）。
 * 
 */
public final class RequestConfig {

    public static String serverUrl = "http://localhost:8088/service";
}
