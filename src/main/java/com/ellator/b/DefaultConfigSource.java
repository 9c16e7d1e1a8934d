package com.ellator.b;

import com.ellator.request.HttpPostRequest;
import com.ellator.request.RequestConfig;

/**
 * 默认的配置信息来源。
 * 
 */
public final class DefaultConfigSource implements ConfigSource {

    @Override
    public final String getSoftUpdateInfo() {
        // Both replies come from the same server address; only the second argument differs.
        return HttpPostRequest.getInstance().fetch(RequestConfig.serverUrl, "softUpdate");
    }

    @Override
    public final String getAdsInfo() {
        return HttpPostRequest.getInstance().fetch(RequestConfig.serverUrl, "ads");
    }
}
