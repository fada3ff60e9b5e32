/*
 * Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.api.RefreshLayout),
 * written from this app's callers: the layout as handed to the refresh/load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
