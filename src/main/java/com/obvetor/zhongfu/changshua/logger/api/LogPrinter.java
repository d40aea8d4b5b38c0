package com.obvetor.zhongfu.changshua.logger.api;

/** 
 * @Description: 日志输出的接口
 */
public interface LogPrinter {
	/** 
	 * 输出Debug
	 * @param msg 待输出的内容
	 */
	void debug(String...msg);
	
	/** 
	 * 输出Error
	 * @param msg 待输出的内容
	 */
	void error(String...msg);
	
	/** 
	 * 输出Info
	 * @param msg 待输出的内容
	 */
	void info(String...msg);
	
	/** 
	 * 输出Verbose
	 * @param msg 待输出的内容
	 */
	void verbose(String...msg);
	
	/** 
	 * 输出Warn
	 * @param msg 待输出的内容
	 */
	void warn(String...msg);
	
	/** 
	 * 输出JSON
	 * @param msg 待输出的内容
	 */
	void json(String...msg) throws Exception;
	
	/** 
	 * 输出XML
	 * @param msg 待输出的内容
	 */
	void xml(String...msg) throws Exception;
	
	/** 
	 * 设置可是能状态
	 * @param enabled 可是能状态
	 */
	void setEnabled(boolean enabled);
}
