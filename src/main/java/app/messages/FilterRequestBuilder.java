/*
 * Builds a FilterRequest by forwarding each mutator to the matching static helper on
 * FilterRequest, applied to the instance held by the protobuf.Builder base. Getters read that
 * instance directly, without copying.
 */
package app.messages;

import java.util.ArrayList;

/**
 * Every mutator calls copyOnWrite() before changing this.instance. New setters keep that order.
 */
public final class FilterRequestBuilder extends protobuf.Builder {
  private FilterRequestBuilder() {
    super(FilterRequest.DEFAULT_INSTANCE);
  }

  /**
   * The int argument is ignored. This constructor lets FilterRequest's dynamicMethod create a
   * builder, because the no-argument constructor is private.
   */
  FilterRequestBuilder(int i) {
    this();
  }

  public final void addAllTags(ArrayList arrayList) {
    copyOnWrite();
    FilterRequest.addAllTags((FilterRequest) this.instance, arrayList);
  }

  public final boolean hasName() {
    return ((FilterRequest) this.instance).hasName();
  }

  public final void setTimestamp(long j) {
    copyOnWrite();
    FilterRequest.setTimestamp((FilterRequest) this.instance, j);
  }

  public final void setRange(Config info) {
    copyOnWrite();
    FilterRequest.setRange((FilterRequest) this.instance, info);
  }

  public final void setLimit(int i) {
    copyOnWrite();
    FilterRequest.setLimit((FilterRequest) this.instance, i);
  }

  /**
   * Adds one "ALL" tag per call, so two calls add two.
   */
  public final void addAllTag() {
    copyOnWrite();
    FilterRequest.addAllTag((FilterRequest) this.instance);
  }

  public final String getName() {
    return ((FilterRequest) this.instance).getName();
  }

  public final void setOffset(int i) {
    copyOnWrite();
    FilterRequest.setOffset((FilterRequest) this.instance, i);
  }

  /**
   * A null name throws NullPointerException from FilterRequest.setName after copyOnWrite has
   * already run.
   */
  public final void setName(String str) {
    copyOnWrite();
    FilterRequest.setName((FilterRequest) this.instance, str);
  }

  /**
   * Unlike setLimit(0), this leaves hasLimit false, so field 6 is not written.
   */
  public final void clearLimit() {
    copyOnWrite();
    FilterRequest.clearLimit((FilterRequest) this.instance);
  }

  public final boolean hasLimit() {
    return ((FilterRequest) this.instance).hasLimit();
  }

  public final int getLimit() {
    return ((FilterRequest) this.instance).getLimit();
  }

  public final void setEnabled() {
    copyOnWrite();
    FilterRequest.setEnabled((FilterRequest) this.instance);
  }

}
