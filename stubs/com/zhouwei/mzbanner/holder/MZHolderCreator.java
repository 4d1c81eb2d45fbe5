package com.zhouwei.mzbanner.holder;

/**
 * Stand-in for the banner library's holder factory (the library is not served): one holder a page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
