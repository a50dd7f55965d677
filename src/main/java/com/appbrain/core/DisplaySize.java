package com.appbrain.core;

/**
 * A display size with its orientation.
 * 
 */
public final class DisplaySize {
  /**
   * The orientation of this size.
   */
  public final int orientation;
  /**
   * An array containing the dimensions of the size. Index 0 is the width,
   * index 1 is the height.
   */
  public final int[] dimensions;

  DisplaySize(LayoutSpec layout) {
    dimensions = new int[] { layout.width, layout.height };
    LayoutSpec.readGap(layout);
    // Width and height are copied before validation; orientation is read from margin only after
    // readGap returns.
    orientation = layout.margin;
  }
}
