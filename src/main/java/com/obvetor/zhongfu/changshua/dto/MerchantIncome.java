/*
 * Holds one merchant's onboarding record as a mutable bean: ids, partner and agent ids, statuses,
 * contact fields and a list of MerchantIncomeItem entries for machines. It can be built empty and
 * filled through setters, or filled all at once by the fourteen-argument constructor. Fields have
 * no access modifier, so any class in this package can read and write them directly without the
 * accessors.
 */
package com.obvetor.zhongfu.changshua.dto;

import java.util.List;

public class MerchantIncome {

	/**
	 * Assigns every field from its argument. Twelve of the parameters are Strings, so a swapped
	 * argument still compiles; callers must keep the exact order (status third, other fourth,
	 * machineId seventh). A null argument replaces the empty-string default, and machines stores
	 * the given list reference itself.
	 */
	public MerchantIncome(Long id,String copartnerId,String status,String other,String merchantName,String returnMsg,String machineId,String incomingStatus,String agentId,String merFullName,String merMobile,List<MerchantIncomeItem> machines,String merchantType,String repeateRegister) {
		super();
		this.id = id;
		this.copartnerId = copartnerId;
		this.status = status;
		this.other = other;
		this.merchantName = merchantName;
		this.returnMsg = returnMsg;
		this.machineId = machineId;
		this.incomingStatus = incomingStatus;
		this.agentId = agentId;
		this.merFullName = merFullName;
		this.merMobile = merMobile;
		this.machines = machines;
		this.merchantType = merchantType;
		this.repeateRegister = repeateRegister;
	}

	String status="";//商户进件状态

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getCopartnerId() {
		return copartnerId;
	}

	public void setCopartnerId(String copartnerId) {
		this.copartnerId = copartnerId;
	}

	public String getMachineId() {
		return machineId;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
	public String getIncomingStatus() {
		return incomingStatus;
	}

	public void setIncomingStatus(String incomingStatus) {
		this.incomingStatus = incomingStatus;
	}
	String other = "";//套餐
	String merchantName="";//商家名称

	String returnMsg ="";//返回信息
	String machineId = "";//机具编号

	String incomingStatus="";//进件状态

	String agentId = "";

	String merFullName = "";

	String merMobile = "";

	/**
	 * Starts null rather than an empty list, so getMachines on a bean from the no-arg constructor
	 * returns null; callers that iterate it must check first.
	 */
	List<MerchantIncomeItem> machines =null;


	public String getMerMobile() {
		return merMobile;
	}

	public void setMerMobile(String merMobile) {
		this.merMobile = merMobile;
	}
	public List<MerchantIncomeItem> getMachines() {
		return machines;
	}

	public void setMachines(List<MerchantIncomeItem> machines) {
		this.machines = machines;
	}

	public String getMerFullName() {
		return merFullName;
	}

	public void setMerFullName(String merFullName) {
		this.merFullName = merFullName;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * id and copartnerId have no initializer, unlike most String fields here, so they stay null
	 * until set.
	 */
	Long id;

	String copartnerId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}


	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
	public void setStatus(String status) {
		this.status = status;
	}


	String merchantType="";//商户类型 1 普通 2 间联
	String repeateRegister="";//是否重复注册 0 不重复 1 重复

	public String getRepeateRegister() {
		return repeateRegister;
	}

	public void setRepeateRegister(String repeateRegister) {
		this.repeateRegister = repeateRegister;
	}
	/**
	 * Leaves each field at its initializer: empty strings for most text fields, and null for id,
	 * copartnerId and machines.
	 */
	public MerchantIncome() {
		super();



	}

	public String getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(String merchantType) {
		this.merchantType = merchantType;
	}


}
