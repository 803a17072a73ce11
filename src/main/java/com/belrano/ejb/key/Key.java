package com.belrano.ejb.key;

import java.io.Serializable;

/**
 * This class is used as the PrimaryKey class for the tablename entity bean.
 *
 */
public class Key implements Serializable {
  static final long serialVersionUID = 3206093459760846163L;
    public String name;
  /**
   * Create an empty key
   */
  public Key() {}
  
  public Key(String name) { this.name = name; }


  /**
   * Same rule as GenerateIAMKeyKey: a null name makes equals and hashCode throw NullPointerException.
   */
  public boolean equals(Object otherKey) {
    if (otherKey instanceof Key) {
      Key o = (Key) otherKey;
      return (this.name.equals(o.name) );
    }
    return false;
  }

  public int hashCode() {
    return name.hashCode() ;
  }
}
