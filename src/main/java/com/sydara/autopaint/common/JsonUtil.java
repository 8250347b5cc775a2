package com.sydara.autopaint.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;

public class JsonUtil {

	/**
	 * 将Object 转换成json格式的string字符串
	 * 
	 * @param obj
	 * @return json格式的string字符串
	 */
	public static String toJson(Object obj) {
		return JSON.toJSONString(obj);
	}

	/**
	 * Same as toJson(Object), but the output is indented across lines.
	 */
	public static String dump(Object obj) {
		return JSON.toJSONString(obj, SerializerFeature.PrettyFormat);
	}

	/**
	 * 将Object 转换成json格式的string字符串，始终关闭引用检测
	 * 
	 * @param obj
	 * @param disableCircularReferenceDetect
	 *            未使用
	 * @return json格式的string字符串
	 */
	public static String toJson(Object obj,
			boolean disableCircularReferenceDetect) {
		// Repeated references are written in full rather than as $ref markers, so a cyclic object
		// graph cannot be serialized here.
		return JSON.toJSONString(obj,
				SerializerFeature.DisableCircularReferenceDetect);
	}

	/**
	 * 将Object 转换成json格式的string字符串
	 * 
	 * @param obj
	 * @param features
	 * @return json格式的string字符串
	 */
	public static String toJson(Object obj, SerializerFeature... features) {
		return JSON.toJSONString(obj, features);
	}

	/**
	 * 将Json类型的字符串数据转化为Bean类
	 * 
	 * @param str
	 *            Json类型的字符串数据
	 * @param t
	 *            所要转化的Bean类
	 * @return 实体Bean
	 */
	public static <T> T fromJson(String str, Class<?> t) {
		// Unchecked cast: T must match t, or the ClassCastException surfaces at the caller's
		// assignment.
		return (T) JSON.parseObject(str, t);
	}

	/**
	 * 将Json类型的字符串数据转化为Bean类的集合
	 * 
	 * @param str
	 *            Json类型的字符串数据
	 * @param t
	 *            所要转化的Bean类
	 * @return 实体Bean的集合
	 */
	public static <T> List<T> fromJsonList(String str, Class<?> t) {
		// Same unchecked cast for the list elements; a mismatch only surfaces when an element is
		// read.
		return (List<T>) JSON.parseArray(str, t);
	}

}
