/*
 * Checks UnitConvert's amount and price conversions between units, and LanguageLocal's writing and
 * reading of numbers. unit builds a Unit from a name, type, ratio and precision. tearDown puts "."
 * back as the decimal point, because the second test changes that setting and it outlasts the
 * test.
 */
package com.sydara.autopaint.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sydara.autopaint.model.Unit;

import org.junit.After;
import org.junit.Test;

public class UnitConvertTest {
    private static Unit unit(String name, int type, double ratio, int precision) {
        Unit unit = new Unit();
        unit.UnitName = name;
        unit.UnitType = type;
        unit.UnitRatio = ratio;
        unit.UnitPrecision = precision;
        return unit;
    }

    @After
    public void tearDown() {
        LanguageLocal.SetCurrentDot(".");
    }

    @Test
    public void amountsAndPricesConvertBetweenUnits() {
        // A type 0 unit with ratio 1000 and a type 1 unit with ratio 1. The expected values show
        // type 1 amounts scaled by the third argument, for example 100 to 120 with 1.2.
        Unit litre = unit("L", 0, 1000, 3);
        Unit gram = unit("g", 1, 1, 1);

        assertEquals(1.5, UnitConvert.AmountBaseToUnit(1500, litre, 1.2), 0);
        assertEquals(120.0, UnitConvert.AmountBaseToUnit(100, gram, 1.2), 0);
        assertEquals(100.0, UnitConvert.AmountUnitToBase(120, gram, 1.2), 0);
        // 1.5 L is 1500 base, and 1500 base is expected as 1800 g.
        assertEquals(1800.0, UnitConvert.AmountUnitConvert(1.5, litre, gram, 1.2), 0);
        // Two type 0 units with the same ratio leave the amount unchanged.
        assertEquals(0.5, UnitConvert.AmountUnitConvert(0.5, litre, unit("l", 0, 1000, 3), 1.2), 0);
        // The ML conversion is expected to give -1 for the type 1 unit.
        assertEquals(-1, UnitConvert.AmountUnitConvertForML(10, gram), 0);
        // A price of 30 per litre is 30 / 1000 = 0.03 per base amount.
        assertEquals(0.03, UnitConvert.PriceUnitConvertToBase(30, litre, 1.2), 0);
        assertEquals(30.0, UnitConvert.PriceBaseConvertToUnit(0.03, litre, 1.2), 0);
        // a unit whose precision rounds one unit's base amount, or one base amount, to 0 still converts the price
        assertEquals(30.0, UnitConvert.PriceBaseConvertToUnit(0.03, unit("L", 0, 1000, 2), 1.2), 0);
        // A ratio of 0.001 turns a price of 30 per unit into 30000 per base amount.
        assertEquals(30000.0, UnitConvert.PriceUnitConvertToBase(30, unit("uL", 0, 0.001, 2), 1.2), 0);
    }

    @Test
    public void numbersAreWrittenAndReadWithTheUsersDecimalPoint() {
        LanguageLocal.SetCurrentDot(",");

        // Rounded to two digits, with the comma as the decimal point.
        assertEquals("1234,57", LanguageLocal.ConvertDoubleToStringWithCurent(1234.5678, 2));
        assertEquals(0.25, LanguageLocal.ConvertStringToDoubleWithCurent("0,25"), 0);
        // the invariant form keeps "." and drops trailing zeros unless digits are asked for
        assertEquals("2.5", LanguageLocal.ConvertDoubleToStringWithEn(2.50, -1));
        // 3.25 to one digit is expected to round up to "3.3".
        assertEquals("3.3", LanguageLocal.ConvertDoubleToStringWithEn(3.25, 1));
        assertEquals("100", LanguageLocal.ConvertDoubleToStringWithEn(100.0));
        assertEquals(1.24, LanguageLocal.ConvertStringToDoubleWithEn("1.235", 2), 0);
        // Text with two decimal points must be rejected.
        assertThrows(NumberFormatException.class, () -> LanguageLocal.ConvertStringToDoubleWithCurent("1,2,5"));
        assertThrows(NumberFormatException.class, () -> LanguageLocal.ConvertStringToDoubleWithEn("abc", 2));
    }
}
