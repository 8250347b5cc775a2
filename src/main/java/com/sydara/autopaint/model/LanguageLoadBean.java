/*
 * Plain getter/setter bean with the same fields as the Languages table entity but no ORMLite
 * annotations, so it is not persisted itself, and it keeps every value exactly as given with no
 * date conversion.
 */
package com.sydara.autopaint.model;

public class LanguageLoadBean {
    private int LngId;
    private String ShortName;
    private String LngName;
    private String Culture;
    /**
     * A String here, while Languages.State is an int, so copying between the two needs a parse or
     * format step.
     */
    private String State;
    /**
     * Raw date text; unlike Languages, no DataTypeConvert call is made on set or get.
     */
    private String CreatedDate;
    private String SystemDate;

    public void setLngId(int lngId)
    {
        this.LngId = lngId;
    }
    public int getLngId()
    {
        return LngId;
    }

    public void setShortName(String shortName)
    {
        this.ShortName = shortName;
    }
    public String getShortName()
    {
        return ShortName;
    }

    public void setLngName(String lngName)
    {
        this.LngName = lngName;
    }
    public String getLngName()
    {
        return LngName;
    }

    public void setCulture(String culture)
    {
        this.Culture = culture;
    }
    public String getCulture()
    {
        return Culture;
    }

    public void setState(String state)
    {
        this.State = state;
    }
    public String getState()
    {
        return State;
    }

    public void setCreatedDate(String createdDate)
    {
        this.CreatedDate = createdDate;
    }
    public String getCreatedDate()
    {
        return CreatedDate;
    }

    public void setSystemDate(String systemDate)
    {
        this.SystemDate = systemDate;
    }
    public String getSystemDate()
    {
        return SystemDate;
    }
}
