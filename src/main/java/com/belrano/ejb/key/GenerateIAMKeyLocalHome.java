/*
 * Local home that creates a key bean under a name, or finds one by a GenerateIAMKeyKey wrapping
 * that name.
 */
package com.belrano.ejb.key;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface GenerateIAMKeyLocalHome extends EJBLocalHome {

	  public GenerateIAMKeyLocal create(String name) throws CreateException;
	  public GenerateIAMKeyLocal findByPrimaryKey(GenerateIAMKeyKey name) 
	  	throws FinderException;
	  
}
