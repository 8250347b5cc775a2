package com.sydara.autopaint.common;

import com.sydara.autopaint.model.Unit;

import java.math.BigDecimal;

/**
 * 单位换算
 */
public final class UnitConvert {

	/**
	 * 毫升的单位ID
	 */
	private static final String unit_ML="";
	
	/**
	 * 基准量按基准精度(3位小数)取整
	 * @param amount 量
	 * @return 基准量
	 */
	public static double AmountBaseByPrecison(double amount)
	{
		return UnitConvert.DecimalFormat(amount, 3);
	}
	
	//region 量
	
	/**
	 * 基准量转换成指定单位
	 * @param baseAmount 基准量
	 * @param unitmodel 单位
	 * @param baseDensity 基准密度
	 * @return 指定单位量
	 */
	public static double AmountBaseToUnit(double baseAmount,Unit unitmodel, double baseDensity
    )
	{
		if(unit_ML.equals(unitmodel.UnitId))
		{
			return DecimalFormat(baseAmount,3);
		}
		else
		{
			double AmontTemp=0;
			double unit_ratio=unitmodel.UnitRatio;//单位数
			int unit_type=unitmodel.UnitType;//单位类型
			int unit_precision=unitmodel.UnitPrecision;//目标精度
			if(unit_type==0)
			{
				AmontTemp=baseAmount*1/unit_ratio;
			}
			else
			{
				AmontTemp=baseAmount*baseDensity/unit_ratio;//基准量*密度后除以单位数
			}
			return DecimalFormat(AmontTemp,unit_precision);
		}
	}

	/**
	 * 指定单位量转换成基准量
	 * @param amount 指定单位量
	 * @param unitmodel 指定单位
	 * @param density 指定单位密度
	 * @return 基准量
	 */
	public static double AmountUnitToBase(double amount,Unit unitmodel, double density)
	{
		if(unit_ML.equals(unitmodel.UnitId))
		{
			return DecimalFormat(amount,3);
		}
		else
		{
			double AmontTemp=0;
			double unit_ratio=unitmodel.UnitRatio;//单位数
			int unit_type=unitmodel.UnitType;//单位类型
			int unit_precision=unitmodel.UnitPrecision;//目标精度
			if(unit_type==0)
			{
				AmontTemp=amount*unit_ratio/1;
			}
			else
			{
				AmontTemp=amount*unit_ratio/density;//乘以单位数后除以密度
			}
			return UnitConvert.DecimalFormat(AmontTemp, unit_precision);
		}
	}
	
	/**
	 * 基准量转换成指定单位 返回值不限制精度,保留原始数据经度
	 * @param baseAmount 基准量
	 * @param unitmodel 单位
	 * @param baseDensity 基准密度
	 * @return 指定单位量
	 */
	public static double AmountBaseToUnitNoRound(double baseAmount,Unit unitmodel, double baseDensity)
	{
		double Return=baseAmount;

		double AmountTemp=0;
		double unit_ratio=unitmodel.UnitRatio;
		int unit_type=unitmodel.UnitType;

		if(unit_type == 0)
		{
			AmountTemp=baseAmount*1/unit_ratio;
		}
		else
		{
			AmountTemp=baseAmount*baseDensity/unit_ratio;
		}
		Return=AmountTemp;

		return Return;
	}
	
	/**
	 * 指定单位量转换成基准量 返回值不限制精度,保留原始数据经度
	 * @param amount 指定单位量
	 * @param unitmodel 指定单位
	 * @param density 指定单位密度
	 * @return 基准量
	 */
	public static double AmountUnitToBaseNoRound(double amount,Unit unitmodel, double density)
	{
		double Return=amount;

		double AmountTemp=0;
		double unit_ratio=unitmodel.UnitRatio;
		int unit_type=unitmodel.UnitType;
		if(unit_type == 0)
		{
			AmountTemp=amount*unit_ratio/1;
		}
		else
		{
			AmountTemp=amount*unit_ratio/density;
		}
		Return=AmountTemp;

		return Return;
	}

	/**
	 * 指定单位重新定义精度
	 * @param amount 量
	 * @param unitModel 单位
	 * @return 指定单位量
	 */
	public static double AmountByPrecison(double amount, Unit unitModel)
	{		
		int unit_precision=unitModel.UnitPrecision;
		return DecimalFormat(amount, unit_precision);
	}
	
	/**
	 * 指定单位量转换成指定单位量
	 * @param amount 量
	 * @param unitsource 原单位
	 * @param unittarget 目标单位
	 * @return 目标单位量
	 */
	public static double AmountUnitConvert(double amount,Unit unitsource,Unit unittarget,double density)
	{
        double AmontTemp=amount;
        double unit_ratio_s=unitsource.UnitRatio;
        if(unitsource.UnitName.equalsIgnoreCase(unittarget.UnitName))
        {
        	return DecimalFormat(amount, unitsource.UnitPrecision);
        }
        else
        {
        	int unit_type_s=unitsource.UnitType;
            double unit_ratio_r=unittarget.UnitRatio;
            int unit_type_r=unittarget.UnitType;
            int unit_precison_r=unittarget.UnitPrecision;
            if(unit_type_s==unit_type_r)
            {
                AmontTemp=amount*unit_ratio_s/unit_ratio_r;
                return DecimalFormat(AmontTemp,unit_precison_r);
            }
            else
            {
            	double tTempmount=amount*unit_ratio_s;
            	if(unit_type_s == 1)
            	{
            		tTempmount=(amount*unit_ratio_s)/density;
            	}
            	
            	if(unit_type_r == 1)
            	{
            		return DecimalFormat((tTempmount*density)/unit_ratio_r,unit_precison_r);
            	}
            	else
            	{
            		return DecimalFormat(tTempmount/unit_ratio_r,unit_precison_r);
            	}
            }
        }
    }
  
    //endregion

	
	//region 独立方法 - 转毫升量

    /** 
     * 体积转换成毫升量（仅支持体积，其他单位返回-1）
     * @param amount 量
     * @param unitmodel 体积单位
     * @return 毫升量
     */
    public static double AmountUnitConvertForML(double amount,Unit unitmodel)
    {
    	double kRounder=-1;
        double AmontTemp=0;
        double unit_ratio=unitmodel.UnitRatio;
        int unit_type=unitmodel.UnitType;
        if(unit_type==0)
        {
            AmontTemp=amount*unit_ratio/1;
            kRounder=AmontTemp;
        }
        return kRounder;
    }
	  
    //endregion
    
    //region 独立方法 - 单价转换
    
    /**
     * 指定单位价格 转换成基准单位价格
     * @param price 价格
     * @param unitmodel 指定单位
     * @param density 密度
     * @return
     */
    public static double PriceUnitConvertToBase(double price,Unit unitmodel, double density)
    {
    	double Return=0;
    	
    	double unitamount=AmountUnitToBaseNoRound(1, unitmodel, density);
    	Return=UnitConvert.DecimalFormat(price / unitamount, 6);
		return Return;
    }

    public static double PriceUnitConvertToBaseNoRound(double price,Unit unitmodel, double density)
    {
        double Return=0;

        double unitamount=AmountUnitToBaseNoRound(1, unitmodel, density);
        Return=price/unitamount;
        return Return;
    }
    
    /**
     * 基准单位价格 转换成指定单位价格
     * @param price 基准单位价格
     * @param unitmodel 指定单位
     * @param density 密度
     * @return
     */
    public static double PriceBaseConvertToUnit(double price,Unit unitmodel, double density)
    {
    	double Return=0;
    	
    	double unitamount=AmountBaseToUnitNoRound(1, unitmodel, density);
    	Return=UnitConvert.DecimalFormat(price / unitamount, 6);
    	return Return;
    }

    public static double PriceBaseConvertToUnitNoRound(double price,Unit unitmodel, double density)
    {
        double Return=0;

        double unitamount=AmountBaseToUnitNoRound(1, unitmodel, density);
        Return=UnitConvert.DecimalFormat(price / unitamount, 6);
        return Return;
    }
    //endregion 
    
    /**
     * 精度控制
     * @param value 值
     * @param precison 精度
     * @return 控制后值
     */
    private static double DecimalFormat(double value,int precison)
    {
    	BigDecimal bd=new BigDecimal(value);
    	return bd.setScale(precison,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
