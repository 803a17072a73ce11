/*
 * Container-managed entity bean holding a named BigDecimal counter. The container supplies the
 * abstract id and name accessors, and callers advance the counter through
 * getNextKeyAfterIncrementingBy.
 */
package com.belrano.ejb.key;

import java.math.BigDecimal;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class GenerateIAMKeyBean implements EntityBean {

	  private EntityContext myEntityCtx;
	  public void setEntityContext(EntityContext ctx) {
	    myEntityCtx = ctx;
	  }
	    
	  public EntityContext getEntityContext(){
		return myEntityCtx;}
	  
	  public void unsetEntityContext() {
	    myEntityCtx = null;
	  }
	  /**
	   * Returns null, as container-managed persistence requires; the container builds the primary
	   * key from the name set here.
	   */
	  public GenerateIAMKeyKey ejbCreate(String name) throws CreateException {
		  setName(name);  
		  return null;
	  }
	  public void ejbPostCreate(String name) throws CreateException {}
	  public void ejbActivate() { }
	  public void ejbLoad() { }
	  public void ejbPassivate() { }
	  public void ejbRemove() throws RemoveException { }
	  public void ejbStore() { }
	    
	  public abstract BigDecimal getId();
	  public abstract void setId(BigDecimal id);
	  public abstract String getName();
	  public abstract void setName(String name);
	  public BigDecimal getNextKeyAfterIncrementingBy(int size) 
	  {
	    // The id is read as an int, increased and stored back, so id 100 with size 5 becomes 105
	    // and 105 is returned.
	    setId(new BigDecimal(Integer.toString(getId().intValue()+size)));
	    return getId();
	  }

}
