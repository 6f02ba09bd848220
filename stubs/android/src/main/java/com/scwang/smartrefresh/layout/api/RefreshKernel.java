// Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the kernel handle that leads back to its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
