/*
 * Carries one customer's account values through plain getters and setters that do no checks.
 * balance is a boxed Double, so it stays null until set, while the other fields default to zero or
 * false. The setter for isMonth is named setMonth.
 */
package com.prilalia.model;

public class CustomerBean {

	private String userId;
	private boolean isMonth;
	private long enddate;
	private Double balance;
	private int monthlyValidityDays;

	public int getMonthlyValidityDays()
	{
		return monthlyValidityDays;
	}
	public void setMonthlyValidityDays(int monthlyValidityDays)
	{
		this.monthlyValidityDays = monthlyValidityDays;
	}
	
	public String getUserId()
	{
		return userId;
	}
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public boolean isMonth()
	{
		return isMonth;
	}
	public void setMonth(boolean isMonth)
	{
		this.isMonth = isMonth;
	}
	public long getEnddate()
	{
		return enddate;
	}
	public void setEnddate(long enddate)
	{
		this.enddate = enddate;
	}
	public Double getBalance()
	{
		return balance;
	}
	public void setBalance(Double balance)
	{
		this.balance = balance;
	}
}
