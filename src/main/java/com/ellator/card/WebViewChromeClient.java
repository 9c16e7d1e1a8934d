/*
 * Grants every page's geolocation request at once. The final false argument means the grant is not
 * retained for later requests.
 */
package com.ellator.card;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * 网页的定位请求：允许，与设置中开启的定位一致。
 * 
 */
final class WebViewChromeClient extends WebChromeClient {

    WebViewChromeClient(WebViewActivity activity) {
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }
}
