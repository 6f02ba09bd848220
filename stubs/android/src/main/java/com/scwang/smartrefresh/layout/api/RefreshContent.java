// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): type of a content wrapper; this stand-in tracks its content itself, so the interface only names the type (nothing calls members on it).
package com.scwang.smartrefresh.layout.api;

public interface RefreshContent {
}
