/*
 * Tab callbacks keyed by position: a yes or no check, then a notice.
 */
package com.galvafen.tab.callback;

/**
 * Asked before a chosen tab is shown, and told when a tab is shown.
 */
public interface TabChooseListener {
    void onTabSelected(int position);

    boolean canSelectTab(int position);
}
