/* Stand-in for BRVAH 2.x's MultiItemEntity (com.chad.library 2.x, JitPack-only): an item that
 * tells a multi-type adapter which layout type it is. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
