/*
 * One search item ordered by its equence string: compareTo compares the strings lexicographically,
 * so "10" sorts before "9", and a null equence on either side throws NullPointerException.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class SearchItemBean implements Serializable, Comparable<SearchItemBean> {
    private static final long serialVersionUID = 1L;
    public String name;
    public String equence;
    public String isShow;
    public int itemType;
    public int tag;
    
    @Override
    public int compareTo(SearchItemBean o) {
        int i = this.equence.compareTo(o.equence);
		return i;
	}
	@Override
    public String toString() {
        return "SearchItemBean [name=" + name + ", equence=" + equence
                + ", isShow=" + isShow + ", itemType=" + itemType + "]";
    }
}
