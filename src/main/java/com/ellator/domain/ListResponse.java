/*
 * Menu list wrapper whose raw items list holds MenuBean entries and starts out empty.
 */
package com.ellator.domain;

import java.util.ArrayList;

/**
 * 菜单列表，元素为MenuBean。
 * 
 */
public final class ListResponse {

    public ArrayList items = new ArrayList();
}
