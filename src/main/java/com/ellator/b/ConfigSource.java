package com.ellator.b;

/**
 * 配置信息来源。
 * 
 */
public interface ConfigSource {

    /** 获取软件升级信息 */
    String getSoftUpdateInfo();

    /** 获取广告信息 */
    String getAdsInfo();
}
