/*
 * Local view of the key bean, giving callers in the same container its id, name and counter call.
 */
package com.belrano.ejb.key;

import java.math.BigDecimal;

import javax.ejb.EJBLocalObject;

public interface GenerateIAMKeyLocal extends EJBLocalObject {
	
	  public BigDecimal getId();
	  public void setId(BigDecimal id);
	  public String getName();
	  public void setName(String name);
	  public BigDecimal getNextKeyAfterIncrementingBy(int i);
	  
}
