/*
 * Ad list reply: a header and a raw items list of KeyValuePair entries, both created empty.
 */
package com.ellator.domain;

import java.util.ArrayList;

/**
 * 广告列表应答，元素为KeyValuePair。
 * 
 */
public final class HomeResponse {

    public ClientInfo header = new ClientInfo();

    public ArrayList items = new ArrayList();
}
