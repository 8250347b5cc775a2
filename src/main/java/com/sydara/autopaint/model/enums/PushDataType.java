package com.sydara.autopaint.model.enums;

/**
 * 推送数据类型
 */
public enum PushDataType {
	// <summary>
	/// 配置文件推送
	/// </summary>
	ConfigurationProposal(1),
	// <summary>
	/// 共享配方推送
	/// </summary>
	SharedFormulas(2),
	// <summary>
	/// 用户权限
	/// </summary>
	ClientPurviewProposal(3),
	// <summary>
	/// 标签推送
	/// </summary>
	Label(4),
	// <summary>
	/// 消息推送
	/// </summary>
	Information(5),
	// <summary>
	/// 计划任务
	/// </summary>
	ScheduledTaskProposal(6),
	/// <summary>
	/// 广告信息
	/// </summary>
	Advertisement(7),
	/// <summary>
	/// 成分价格
	/// </summary>
	ColorantPrice(8),
	// <summary>
	/// VOC 表
	/// </summary>
	VOC(9);

	private int _value;

	private PushDataType(int value) {
		_value = value;
	}

	public int value() {
		return _value;
	}

	/**
	 * Codes 1 to 9 follow declaration order, so value is ordinal plus 1. The value 0 and unknown
	 * codes return null, so callers must check before switching on the result.
	 */
	public static PushDataType valueof(int value) {
		PushDataType fm = null;
		switch (value) {
		case 1:
			fm = PushDataType.ConfigurationProposal;
			break;
		case 2:
			fm = PushDataType.SharedFormulas;
			break;
		case 3:
			fm = PushDataType.ClientPurviewProposal;
			break;
		case 4:
			fm = PushDataType.Label;
			break;
		case 5:
			fm = PushDataType.Information;
			break;
		case 6:
			fm = PushDataType.ScheduledTaskProposal;
			break;
		case 7:
			fm = PushDataType.Advertisement;
			break;
		case 8:
			fm = PushDataType.ColorantPrice;
			break;
		case 9:
			fm = PushDataType.VOC;
			break;
		}
		return fm;
	}
}
