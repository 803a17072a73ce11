/*
 * Carries one user account's profile, roles, access list, status, dates and password fields as a
 * plain serializable bean, passed through UserDetailManager remote calls such as createUserMEJB
 * and updateUserMEJB. Names are kept in two sets, Thai and English, each with a first and last
 * name. Fields start null, or 0 for extendDate, until a setter runs, and no getter or setter
 * checks or converts its value.
 */
package com.obbera.model;

import java.util.Vector;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members; adding or
 * removing a member breaks deserialization unless both ends of a remote call hold the same class.
 */
public class UserM implements  java.io.Serializable {
	/**
	 * Single-letter codes kept as constants; nothing in this class compares a field against them,
	 * so which fields hold them is up to callers.
	 */
	public static final String ENABLE = "E";
	public static final String DISABLE = "D";
	public static final String YES = "Y";
	public static final String NO = "N";
	
	private String userName;
	private String description;
	/**
	 * roles and access are raw Vectors with no declared element type; their getters return the
	 * stored Vector itself, so adding to it changes this UserM.
	 */
	private Vector roles;
	private String region;
	private String department;
	private String thaiFirstName;
	private String thaiLastName;
	private String engFirstName;
	private String engLastName;
	private String position;
	private String telephone;
	private String fax;
	private String mobilePhone;
	private String status;
	private String jobDescription;
	private String createdBy;
	private java.sql.Date createdDate;
	/**
	 * expiredDate and expireDateOfPassword are two separate dates, and extendDate is a plain int,
	 * not a date.
	 */
	private java.sql.Date expiredDate;
	private java.sql.Date expireDateOfPassword;
	private int extendDate;
	/**
	 * password and rePassword are stored side by side exactly as given; nothing in this bean
	 * compares them, so any match check lies with the caller.
	 */
	private String password;
	private String rePassword;
	private Vector access;
	private String adminStatus;
	
	public String getCreatedBy() {
		return createdBy;
	}
	public java.sql.Date getCreatedDate() {
		return createdDate;
	}
	public String getDepartment() {
		return department;
	}
	public String getDescription() {
		return description;
	}
	public String getEngFirstName() {
		return engFirstName;
	}
	public String getEngLastName() {
		return engLastName;
	}
	public java.sql.Date getExpireDateOfPassword() {
		return expireDateOfPassword;
	}
	public java.sql.Date getExpiredDate() {
		return expiredDate;
	}
	public int getExtendDate() {
		return extendDate;
	}
	public String getFax() {
		return fax;
	}
	public String getJobDescription() {
		return jobDescription;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getPosition() {
		return position;
	}
	public String getRegion() {
		return region;
	}
	public Vector getRoles() {
		return roles;
	}
	public String getStatus() {
		return status;
	}
	public String getTelephone() {
		return telephone;
	}
	public String getThaiFirstName() {
		return thaiFirstName;
	}
	public String getThaiLastName() {
		return thaiLastName;
	}
	public String getUserName() {
		return userName;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public void setCreatedDate(java.sql.Date createdDate) {
		this.createdDate = createdDate;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setEngFirstName(String engFirstName) {
		this.engFirstName = engFirstName;
	}
	public void setEngLastName(String engLastName) {
		this.engLastName = engLastName;
	}
	public void setExpireDateOfPassword(java.sql.Date expireDateOfPassword) {
		this.expireDateOfPassword = expireDateOfPassword;
	}
	public void setExpiredDate(java.sql.Date expiredDate) {
		this.expiredDate = expiredDate;
	}
	public void setExtendDate(int extendDate) {
		this.extendDate = extendDate;
	}
	public void setFax(String fax) {
		this.fax = fax;
	}
	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	/**
	 * Stores the caller's Vector reference, not a copy, so later changes the caller makes to it
	 * show up here too.
	 */
	public void setRoles(Vector roles) {
		this.roles = roles;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public void setThaiFirstName(String thaiFirstName) {
		this.thaiFirstName = thaiFirstName;
	}
	public void setThaiLastName(String thaiLastName) {
		this.thaiLastName = thaiLastName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getPassword() {
		return password;
	}
	public String getRePassword() {
		return rePassword;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setRePassword(String rePassword) {
		this.rePassword = rePassword;
	}
	
	public Vector getAccess() {
		return access;
	}
	public void setAccess(Vector access) {
		this.access = access;
	}
	public String getAdminStatus() {
		return adminStatus;
	}
	public void setAdminStatus(String adminStatus) {
		this.adminStatus = adminStatus;
	}
	
}
