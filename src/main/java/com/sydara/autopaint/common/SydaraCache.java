/*
 * Holds a process-wide map of cached lists keyed by string, and Get, Add, SetCache and both
 * GetCache overloads run under one static ReentrantLock. GetAndSetCache reads through Get and, on
 * a miss, runs the supplied function and stores its result through Add, while SetCache stores a
 * caller's list directly. Only non-empty lists are stored and a key already present is never
 * overwritten, so replacing a value needs DeleteCache first.
 */
package com.sydara.autopaint.common;

import com.sydara.autopaint.model.enums.FormulaMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import propel.core.functional.Predicates;

public final class SydaraCache<T> {
	
	//region 字段
	private static Lock instanceLock = new ReentrantLock();
	private static HashMap<String, Object> cacheMap = new HashMap<String, Object>();
	//endregion
	
	//region 缓存泛型
	
	/**
	 * 获得或者设置缓存
	 * @param cacheKey 缓存key
	 * @param tFunc 动作
	 * @return 返回值
	 * @throws Exception 
	 */
	public static <T> T GetAndSetCache(String cacheKey,ListFunction<T> tFunc) throws Exception
	{
		// The lock is released between Get and Add, so concurrent callers on a miss may each run
		// tFunc, and Add keeps whichever result lands first; a null or empty result is not stored,
		// so tFunc runs again next time.
		T Return=SydaraCache.Get(cacheKey);
		if(Return==null)
		{
			Return=tFunc.apply();
			SydaraCache.Add(cacheKey, Return);
		}
		return Return;
	}
	
	/**
	 * 设置缓存
	 * @param cacheKey 缓存key
	 * @param cData 缓存內容
	 */
	public static <T> void SetCache(String cacheKey,List<T> cData)
	{
		instanceLock.lock();
		try
		{
			if(cacheMap != null && !cacheMap.containsKey(cacheKey))
			{
				// The caller's list object itself is stored, so later changes to that list show in
				// the cache.
				if(cData != null && cData.size()>0)
				{
					cacheMap.put(cacheKey, cData);
				}
			}
		}
		catch(Exception e)
		{

		}
		finally
		{
			instanceLock.unlock();
		}
	}
	
	/**
	 * 获得缓存內容
	 * @param cacheKey 缓存key
	 * @param predicate 谓语
	 * @return 返回值
	 */
	public static <T> List<T> GetCache(String cacheKey,Predicates.Predicate1<T> predicate)
	{
		List<T> Return=new ArrayList<T>();
		instanceLock.lock();
		try
		{
			if(cacheMap != null )
			{		
				Class<List> objclass=List.class;
				Object tCacheContent=cacheMap.get(cacheKey);
				if(objclass.isInstance(tCacheContent))
				{
					// A null predicate, a missing key or a non-list value all yield an empty list;
					// matching elements pass through CommonUtility.DeepClone before being
					// returned.
					if(predicate != null)
					{
						for(Object tData :(List<T>)tCacheContent)
						{
							boolean isAdd=predicate.evaluate((T)tData);
							if(isAdd)
							{
								Return.add((T)CommonUtility.DeepClone(tData));
							}
						}
					}
				}
			}	
		}
		catch(Exception e)
		{		
		}
		finally
		{
			instanceLock.unlock();
		}		
		return Return;
	}	
	
	/**
	 * 移出缓存內容
	 */
	public static void DeleteCache(String cacheKey)
	{
		SydaraCache.Delete(cacheKey);
	}
	
	private static <T> T Get(String cacheKey)
	{
		T Return=null;
		instanceLock.lock();
		try
		{			
			if(cacheMap != null )
			{		
				if(cacheMap.keySet().contains(cacheKey))
				{
					Class<List> objclass=List.class;
					Object tCacheContent=cacheMap.get(cacheKey);
					if(objclass.isInstance(tCacheContent))
					{
						List<T> tSet=new ArrayList<T>();
						for(Object data :(List<T>)tCacheContent)
						{
							tSet.add((T)CommonUtility.DeepClone(data));
						}
						Return=(T)tSet;
					}
					else
					{
						Return=(T)tCacheContent;
					}
					// The list built above, or the non-list value, goes through DeepClone once
					// more before it is returned.
					Return=CommonUtility.DeepClone(Return);
				}	
			}	
		}
		catch(Exception e)
		{		
		}
		finally
		{
			instanceLock.unlock();
		}
		return Return;
	}
	
	public static <T> T GetCache(String cacheKey)
	{
		T Return=null;
		instanceLock.lock();
		try
		{			
			if(cacheMap != null )
			{		
				if(cacheMap.keySet().contains(cacheKey))
				{
					Class<List> objclass=List.class;
					Object tCacheContent=cacheMap.get(cacheKey);
					if(objclass.isInstance(tCacheContent))
					{
						List<T> tSet=new ArrayList<T>();
						for(Object data :(List<T>)tCacheContent)
						{
							// Unlike Get, elements are added as stored, so the list is new but its
							// elements are the cached objects themselves.
							tSet.add((T)data);
						}
						Return=(T)tSet;
					}
					else
					{
						Return=(T)tCacheContent;
					}
				}	
			}	
		}
		catch(Exception e)
		{		
		}
		finally
		{
			instanceLock.unlock();
		}
		return Return;
	}




	
	private static void Add(String cacheKey, Object cValue) 
	{
		instanceLock.lock();
		try
		{	
			if(!cacheMap.containsKey(cacheKey))
			{
				// The cast to List throws for any other value type; the catch swallows it and
				// nothing is stored.
				if(cValue != null && ((List<?>) cValue).size()>0)
				{
					List<Object> tSet=new ArrayList<Object>();
					for(Object tData : (List<?>)cValue)
					{
						tSet.add(CommonUtility.DeepClone(tData));
					}						
					cacheMap.put(cacheKey,tSet);
				}
			}
		}
		catch(Exception e)
		{
		
		}
		finally
		{
			instanceLock.unlock();
		}
	}
	
	private static void Delete(String cacheKey) 
	{
		if(!cacheMap.keySet().contains(cacheKey))
		{
			return;
		}
		else
		{
			cacheMap.remove(cacheKey);
		}						
	}	
	//endregion

	/** 
	 * 按公式模式释放缓存，目前各模式均未做处理
	 * @param formulaMode 公式模式
	 */
	public static void DeleteCache(FormulaMode formulaMode)
	{
		switch(formulaMode)
		{
			case StandardFormula:
				break;
			case CustomerFormula:
				break;
			case DispensedFormula:
				break;
			case UserData:
				break;
			default:
				break;
		}
	}

}
