package com.obvetor.zhongfu.changshua.logger.api;

/** 
 * @Description: 日志加密的接口
 */
public interface LogCipher {
	/** 
	 * 解密方法 
	 * @param content 解密前的内容
	 * @return 解密后的内容
	 * @throws Exception 
	 */
	String decrypt(String content) throws Exception;
	
	/** 
	 * 加密方法 
	 * @param src 加密前的内容
	 * @return 加密后的内容
	 * @throws Exception 
	 */
	String encrypt(String src) throws Exception;

	/**
	 * 获取加密KEY
	 * @return 加密KEY
     */
	String getKey();
}
