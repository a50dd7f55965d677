package com.appbrain.core;

/**
 * Stands in for the ad SDK's owner of a delegated click.
 */
interface ClickOwner {
    void onClick();

    static void handleClick(ClickOwner owner) {
        owner.onClick();
    }
}
