/*
 * Serializable pair of a language code and an update time, both plain strings.
 */
package com.sydara.autopaint.model;

import java.io.Serializable;

public class LngDataParam implements Serializable{
    public String LngCode;
    public String UpdateTime;
}
