/*
 * Gathers static helpers and shared static state for the app. The UI fields (context, activity,
 * config map, language paths) start null or empty and must be assigned elsewhere before use; the
 * dp/px conversions read UIContext directly. Other helpers join values into strings, hash text to
 * uppercase MD5 hex, and derive a device id from the telephony id or a MAC address, toggling Wi-Fi
 * if needed. isFastClick keeps a shared timestamp between calls. A per-entity field-name
 * dictionary is built lazily once and cached.
 */
package com.sydara.general.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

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
import java.util.Map;
import java.util.UUID;

import org.dom4j.Element;

public class GeneralMethod {

	/// <summary>
	/// 语言及语言文件路径
	/// </summary>
	public static String Language = null;
	public static String LanguagePath = null;

	/**
	 * Safe-cast helper: returns o cast to clazz, or null when o is not an instance; a null o also
	 * yields null because isInstance(null) is false.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T as(Class<T> clazz, Object o)
	{
	    if (clazz.isInstance(o))
	        return clazz.cast(o);
	    return null;
	}

	/// <summary>
	/// 通用对象
	/// </summary>
	@SuppressLint("StaticFieldLeak")
	public static Context UIContext = null;
	
	/// <summary>
	/// 通用对象
	/// </summary>
	public static Activity UIActivity = null;
	
	/**
	 * Not initialized here, so it stays null until some caller assigns it.
	 */
	public static Map<String, Object> APPConfig ;

	public static int DipToPx(float dpValue)
	{
		// Throws if UIContext has not been set. Adding 0.5 before truncating rounds non-negative
		// results to nearest, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
		final float scale = UIContext.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int PxToDip(float pxValue)
	{
		final float scale = UIContext.getResources().getDisplayMetrics().density;
		// Inverse of DipToPx with the same rounding, e.g. 5px at density 1.5 gives 3.33 + 0.5,
		// truncated to 3.
		return (int) (pxValue / scale + 0.5f);
	}
	
	/**
	 * Time of the last click isFastClick accepted; starts at 0, so the first call is never fast.
	 */
	private static long lastClickTime;
	
	/// <summary>
    /// 实体转化字段字典
    /// </summary>
    private static Dictionary<String, String[]> _entityconvertdic = null;
	public static Dictionary<String, String[]> getEntityConvertDic() {

		// Builds the dictionary on first call only; every later call returns the same instance, so
		// changes a caller makes to it are seen by all callers.
		if (_entityconvertdic == null) {
	        _entityconvertdic = GetEntityConvertDic();
		}
		return _entityconvertdic;
	}
	
	/// <summary>
	/// 日志存储文件路径
	/// </summary>
	public static String LogPath = "";

	public static String Join(String separator, Object... objs){//拼凑字符串函数
		StringBuilder sb = new StringBuilder();
		// A null or empty argument list returns an empty string rather than throwing.
		if(objs == null || objs.length == 0) return sb.toString(); 
		int indexMax = objs.length - 1;
		for(int index =0;index < indexMax;index ++){
		sb.append(objs[index]);
		sb.append(separator);
		}
		// The last element is appended after the loop so no separator trails, e.g. Join(",", 1,
		// "a") gives "1,a"; a null element is written as "null".
		sb.append(objs[indexMax]);
		return sb.toString();
	}
	
	public static String stringJoin(String separator, String... objs){//拼凑字符串函数
		StringBuilder sb = new StringBuilder();
		if(objs == null || objs.length == 0) return sb.toString(); 
		int indexMax = objs.length - 1;
		for(int index =0;index < indexMax;index ++){
			sb.append(objs[index]);
			sb.append(separator);
		}
		sb.append(objs[indexMax]);
		return sb.toString();
	}
	
	/**
	 * Same layout as Join but for ints, e.g. intJoin("-", 1, 2, 3) gives "1-2-3".
	 */
	public static String intJoin(String separator, int... objs){//拼凑字符串函数
		StringBuilder sb = new StringBuilder();
		if(objs == null || objs.length == 0) return sb.toString(); 
		int indexMax = objs.length - 1;
		for(int index =0;index < indexMax;index ++){
			sb.append(objs[index]);
			sb.append(separator);
		}
		sb.append(objs[indexMax]);
		return sb.toString();
	}
	
	public static String byte2hex(byte[] b){  
		  
        String hs = "";  
        String stmp = "";  
        for (int n = 0; n < b.length; n++) {  
            // Masking with 0xFF maps negative bytes to 0–255, so byte -1 becomes "ff" rather than
            // a sign-extended value.
            stmp = (java.lang.Integer.toHexString(b[n] & 0xFF));  
            // Single-digit values are left-padded, e.g. 5 becomes "05", so the result is always
            // exactly two characters per byte before uppercasing.
            if (stmp.length() == 1) {  
  
                hs = hs + "0" + stmp;  
  
            } else {  
  
                hs = hs + stmp;  
  
            }  
  
        }  
  
        return hs.toUpperCase();  
  
    }  
	
	public static String ToMd5(String inputString) {  
		String md5String = "";  
        try {  
            MessageDigest alg = MessageDigest.getInstance("MD5"); // 创建一个MD5算法对象  
            // getBytes uses the platform default charset, so non-ASCII input hashes to whatever
            // bytes that charset produces.
            alg.update(inputString.getBytes());
            byte[] bt = alg.digest();// 获得密文 得到的是一个长度为16的byte类型的数组 数组大小的目的是根据哈希算法而定的  
            // A 16-byte digest becomes 32 uppercase hex characters; if MD5 is unavailable the
            // empty string is returned.
            md5String = byte2hex(bt);  
        } catch (NoSuchAlgorithmException e)  
        {     
        } 
        return md5String;
	}
	
	public static String ToMd5(String inputString, boolean firstFormat) {
		// Strips spaces and tabs and uppercases first, so "ab cd" and "ABCD" produce the same
		// hash.
		if(firstFormat)
			inputString = inputString.replaceAll(" ", "").replaceAll("\t", "").toUpperCase();
		
		return ToMd5(inputString);
	}


	public static String CreateBatchNumber() {
		// Produces a 17-digit timestamp down to milliseconds; two calls in the same millisecond
		// return the same value.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

		String batchNumber = format.format(new Date());
		return batchNumber;
	}

	/// <summary>
    /// 获取APP唯一Id
    /// </summary>
    public static String GetAppUniqueId(Context context)
    {
        // Tries sources in order: the telephony device id, then a MAC address, then toggles Wi-Fi
        // and reads the MAC again. Each found value is normalized through ToMd5(..., true), giving
        // a 32-character uppercase hex id; any exception is swallowed and the empty string is
        // returned.
        String uniqueId = "";
        try
        {
            String tmpId = null;
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            tmpId = tm.getDeviceId();
            if (tmpId != null)
            {
                uniqueId = ToMd5(tmpId, true);
                return uniqueId;
            }

            int currentapiVersion = Build.VERSION.SDK_INT;//android版本号
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			// Below API level 23 the MAC comes from WifiInfo; from 23 up it is read from the
			// network interfaces instead.
			if(currentapiVersion < 23)
            	tmpId = wifiManager.getConnectionInfo().getMacAddress();
            else 
            	tmpId = Get6MacAddress();
            if (tmpId != null && !tmpId.equals(""))
            {
                uniqueId = ToMd5(tmpId, true);
                return uniqueId;
            }

            // Switches Wi-Fi on, waits two seconds, then off again, blocking the calling thread
            // for that time.
            wifiManager.setWifiEnabled(true);
            Thread.sleep(2000);
            wifiManager.setWifiEnabled(false);

            GetAppUniqueId(context);
			if(tmpId != null && !tmpId.equals("")) {
				
			} else if (tmpId == null || tmpId.equals("")) {
				// Below API 23 this calls GetMacAddress, which itself enables Wi-Fi and waits
				// until a MAC is reported.
				if(currentapiVersion < 23)
					tmpId = GetMacAddress(wifiManager);
				else 
	            	tmpId = Get6MacAddress();
            }

            if (tmpId != null && !tmpId.equals(""))
            {
                uniqueId = ToMd5(tmpId, true);
            } else {
				GetAppUniqueId(context);
			}
        }
        catch (Exception e)
        {
        }
        return uniqueId;
    }

	private static String Get6MacAddress()throws Exception{
		String mac="";
		Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
		// Walks every interface; each one with a hardware address overwrites mac, so the last such
		// interface wins and "" is returned when none has one.
		while(interfaces.hasMoreElements()){
			NetworkInterface iF = interfaces.nextElement();
			byte[] addr=iF.getHardwareAddress();
			if(addr==null||addr.length==0){
				continue;
			}
			StringBuilder buf=new StringBuilder();
			for(byte b:addr){
				// Each byte becomes two uppercase hex digits plus a colon, e.g. bytes 0x02 and
				// 0x1A give "02:1A:" before the trailing colon is removed.
				buf.append(String.format("%02X:",b));
			}
			if(buf.length()>0){
				buf.deleteCharAt(buf.length()-1);
			}
			mac=buf.toString();
		}
		return mac;
	}

	private static String GetMacAddress(WifiManager wifiManager)throws Exception {
        WifiManager wifi = wifiManager;
        // Enables Wi-Fi and waits 1.5 seconds before reading the MAC; if it is still empty the
        // method calls itself, enabling and waiting again until a value appears.
        wifi.setWifiEnabled(true);
		Thread.sleep(1500);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
		if(macAddress == null || macAddress.equals(""))
			macAddress = GetMacAddress(wifi);

        // Each level of the repetition disables Wi-Fi as it returns.
        wifi.setWifiEnabled(false);
		return macAddress;
    }
	/// <summary>
	/// 检查List是否为空或大小为0
	/// </summary>
	/// <typeparam name="T">列表类型</typeparam>
	/// <param name="tSet">列表对象</param>
	/// <returns>bool</returns>
	public static <T> boolean IsNullOrEmpty(List<T> tSet) {
		// True for a null list as well as a list of size zero.
		return tSet == null || tSet.size() == 0 ? true : false;
	}
	
	/**
	* 判断是否快速点击 时间控制在1秒内
	*/
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();   
        long timeD = time - lastClickTime;
        // A click counts as fast only when it is strictly between 0 and 1000 ms after the last
        // accepted one; fast clicks do not update lastClickTime. With clicks at 0, 600 and 1100
        // ms, 600 is fast and 1100 is accepted because it is 1100 ms after 0.
        if ( 0 < timeD && timeD < 1000) {   
            return true;   
        }   
        lastClickTime = time;   
        return false;   
    }
    
    public static String GUID(){        
        // Returns a random UUID as 32 hex characters with the hyphens removed.
        return UUID.randomUUID().toString().replaceAll("-", "");      
    }
    
    /// <summary>
    /// 获取实体转化所需的字段字典
    /// </summary>
    private static Dictionary<String, String[]> GetEntityConvertDic()
    {
        // Maps each entity name to its ordered field names. Hashtable rejects null keys and
        // values, and putting an existing key again replaces its array.
        Dictionary<String, String[]> entityConvertDic = new Hashtable<String, String[]>();
        entityConvertDic.put("FormulaSystem", new String[] { "FormulaSystemId", "FormulaSystemName", "FormulaSystemVersion", "CreateTime" });
        entityConvertDic.put("Unit", new String[] { "UnitId", "UnitName", "UnitPrecision", "UnitRatio", "UnitType" });
        entityConvertDic.put("StandardUserUnit", new String[] { "UnitId", "UnitName", "UnitPrecision", "UnitRatio", "UnitType", "Disable", "UnitKind", "ChangedHash" });
        entityConvertDic.put("Series", new String[] { "SeriesId", "SeriesCode", "SeriesName" });
        entityConvertDic.put("Customer", new String[] { "CustomerId", "CustomerName", "Address", "City", "Zipcode", "PhoneNo", "Discount", "Email", "Remark", "ChangedHash" });
        entityConvertDic.put("Product", new String[] { "ProductId", "ProductCode", "ProductName", "Barcode" });
        entityConvertDic.put("ShopProduct", new String[] { "ProductId", "ProductOldCode", "ProductCode", "ProductName", "ProductRate", "Barcode", "ChangedHash" });
        entityConvertDic.put("SeriesProduct", new String[] { "SeriesId", "ProductId" });
        entityConvertDic.put("CustomerProduct", new String[] { "CustomerId", "ProductId" });
        entityConvertDic.put("BasePaint", new String[] { "BasePaintId", "BasePaintCode", "BasePaintName", "RGB" });
        entityConvertDic.put("ColorCard", new String[] { "ColorCardId", "ColorCardCode", "ColorCardName", "RGB", "Barcode" });
        entityConvertDic.put("FashionColorCard", new String[] { "FashionId", "ColorCardCode", "FashionName", "RecommendNo", "Remark" });
        entityConvertDic.put("CommonlyColorCard", new String[] { "Id", "ColorCardCode", "RecommendNo" });
        entityConvertDic.put("ColorHistory", new String[] { "Id", "ColorCardCode", "DispensedTime", "UsedTimes" });
        entityConvertDic.put("Colorants", new String[] { "ColorantsId", "ColorantsCode", "ColorantsName", "ColorantsPrice", "ColorantsPriceRate", "Surcharge", "ColorantsDensity", "RGB", "PaintType", "ColorantsPriority", "Remark" });
        entityConvertDic.put("AreaColorants", new String[] { "Id", "ColorantsCode", "Price", "PriceRate", "AreaCode" });
        entityConvertDic.put("ShopColorants", new String[] { "ColorantsId", "ColorantsCode", "ColorantsName", "ColorantsDensity", "ColorantsPriority", "RGB", "PaintType", "ColorantsPrice", "ColorantsPriceRate", "Surcharge", "Remark", "ColorantsKind", "ChangedHash" });
        entityConvertDic.put("Can", new String[] { "CanId", "CanName", "CanSize", "UnitId" });
        entityConvertDic.put("Prefill", new String[] { "PrefillId", "BasePaintId", "ProductId", "PrefillDensity" });
        entityConvertDic.put("PrefillCan", new String[] { "PrefillCanHash", "CanId", "PrefillId", "Percent", "Price", "PriceRate", "Surcharge", "Barcode" });
        entityConvertDic.put("AreaCanPrefill", new String[] { "Id", "PrefillCanHash", "Price", "PriceRate", "AreaCode" });
        entityConvertDic.put("ShopCanPrefill", new String[] { "PrefillCanHash", "Price", "PriceRate", "Surcharge", "ChangedHash" });
        entityConvertDic.put("CustomerFormula", new String[] { "FormulaId", "UnitId", "BasePaintId", "BasePaintUsedAmount", "ProductId", "ColorCardId", "FormulaCreateTime", "PaintType", "FormulaDiscount", "FillingVolume", "Remark", "CustomerId", "ColorantsAmountHash", "ChangedHash", "FormulaHash", "Price" });
        entityConvertDic.put("HistoryFormula", new String[] { "FormulaId", "UnitId", "BasePaintId", "BasePaintUsedAmount", "ProductId", "ColorCardId", "FormulaCreateTime", "PaintType", "FormulaDiscount", "FillingVolume", "Remark", "SeriesId", "CustomerId", "OriginalType", "ColorMixingTime", "BatchNumber", "BucketQuantity", "BucketNo", "MachineCode", "Price" });
        entityConvertDic.put("FormulaColorants", new String[] { "FormulaId", "ColorantsId", "UsedAmount", "FinalUsedAmount" });
        entityConvertDic.put("HistoryFormulaStatements", new String[] { "MachineCode", "FormulaId", "Address", "BasePaintCode", "BasePaintId", "BasePaintName", "BasePaintUsedAmount", "BatchNumber", "BucketNo", "BucketQuantity", "City", "ColorCardCode", "ColorCardId", "ColorCardName", "ColorMixingTime", "CustomerId", "CustomerName", "Email", "FillingVolume", "FormulaCreateDate", "FormulaDiscount", "OriginalType", "PaintType", "PhoneNo", "ProductCode", "ProductId", "ProductName", "Remark", "RGB", "UnitId", "UnitName", "Zipcode", "SeriesId", "SeriesCode", "SeriesName" });
        entityConvertDic.put("FormulaColorantsStatements", new String[] { "FormulaId", "ColorantsId", "ColorantsCode", "ColorantsName", "RGB", "UsedAmount", "FinalUsedAmount" });
        entityConvertDic.put("DeleteData", new String[] { "TableName", "DataId" });
        return entityConvertDic;
    }
    
	/**
	  * 判断array中是否包含相关值
	  * 
	  * @param array
	  * @param n
	  * @return
	  */
	 public static boolean Contains(int[] array, int n)
	 {
	  boolean exst=false;
	  // Linear scan that stops at the first match; a null array throws.
	  for (int i = 0; i<array.length; i++) {
	            if (array[i] == n) {
	            	exst = true;
	                break;
	            }
	        }
	  return exst;
	 }

    public static boolean Contains(String[] array, String str) {
        boolean exst = false;
        //循环查询元素值
        for (int i = 0; i < array.length; i++) {
            // Calls equals on str, so a null str throws while null array elements just compare
            // false.
            if (str.equals(array[i])) {
                exst = true;
                break;
            }
        }
        return exst;
    }
	 
	 public static String IntRGBTo0xRGB(int intRGB) {
		 // Treats the lowest byte as red, so byte order is reversed, e.g. 0x123456 gives r=0x56,
		 // g=0x34, b=0x12 and returns lowercase "563412".
		 int r = intRGB%256;
		 int g = (intRGB/256)%256;
		 int b = (intRGB/256)/256;   
		 return String.format("%02x%02x%02x", r,g,b);
	 }      
	 
	 public static double ScaleFormat(double inputValue, int newScale) {
		 // new BigDecimal(double) keeps the exact binary value, so 2.675 is really 2.67499…
		 BigDecimal b = new BigDecimal(inputValue);
		 // Rounding first to two extra places, then to newScale, turns 2.67499… into 2.6750 and
		 // then 2.68, where a single HALF_UP rounding would give 2.67.
		 b = b.setScale(newScale+2, BigDecimal.ROUND_HALF_UP);
		 b = b.setScale(newScale, BigDecimal.ROUND_HALF_UP);
		 return b.doubleValue();
	 }      
	 
	 public static int pow2(int n){
		   // Recurses n times; n of 0 or less gives 1. int overflow wraps silently: n=31 gives
		   // Integer.MIN_VALUE and n≥32 gives 0.
		   if(n<=0)
		   {
			   return 1;
		   }
		   else
		   {
			   return 2*pow2(n-1);
		   }
	 }
	 
	 public static int powm(int m, int n){
		   // Computes m to the n by n recursive multiplications, wrapping silently on int
		   // overflow; n of 0 or less gives 1.
		   if(n<=0)
		   {
			   return 1;
		   }
		   else
		   {
			   return m*powm(m,n-1);
		   }
	 }

	/// <summary>
	/// 左侧补齐字符至指定长度，超长时截去左侧多余字符
	/// </summary>
	public static String LeftFormat(char ch, int lenth, String str)
	{
		StringBuffer result = new StringBuffer();
		// A positive difference left-pads, e.g. ('0', 5, "42") gives "00042". A zero or negative
		// difference drops characters from the left, e.g. ('0', 3, "12345") gives "345".
		int cha = lenth - str.length();
		if (cha > 0)
		{
			for (int i = 0; i < cha; i++)
			{
				result.append(ch);
			}
			result.append(str);
		}
		else
		{
			result.append(str.substring(-cha));
		}
		return result.toString();
	}

	/// <summary>
	/// 供dom4j Document中的root加入多个Element
	/// </summary>
	/// <param name="root"></param>
	/// <param name="elements"></param>

	public static void AddElements(Element root, List<Element> elements) {
		// Adds the elements to root in list order.
		for (Element e : elements) {
			root.add(e);
		}
	}

	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Character 12288 becomes a plain space (32). Characters strictly between 65280 and
			// 65375 are shifted down by 65248, e.g. 65281 becomes 33.
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}if (c[i]> 65280&& c[i]< 65375)
				c[i] = (char) (c[i] - 65248);
		}
		// Builds a new string from the edited array; the input string is left unchanged.
		String returnString = new String(c);

		return returnString;
	}

}
