package app.messages;

import java.util.ArrayList;

/**
 * Every mutator calls k() before changing this.j. New setters should keep that order.
 */
public final class FilterRequestBuilder extends protobuf.Builder {
  private FilterRequestBuilder() {
    super(FilterRequest.DEFAULT_INSTANCE);
  }

  /**
   * The int is ignored. FilterRequest creates its builders through this constructor.
   */
  FilterRequestBuilder(int i) {
    this();
  }

  public final void addAllTags(ArrayList arrayList) {
    k();
    FilterRequest.addAllTags((FilterRequest) this.j, arrayList);
  }

  public final boolean hasName() {
    return ((FilterRequest) this.j).hasName();
  }

  public final void setTimestamp(long j) {
    k();
    FilterRequest.setTimestamp((FilterRequest) this.j, j);
  }

  public final void setRange(Config info) {
    k();
    FilterRequest.setRange((FilterRequest) this.j, info);
  }

  public final void setLimit(int i) {
    k();
    FilterRequest.setLimit((FilterRequest) this.j, i);
  }

  /**
   * Appends the literal "ALL" on each call, so calling it twice adds two entries.
   */
  public final void addAllTag() {
    k();
    FilterRequest.addAllTag((FilterRequest) this.j);
  }

  public final String getName() {
    return ((FilterRequest) this.j).getName();
  }

  public final void setOffset(int i) {
    k();
    FilterRequest.setOffset((FilterRequest) this.j, i);
  }

  public final void setName(String str) {
    k();
    FilterRequest.setName((FilterRequest) this.j, str);
  }

  public final void clearLimit() {
    k();
    FilterRequest.clearLimit((FilterRequest) this.j);
  }

  public final boolean hasLimit() {
    return ((FilterRequest) this.j).hasLimit();
  }

  public final int getLimit() {
    return ((FilterRequest) this.j).getLimit();
  }

  public final void setEnabled() {
    k();
    FilterRequest.setEnabled((FilterRequest) this.j);
  }

}
