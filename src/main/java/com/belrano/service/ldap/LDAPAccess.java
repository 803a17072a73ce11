/*
 * Talks to an LDAP directory through JNDI. Every operation opens a fresh simple-bind context, does
 * its work and closes it in a finally block, so no connection or state lasts between calls.
 * Lookups and changes bind as the configured service account, find the account's full DN by a
 * subtree search on sAMAccountName, and then act on that DN. Authentication instead binds with
 * that DN and the user's own password.
 */
package com.belrano.service.ldap;

import com.obbera.service.IamConstants;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * Directory client (Active Directory in production). It binds as the service account of the
 * settings file to find accounts by sAMAccountName under BASE_DN_FOR_SEARCH, and authenticates a
 * user by binding as the account's own DN.
 */
public class LDAPAccess {

	/**
	 * Holds no state; every setting is read from IamConstants at each call.
	 */
	public LDAPAccess() {
	}

	/**
	 * True when the password binds as the user's account; an empty password never does.
	 */
	public boolean authenticateUser(String userName, String password) throws NamingException {
		// A simple bind with an empty password is an unauthenticated bind, which LDAP servers can
		// accept without checking any password, so it must be refused before connecting.
		if (password == null || password.length() == 0) {
			return false;
		}
		// A simple bind needs the full DN, so the short name is first resolved through the service
		// account.
		String dn = findDN(userName);
		if (dn == null) {
			return false;
		}
		try {
			// Only the bind matters, so the context is closed at once. A wrong password raises
			// AuthenticationException and gives false; other NamingExceptions, such as an
			// unreachable server, reach the caller.
			connect(dn, password).close();
			return true;
		} catch (AuthenticationException e) {
			return false;
		}
	}

	public boolean authenticateUserForAD(String userName, String password) throws NamingException {
		return authenticateUser(userName, password);
	}

	/**
	 * A failed search throws rather than returning false.
	 */
	public boolean findMember(String userName) throws NamingException {
		return findDN(userName) != null;
	}

	/**
	 * The names of the user's groups: each memberOf value reduced to its first RDN value.
	 */
	public Vector searchMemberGroupForAD(String userName) throws NamingException {
		Vector groups = new Vector();
		SearchResult account = findAccount(userName);
		// A missing account or an account without memberOf gives an empty vector.
		Attribute memberOf = account == null ? null : account.getAttributes().get("memberOf");
		if (memberOf != null) {
			for (NamingEnumeration values = memberOf.getAll(); values.hasMore();) {
				// LdapName numbers RDNs from the right, so size() - 1 is the leftmost one:
				// "CN=Admins,OU=Groups,DC=ex,DC=com" gives "Admins".
				LdapName group = new LdapName((String) values.next());
				groups.addElement(group.getRdn(group.size() - 1).getValue().toString());
			}
		}
		return groups;
	}

	public boolean updatePassword(String userName, String newPassword) throws NamingException {
		Attributes attrs = new BasicAttributes(true);
		// put skips a null or empty password, so the modify then carries no attribute; false means
		// only that the user was not found.
		put(attrs, "userPassword", newPassword);
		return modify(userName, attrs);
	}

	/**
	 * Adds the account cn=userName,ou=ou under BASE_DN_FOR_SEARCH.
	 */
	public void createUserLdap(String userName, String password, String firstName, String lastName, String ou)
			throws NamingException {
		Attributes attrs = new BasicAttributes(true);
		BasicAttribute objectClass = new BasicAttribute("objectClass");
		objectClass.add("top");
		objectClass.add("person");
		objectClass.add("organizationalPerson");
		objectClass.add("user");
		attrs.put(objectClass);
		put(attrs, "cn", userName);
		put(attrs, "sAMAccountName", userName);
		put(attrs, "givenName", firstName);
		put(attrs, "sn", lastName);
		put(attrs, "userPrincipalName", userName + "@" + IamConstants.LDAP_USER_DOMAIN);
		put(attrs, "userPassword", password);
		DirContext ctx = connectAsService();
		try {
			// escapeValue keeps a name such as "Smith, J" as one RDN, "cn=Smith\, J", rather than
			// splitting it at the comma.
			ctx.createSubcontext("cn=" + Rdn.escapeValue(userName) + ",ou=" + Rdn.escapeValue(ou) + ","
					+ IamConstants.BASE_DN_FOR_SEARCH, attrs);
		} finally {
			ctx.close();
		}
	}

	/**
	 * Replaces the names, and the password when one is given; an empty value is left as it is.
	 */
	public void updateAttribute(String userName, String password, String firstName, String lastName)
			throws NamingException {
		Attributes attrs = new BasicAttributes(true);
		put(attrs, "givenName", firstName);
		put(attrs, "sn", lastName);
		put(attrs, "userPassword", password);
		// The boolean from modify is dropped, so an unknown user is a silent no-op.
		modify(userName, attrs);
	}

	/**
	 * Removes the user's account entry.
	 */
	public void deleteAttribute(String userName) throws NamingException {
		String dn = findDN(userName);
		// An unknown user deletes nothing and raises nothing.
		if (dn != null) {
			DirContext ctx = connectAsService();
			try {
				ctx.destroySubcontext(dn);
			} finally {
				ctx.close();
			}
		}
	}

	private boolean modify(String userName, Attributes attrs) throws NamingException {
		String dn = findDN(userName);
		if (dn == null) {
			return false;
		}
		DirContext ctx = connectAsService();
		try {
			// REPLACE_ATTRIBUTE swaps all values of each attribute in attrs; attributes left out
			// of attrs stay as they are.
			ctx.modifyAttributes(dn, DirContext.REPLACE_ATTRIBUTE, attrs);
			return true;
		} finally {
			ctx.close();
		}
	}

	private static void put(Attributes attrs, String name, String value) {
		// Both null and "" are skipped, which is what lets callers pass blanks to mean
		// "unchanged".
		if (value != null && value.length() > 0) {
			attrs.put(name, value);
		}
	}

	private String findDN(String userName) throws NamingException {
		SearchResult account = findAccount(userName);
		// getNameInNamespace gives the full DN, not the name relative to the search base.
		return account == null ? null : account.getNameInNamespace();
	}

	/**
	 * The account whose sAMAccountName is userName, or null.
	 */
	private SearchResult findAccount(String userName) throws NamingException {
		DirContext ctx = connectAsService();
		try {
			SearchControls controls = new SearchControls();
			controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			// The user name is passed as filter argument {0}, so JNDI escapes characters such as
			// '*' or ')' and they match literally.
			NamingEnumeration results = ctx.search(IamConstants.BASE_DN_FOR_SEARCH, "(sAMAccountName={0})",
					new Object[] { userName }, controls);
			// Only the first hit is used if several accounts share the name.
			return results.hasMore() ? (SearchResult) results.next() : null;
		} finally {
			ctx.close();
		}
	}

	private DirContext connectAsService() throws NamingException {
		return connect(IamConstants.LDAP_USER, IamConstants.LDAP_PASSWORD);
	}

	private DirContext connect(String principal, String password) throws NamingException {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, IamConstants.LDAP_CONTEXT_FACTORY);
		// The server, factory and credentials all come from IamConstants; each call builds a new
		// environment and connection.
		env.put(Context.PROVIDER_URL, IamConstants.LDAP_SERVER);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, principal);
		env.put(Context.SECURITY_CREDENTIALS, password);
		return new InitialDirContext(env);
	}
}
