package com.appbrain.core;

/**
 * The rendering sizes that will be used in different situations.
 * 
 */
public final class AdSizes {
  /**
   * Each size stays null until its setter runs; setters accept null and keep the passed object
   * rather than a copy.
   */
  DisplaySize small;
  DisplaySize medium;
  DisplaySize large;
  DisplaySize xlarge;

  AdSizes() {
  }

  /**
   * Sets the small rendering size.
   */
  public final void setSmall(DisplaySize size) {
    this.small = size;
  }

  /**
   * Sets the medium rendering size.
   */
  public final void setMedium(DisplaySize size) {
    this.medium = size;
  }

  /**
   * Sets the large rendering size.
   */
  public final void setLarge(DisplaySize size) {
    this.large = size;
  }

  /**
   * Sets the extra large rendering size.
   */
  public final void setXLarge(DisplaySize size) {
    this.xlarge = size;
  }

}
