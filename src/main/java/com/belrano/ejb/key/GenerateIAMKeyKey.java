package com.belrano.ejb.key;

import java.io.Serializable;

/**
 * This class is used as the PrimaryKey class for the tablename entity bean.
 *
 */
public class GenerateIAMKeyKey implements Serializable {
  static final long serialVersionUID = 3206093459760846163L;
    public String name;
  /**
   * Create an empty key
   */
  public GenerateIAMKeyKey() { }
  
  public GenerateIAMKeyKey(String name) { this.name = name; }


  /**
   * name must be non-null: equals and hashCode call it directly and throw NullPointerException
   * otherwise.
   */
  public boolean equals(Object otherKey) {
    if (otherKey instanceof GenerateIAMKeyKey) {
    	GenerateIAMKeyKey o = (GenerateIAMKeyKey) otherKey;
      return (this.name.equals(o.name) );
    }
    return false;
  }

  public int hashCode() {
    return name.hashCode() ;
  }
}
