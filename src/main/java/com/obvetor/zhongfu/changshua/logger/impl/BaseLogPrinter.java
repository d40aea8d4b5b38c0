/*
 * Base LogPrinter that sends each level method to Log.println with the matching priority and the
 * tag from getTag(). It also hands out rotating markers on each thread through nextMarker.
 */
package com.obvetor.zhongfu.changshua.logger.impl;

import android.util.Log;

import com.obvetor.zhongfu.changshua.logger.api.LogPrinter;

/** 
 * @Description: 日志输出打印类
 */
public abstract class BaseLogPrinter implements LogPrinter {
	/**
	 * Kept per thread, so rotation on one thread never shifts another's; it starts at 0.
	 */
	private static ThreadLocal<Integer> markerIndex = new ThreadLocal<Integer>(){
		protected Integer initialValue() {
			return 0;
		}
	};

	private static final String[] markers = new String[]{"-F-", "-E-", "-N-"};
	protected String tag = "FLog";
	protected boolean enabled = false;

	/**
	 * Resets once the index reaches 3, so calls on one thread return -F-, -E-, -N-, then -F-
	 * again.
	 */
	protected static String nextMarker() {
		if(markerIndex.get() >= markers.length) {
			markerIndex.set(0);
		}
		
		String marker = markers[markerIndex.get()];
			
		markerIndex.set(markerIndex.get()+1);
		
		return marker;
	}

	@Override
	public void debug(String... msg) {
		this.printLines(Log.DEBUG, getTag(), msg);
	}

	@Override
	public void info(String... msg) {
		this.printLines(Log.INFO, getTag(), msg);
	}
	
	@Override
	public void error(String... msg) {
		this.printLines(Log.ERROR, getTag(), msg);
	}

	@Override
	public void verbose(String... msg) {
		this.printLines(Log.VERBOSE, getTag(), msg);
	}
	
	@Override
	public void warn(String... msg) {
		this.printLines(Log.WARN, getTag(), msg);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public String getTag() {
		return this.tag;
	}

	/**
	 * Writes each non-null part as its own log entry and skips null parts, so an empty array logs
	 * nothing.
	 */
	protected void printLines(int type, String tag, String... msg) {
		for(String part : msg) {
			if(null != part) {
				Log.println(type, tag, part);
			}
		}
	}
}
