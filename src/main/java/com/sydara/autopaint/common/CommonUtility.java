/*
 * Static helpers used across the app: a lazily built table mapping entity names to ordered
 * field-name arrays, joins of arrays into delimited strings, MD5 hashing whose raw digest goes
 * through byte2hex, deep copies through Java serialization, random identifiers and batch numbers,
 * MAC address lookup, null-or-empty and membership checks, color and number formatting, and a bulk
 * add of dom4j elements. Apart from the cached table the class keeps no state of its own, so its
 * methods need no set order of calls.
 */
package com.sydara.autopaint.common;

import android.net.wifi.WifiManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import org.dom4j.Element;

public class CommonUtility {
    /**
     * Cache for getEntityConvertDic; it stays null until the first call builds it.
     */
    private static Dictionary<String, String[]> _entityconvertdic = null;

    /**
     * Builds the table on the first call and then returns that same Hashtable every time, so a
     * change a caller makes to it or to one of its arrays is seen by every later caller.
     */
    public static Dictionary<String, String[]> getEntityConvertDic(){
        if (_entityconvertdic == null){
            _entityconvertdic = GetEntityConvertDic();
        }
        return _entityconvertdic;
    }
    /**
     * 获得实体类和字段字符串数组之间的转换字典
     * */
    private static Dictionary<String, String[]> GetEntityConvertDic(){
        // Keys are entity names and values list their field names in a fixed order. The C-prefixed
        // keys repeat the field lists of their unprefixed counterparts. HColorFormulaColorants
        // instead adds ToningTimes, RealQuantity, DummyQuantity and MixTime and lacks
        // WeightPercent and ChangedHash. Hashtable rejects null keys and values, so every entry
        // must be non-null.
        Dictionary<String, String[]> entityConvertDic = new Hashtable<>();
        //region FormulaSystem
        entityConvertDic.put("FormulaSystem", new String[] { "FormulaSystemId",
                "FormulaSystemName", "FormulaSystemVersion", "CreatedTime" });
        //endregion
        //region Unit
        entityConvertDic.put("Unit", new String[] { "UnitId", "UniqueID",
                "UnitName", "UnitPrecision", "UnitRatio", "UnitType", "TransType",
                "Remark", "CreatedDate", "SystemDate" });
        //endregion
        //region Customer
        entityConvertDic.put("Customer", new String[] { "CustomerId", "UniqueID",
                "CustomerName", "Address", "City", "ZipCode", "Phone",
                "Discount", "Email", "Remark","ChangedHash",
                "CreatedDate","SystemDate","UserId","ShopId"});
        //endregion
        //region ColorantPrice
        entityConvertDic.put("ColorantPrice", new String[] { "ColorantPriceId", "ColorantUniqueID",
                "BrandCode", "ColorantCode", "ColorantPrice",
                "ColorantSellingPrice", "ColorantPriceRate", "CanSize",
                "CanName","UnitId", "UnitName","UserId","ShopId","CreatedDate",
                "SystemDate","ChangedHash"});
        //endregion
        //region Brand
        entityConvertDic.put("Brand", new String[] { "BrandId", "UniqueID",
                "BrandCode", "BrandName", "ShopId",
                "UserId", "CreatedDate", "SystemDate" });
        //endregion
        //region Brand_Translation
        entityConvertDic.put("Brand_Translation", new String[] { "TranslationId", "UniqueID", "LngId", "TranslationText",
                "CreatedDate", "SystemDate" });
        //endregion
        //region Product
        entityConvertDic.put("Product", new String[] { "ProductId",
                "UniqueID", "ProductCode", "ProductName", "CreatedDate",
                "SystemDate", "ShopId","UserId" });
        //endregion
        //region Product_Translation
        entityConvertDic.put("Product_Translation", new String[] { "TranslationId", "UniqueID", "LngId", "TranslationText",
                "CreatedDate", "SystemDate" });
        //endregion
        //region BrandProduct
        entityConvertDic.put("BrandProduct", new String[] { "BrandProductId",
                "ProductId", "BrandId" });
        //endregion
        //region Auto
        entityConvertDic.put("Auto", new String[] { "AutoId", "UniqueID",
                "MasterId", "AutoName", "RelationId",
                "CreatedDate", "SystemDate", "YearFirstUsed", "YearLastUsed" });
        //endregion
        //region Auto_Translation
        entityConvertDic.put("Auto_Translation", new String[] { "TranslationId", "UniqueID", "LngId", "TranslationText",
                "CreatedDate", "SystemDate" });
        //endregion
        //region Colorants
        entityConvertDic.put("Colorants", new String[] { "ColorantId", "UniqueID",
                "BrandId", "ColorGroupId", "ColorantCode",
                "ColorantName", "ColorantFeatures", "ColorantDensity", "RGB",
                "CreatedDate", "SystemDate", "ShopId", "UserId" });
        //endregion
        //region Colorants_Translation
        entityConvertDic.put("Colorants_Translation", new String[] { "TranslationId", "UniqueID", "LngId",
                "TranslationText","TranslationText1", "CreatedDate", "SystemDate" });
        //endregion
        //region ColorAuto
        entityConvertDic.put("ColorAuto", new String[] { "ColorAutoId",
                "AutoId", "InnerColorId", "CreatedDate",
                "SystemDate" });
        //endregion
        //region ColorDescribe
        entityConvertDic.put("ColorDescribe", new String[] { "ColorDescribeId",
                "UniqueID", "Describe", "CreatedDate",
                "SystemDate", "ShopId", "UserId" });
        //endregion
        //region ColorDescribe_Color
        entityConvertDic.put("ColorDescribe_Color", new String[] {
                "ColorDescribeColorId", "InnerColorId", "ColorDescribeId" });
        //endregion
        //region ColorDescribe_Translation
        entityConvertDic.put("ColorDescribe_Translation", new String[] { "TranslationId","UniqueID",
                "LngId","TranslationText", "CreatedDate", "SystemDate" });
        //endregion
        //region ColorFormula
        entityConvertDic.put("ColorFormula", new String[] { "ColorFormulaId",
                "InnerColorId", "FormulaId", "CreatedDate",
                "SystemDate" });
        //endregion
        //region ColorFormulaColorants
        entityConvertDic.put("ColorFormulaColorants", new String[] {
                "ColorFormulaColorantsId", "ColorFormulaId",
                "LayerNumber", "ColorantsId", "ColorantSequence", "WeightPercent","UnitId",
                "ChangedHash",
                "CreatedDate", "SystemDate" });
        //endregion
        //region CColorFormulaColorants
        entityConvertDic.put("CColorFormulaColorants", new String[] {
                "ColorFormulaColorantsId", "ColorFormulaId",
                "LayerNumber", "ColorantsId", "ColorantSequence", "WeightPercent","UnitId",
                "ChangedHash",
                "CreatedDate", "SystemDate" });
        //endregion
        //region HColorFormulaColorants
        entityConvertDic.put("HColorFormulaColorants", new String[] {
                "ColorFormulaColorantsId", "ColorFormulaId",
                "LayerNumber","ToningTimes", "ColorantsId", "ColorantSequence", "RealQuantity","DummyQuantity","UnitId",
                "MixTime",
                "CreatedDate", "SystemDate"});
        //endregion
        //region ColorGroup
        entityConvertDic.put("ColorGroup", new String[] { "ColorGroupId",
                "UniqueID", "ColorGroupName", "CreatedDate",
                "SystemDate", "ShopId", "UserId" });
        //endregion
        //region ColorGroup_Color
        entityConvertDic.put("ColorGroup_Color", new String[] {
                "ColorGroupColorId", "ColorGroupId", "InnerColorId",
                "CreatedDate", "SystemDate" });
        //endregion
        //region ColorGroup_Translation
        entityConvertDic.put("ColorGroup_Translation", new String[] { "TranslationId","UniqueID",
                "LngId","TranslationText", "CreatedDate", "SystemDate" });
        //endregion
        //region ColorType
        entityConvertDic.put("ColorType", new String[] { "ColorTypeId",
                "UniqueID", "ColorTypeName", "CreatedDate",
                "SystemDate","ShopId", "UserId"});
        //endregion
        //region ColorType_Translation
        entityConvertDic.put("ColorType_Translation", new String[] { "TranslationId","UniqueID",
                "LngId","TranslationText", "CreatedDate", "SystemDate" });
        //endregion
        //region DerivateColor
        entityConvertDic.put("DerivateColor", new String[] { "DerivateColorId",
                "InnerParentColorCode", "InnerColorId", "RelationsId",
                "CreatedDate", "SystemDate" });
        //endregion
        //region  CDerivateColor
        entityConvertDic.put("CDerivateColor", new String[] { "DerivateColorId",
                "InnerParentColorCode", "InnerColorId", "RelationsId",
                "CreatedDate", "SystemDate" });
        //endregion
        //region Formula
        entityConvertDic.put("Formula", new String[] { "FormulaId",
                "ProductId", "FormulaVersion", "FormulaVersionDate",
                "ChangedHash", "CreatedDate", "SystemDate" });
        //endregion
        //region CFormula
        entityConvertDic.put("CFormula", new String[] { "FormulaId",
                "ProductId", "FormulaVersion", "FormulaVersionDate",
                "ChangedHash", "CreatedDate", "SystemDate" });
        //endregion
        //region InnerColor
        entityConvertDic.put("InnerColor", new String[] { "InnerColorId",
                "UniqueID", "ColorCode", "RGB", "YearFirstUsed",
                "YearLastUsed", "ColorTypeId", "CustomerId",
                "RelationId", "State", "ShopId", "UserId",
                "ChangedHash", "CreatedDate", "SystemDate" });
        //endregion
        //region CInnerColor
        entityConvertDic.put("CInnerColor", new String[] { "InnerColorId",
                "UniqueID", "ColorCode", "RGB", "YearFirstUsed",
                "YearLastUsed", "ColorTypeId", "CustomerId",
                "RelationId","State", "ShopId", "UserId",
                "ChangedHash", "CreatedDate", "SystemDate" });
        //endregion
        //region LayDescribe
        entityConvertDic.put("LayDescribe", new String[] { "LayDescribeId",
                "UniqueID", "Describe", "ShopId", "UserId",
                "CreatedDate", "SystemDate" });
        //endregion
        //region LayDescribe_ColorFormula
        entityConvertDic.put("LayDescribe_ColorFormula", new String[] { "Id", "ColorFormulaId",
                "LayNumber", "LayDescribeId", "CreatedDate", "SystemDate" });
        //endregion
        //region LayDescribe_Translation
        entityConvertDic.put("LayDescribe_Translation", new String[] { "TranslationId","UniqueID",
                "LngId", "TranslationText","CreatedDate", "SystemDate" });
        //endregion
        //region Relations
        entityConvertDic.put("Relations", new String[] { "RelationsId",
                "UniqueID", "RelationsName", "RelationsTypeId",
                "CreatedDate", "SystemDate" });
        //endregion
        //region RelationsType
        entityConvertDic.put("RelationsType", new String[] { "RelationsTypeId",
                "RelationsTypeCode", "RelationsTypeName", "CreatedDate",
                "SystemDate" });
        //endregion
        //region StandardCode
        entityConvertDic.put("StandardCode", new String[] { "StandardCodeId",
                "UniqueID", "StandardCode","CreatedDate",
                "SystemDate","ShopId", "UserId"});
        //endregion
        //region StandardCode_Color
        entityConvertDic.put("StandardCode_Color", new String[] { "StandardCodeColorId",
                "InnerColorId","StandardCodeId", "CreatedDate",
                "SystemDate" });
        //endregion
        //region DeleteData
        entityConvertDic.put("DeleteData", new String[] { "TableName",
                "DataId"});
        //endregion
        //region HistoryFormula
        entityConvertDic.put("HistoryFormula", new String[] { "HistoryFormulaId",
                "FormulaType","Brand", "Product", "Auto", "Manufacture", "ColorCode", "ColorDescription",
                "FormulaLayer", "FormulaVersion","DispensingAmount", "UnitName", "DispensingTime"});
        //endregion

        return entityConvertDic;
    }
    /**
     * Checked cast: returns o as T when it is an instance of clazz, otherwise null; a null o also
     * gives null because isInstance(null) is false.
     */
    public static <T> T as(Class<T> clazz,Object o){
        if (clazz.isInstance(o)) {
            return clazz.cast(o);
        }
        return null;
    }
    /**
     * 用分隔符连接数组元素后的字符串
     * */
    public static String Join(String separator,Object...objs) {
        // Appends every element but the last, each followed by the separator, then the last alone,
        // so no separator trails. For example Join(",", 1, "a", null) gives "1,a,null", since a
        // null element or separator is appended as the text null.
        StringBuilder sb=new StringBuilder();
        // A null or empty array gives an empty string; this check also keeps indexMax from
        // becoming -1.
        if (objs == null || objs.length == 0)
            return sb.toString();
        int indexMax = objs.length - 1;
        for (int index=0;index<indexMax;index++) {
            sb.append(objs[index]);
            sb.append(separator);
        }
        sb.append(objs[indexMax]);
        return sb.toString();
    }
    //字符串数组的连接
    public static String stringJoin(String separator,String...objs) {
        // Same algorithm as Join, limited to String elements; stringJoin("-", "x") returns "x"
        // with no separator.
        StringBuilder sb=new StringBuilder();
        if (objs == null || objs.length == 0)
            return sb.toString();
        int indexMax = objs.length - 1;
        for (int index=0;index<indexMax;index++) {
            sb.append(objs[index]);
            sb.append(separator);
        }
        sb.append(objs[indexMax]);
        return sb.toString();
    }
    //整数数组的连接
    public static  String intJoin(String separator,int...objs) {
        // Same algorithm as Join for primitive ints, so intJoin(",", 1, 2, 3) gives "1,2,3"
        // without boxing the values.
        StringBuilder sb=new StringBuilder();
        if (objs == null || objs.length == 0)
            return sb.toString();
        int indexMax = objs.length - 1;
        for (int index=0;index<indexMax;index++) {
            sb.append(objs[index]);
            sb.append(separator);
        }
        sb.append(objs[indexMax]);
        return sb.toString();
    }

    /**
     * 二进制数组转换为十六进制字符串
     * @param b byte数组
     * @return String 大写十六进制字符串，每个Byte占两位
     */
    public static String byte2hex(byte[] b) {
        String stmp = "";
        String hs = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes ff rather
            // than ffffffff. A one-digit result, such as a for 10, is padded to 0a, so every byte
            // yields exactly two characters.
            stmp = Integer.toHexString(b[n] & 0xFF);
            if(stmp.length()==1)
                hs = hs + "0" + stmp;
            else
                hs = hs + stmp;
        }
        // Uppercasing happens once at the end. A null array throws NullPointerException at
        // b.length, and an empty array gives an empty string.
        return hs.toUpperCase();
    }
    /**
     *  把字符串转化为MD5串
     * */
    public static String ToMd5(String inputString) {
        // Stays empty and is returned as is when the MD5 algorithm is unavailable, because that
        // exception is caught and dropped; otherwise the result is 32 uppercase hex characters.
        String md5String = "";
        MessageDigest alg;
        try {
            alg = MessageDigest.getInstance ("MD5");
            // getBytes uses the platform default charset, so the same text can hash differently
            // where that charset differs; a null input throws NullPointerException here.
            alg.update(inputString.getBytes());

            byte[] digest = alg.digest();
            md5String = byte2hex(digest);
        } catch (NoSuchAlgorithmException e) {
        }
        return md5String;
    }
    public static String ToMd5(String inputString, boolean firstFormat) {
        // Normalizing removes every space and tab and uppercases the rest, so "a b" and "AB" give
        // the same digest; other whitespace, such as newlines, is kept.
        if (firstFormat){
            inputString = inputString.replaceAll(" ", "").replaceAll("\t", "").toUpperCase();
        }
        return ToMd5(inputString);
    }

    /**
     *  克隆复杂类
     * */
    @SuppressWarnings("unchecked")
    public static <T>T DeepClone(T obj) {
        // The object graph is written to an in-memory stream and read back, which creates new
        // instances throughout. Every reachable object must be Serializable or the write fails. A
        // null obj round-trips to null.
        T copyT=obj;
        try {
            // 将对象写到流里
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // 从流里读出来
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            copyT=(T) ois.readObject();
        } catch (Exception e) {
            Log.i("CommonUtilityDebug", "CommonUtilityDebug-->"+e.getMessage());
            // the original is no copy: handing it back would let the caller change it
            throw new IllegalArgumentException(e);
        }
        return copyT;
    }
    /**
     *  随机生成全局唯一标志符，算法
     * */
    public static String GUID() {
        // A random UUID with its four hyphens removed, giving 32 lowercase hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     *  通过网络接口获取Mac地址
     * */
    private static String Get6MacAddress()  throws Exception {
        // Scans every network interface and keeps the hardware address of the last one that has a
        // non-empty address; the result is empty when none has one.
        String mac = "";
        for (Enumeration<NetworkInterface> interfaces = NetworkInterface
                .getNetworkInterfaces(); interfaces.hasMoreElements();) {
            final NetworkInterface netInterface = interfaces.nextElement();
            final byte[] addr = netInterface.getHardwareAddress();
            if(addr != null && addr.length != 0) {
                final StringBuilder buf = new StringBuilder();
                for (byte b : addr) {
                    // %02X prints each byte as two uppercase hex digits, with negative bytes shown
                    // as their unsigned value, and each pair is followed by a colon. Bytes 0 and
                    // 26 become "00:1A:", and the next step drops the trailing colon.
                    buf.append(String.format("%02X:", b));
                }
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);
                mac = buf.toString();
            }
        }
        return mac;
    }
    /**
     *  获取手机Mac地址
     * */
    private static String GetMacAddress(WifiManager wifiManager) throws Exception {
        // Turns Wi-Fi on and waits 1.5 seconds before reading the address, then turns Wi-Fi off
        // again, so Wi-Fi ends disabled whatever its state was before the call.
        String macAddress = "";
        wifiManager.setWifiEnabled(true);
        Thread.sleep(1500);
        macAddress = wifiManager.getConnectionInfo().getMacAddress();
        // A null or empty reading starts a nested call that repeats the enable, wait and read
        // steps; each nesting level turns Wi-Fi off as it returns.
        if (macAddress == null || macAddress.equals("")){
            macAddress = GetMacAddress(wifiManager);
        }
        wifiManager.setWifiEnabled(false);
        return macAddress;
    }

    /**
     *  判断str为空或是""
     * */
    public static boolean IsNullOrEmpty(String str){
        // Only null and the zero-length string count as empty; a string of spaces does not.
        boolean fact = str == null || str.equals("");
        return  fact;
    }

    /**
     *  判断是否为空或list.size为0
     * */
    public static <T> boolean IsNullOrEmpty(List<T> tSet){
        // A list that holds only null elements still counts as non-empty.
        boolean fact = tSet == null || tSet.size() == 0;
        return  fact;
    }

    /**
     *  判断码数组中要素是否存在
     * */
    public static boolean Contains(int[] array,int n){
        boolean exst=false;
        // Linear scan that stops at the first match; a null array throws NullPointerException.
        for (int i=0;i<array.length;i++){
            if(array[i]==n){
                exst=true;
                break;
            }
        }
        return exst;
    }
    /**
     *  判断码数组中要素是否存在
     * */
    public static boolean Contains(String[] array,String str){
        boolean exst=false;
        for (int i=0;i<array.length;i++){
            // Calling equals on str lets the array hold null elements, but a null str throws
            // NullPointerException once the array has any element.
            if(str.equals(array[i])){
                exst=true;
                break;
            }
        }
        return exst;
    }
    /**
     *  创建配方批次号
     * */
    public static String CreateBatchNumber(){
        // The pattern yields 17 digits: the four-digit year, then month, day, hour, minute and
        // second at two digits each, then three digits of milliseconds, all in the default time
        // zone. Two calls in the same millisecond give the same number.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String batchNumber = format.format(new Date());
        return batchNumber;
    }
    /**
     *  十进制转化为0xRRGGBB
     * */
    public static String IntRGBTo0xRGB(int intRGB){
        // The lowest byte of intRGB is taken as red and the highest as blue, so 255 gives ff0000
        // and 65536 gives 000001. The result has no 0x prefix and uses lowercase digits. Values
        // above 16777215 push b past 255 and lengthen the string; for example 16777216 gives
        // 000100.
        int r = intRGB % 256;
        int g = (intRGB / 256) % 256;
        int b = (intRGB / 256) / 256;
        return String.format("%02x%02x%02x", r, g, b);
    }
    /**Double 保留几位小数*/
    public static double ScaleFormat(double inputValue, int newScale){
        // valueOf goes through Double.toString, so 2.675 is rounded from the decimal 2.675 and
        // becomes 2.68 at scale 2. HALF_UP rounds ties away from zero, so -2.5 at scale 0 gives
        // -3. A negative newScale rounds left of the decimal point, so 1250 at -2 gives 1300.
        BigDecimal bigDec = BigDecimal.valueOf(inputValue);
        return bigDec.setScale(newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**计算2的n次方*/
    public static int pow2(int n) {
        // Recursive: each level doubles the result of the level below, so pow2(3) = 2*2*2*1 = 8,
        // and any n of zero or less returns 1. int overflow wraps, so pow2(31) is -2147483648 and
        // pow2(32) is 0.
        int result = 1;
        if (n > 0){
            result = 2 * pow2(n-1);
        }
        return result;
    }

    /**
     * Recursive power of m to the n, e.g. powm(3, 4) = 3*3*3*3*1 = 81. Any n of zero or less
     * returns 1, even when m is 0, and results past the int range wrap.
     */
    public static int powm(int m,int n) {
        int result = 1;
        if (n > 0){
            result = m * powm(m, n - 1);
        }
        return result;
    }

    /**
     *  按需左对齐输入的字符串
     * */
    public static String LeftFormat(char ch,int lenth,String str){
        StringBuffer result=new StringBuffer();
        // cha is how many characters str falls short of lenth; a positive value means padding on
        // the left with ch, so ('0', 5, "42") gives 00042.
        int cha=lenth-str.length();
        if(cha>0) {
            for (int i = 0; i < cha; i++) {
                result.append(ch);
            }
            result.append(str);
        }
        else{
            // When str is as long as lenth or longer, its leading characters are cut so the last
            // lenth remain, e.g. ('0', 2, "1234") gives 34. A negative lenth makes the start index
            // exceed the length, and substring then throws.
            result.append(str.substring(-cha));
        }
        return result.toString();
    }

    /**
     * 批量添加元素
     */
    public static void  AddElements(Element root,List<Element> elements){
        // Adds each element to root in list order; a null list throws NullPointerException.
        for (Element e : elements){
            root.add(e);
        }
    }
}
