/*
 * Serializable value holder with no logic, carrying an integer type, an Android Context, an
 * assembly name, a user code, and a translation language plus a boolean IsTranslate flag.
 */
package com.sydara.autopaint.model;

import android.content.Context;

import java.io.Serializable;

public class AuthModel implements Serializable {

    private static final long serialVersionUID = 7425257751113997894L;

    public int Type;

    public Context DbContext;

    public String DataAccessAssembly;

    public int UserUniqueCode;

    public String TranslateLanguage;

    public boolean IsTranslate;
}
