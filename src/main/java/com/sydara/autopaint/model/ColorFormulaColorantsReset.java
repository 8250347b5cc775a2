/*
 * Maps one row of ColorFormulaColorantsReset through ORMLite. ColorFormulaId and ColorantsId are
 * plain int columns, ColorantSequence, ToningTimes, PToningTimes, LayerNumber and UnitId are ints,
 * and DummyQuantity and RealQuantity are held as text rather than numbers.
 */
package com.sydara.autopaint.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "ColorFormulaColorantsReset")
public class ColorFormulaColorantsReset extends BaseDaoEnabled<ColorFormulaColorantsReset, Integer> {
    @DatabaseField(id=true)
    public int ColorFormulaColorantsResetId;
    @DatabaseField
    public int ColorFormulaId;
    @DatabaseField
    public int ColorantsId;
    @DatabaseField
    public int ColorantSequence;
    @DatabaseField
    public int ToningTimes;
    @DatabaseField
    public int LayerNumber;
    @DatabaseField
    public int UnitId;
    @DatabaseField
    public String DummyQuantity;
    @DatabaseField
    public String RealQuantity;
    @DatabaseField
    private String MixTime;
    @DatabaseField
    public int PToningTimes;

    /**
     * Stores the given Date as MixTime text through DataTypeConvert; despite the parameter name,
     * no system date is touched.
     */
    public void setMixTime(Date systemDate){
        MixTime=DataTypeConvert.dateToString(systemDate);
    }

    public Date getMixTime(){
        return DataTypeConvert.stringToDate(MixTime);
    }
}
