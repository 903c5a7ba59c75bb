/*
 * Plain holder for a package name and two int codes, pageType and source. Each value is set and
 * read only through its accessor, with no checks on the values.
 */
package com.study.vascular.persistence.bean;

public class SportHealthMsg {

  private String packageName;
  private int pageType;
  private int source;

  public SportHealthMsg() {
  }

  public String getPackageName() {
    return packageName;
  }

  public int getPageType() {
    return pageType;
  }

  public int getSource() {
    return source;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setPageType(int pageType) {
    this.pageType = pageType;
  }

  public void setSource(int source) {
    this.source = source;
  }
}
